/*
 * Shows a title-less award dialog with an OK button that dismisses it and a bulb image that pops
 * in with a scale animation each time the dialog starts. onCreate inflates the layout and wires
 * the button. onStart sizes the window to 85% of the screen width and then calls
 * startBulbAnimation, which keeps its AnimatorSet in a field so that a later start can cancel the
 * previous run first.
 */
package com.belnodex.arcrosswords.dialogs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.belnodex.arcrosswords.R;

public class DailyAwardDialog extends Dialog implements
        View.OnClickListener {

    public Activity activity;

    /**
     * Kept between starts so that a running bulb animation can be cancelled before a new one is
     * built.
     */
    private AnimatorSet animatorSet;

    public DailyAwardDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    private void startBulbAnimation() {
        final ImageView bulb = findViewById(R.id.ivbulb);
        // Cancelling fires ScaleResetListener, which sets the bulb to full scale. The zero scale
        // below must come after this, or the bulb would show at full size during the 100 ms start
        // delay.
        if (animatorSet != null)
            animatorSet.cancel();
        bulb.animate().cancel();
        bulb.setScaleX(0);
        bulb.setScaleY(0);
        animatorSet = new AnimatorSet();
        final float small = 0.2f;
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(bulb, ImageView.SCALE_Y, small, 1);
        anim1.setDuration(500);
        anim1.setStartDelay(100);
        anim1.setInterpolator(new OvershootInterpolator(4f));
        final ObjectAnimator anim2 = ObjectAnimator.ofFloat(bulb, ImageView.SCALE_X, small, 1);
        anim2.setDuration(500);
        anim2.setStartDelay(100);
        anim2.setInterpolator(new OvershootInterpolator(4f));
        animatorSet.playTogether(anim1, anim2);
        animatorSet.addListener(new ScaleResetListener(this, bulb));
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_daily_award);

        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    @Override
    public void onStart() {

        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide.
        windowParams.width = (int) (0.85 * dm.widthPixels);
        window.getAttributes().windowAnimations = R.style.zoomAnimation;
        window.setAttributes(windowParams);
        super.onStart();
        startBulbAnimation();
    }
}
