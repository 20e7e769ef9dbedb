/*
 * Shows a title-less new-level dialog at 70% of the screen width with a slide animation; a click
 * on its newLevel view dismisses it.
 */
package com.belnodex.arcrosswords.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belnodex.arcrosswords.R;

public class NewLevelDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity activity;

    public NewLevelDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_level);

        // Only this view is wired to dismiss the dialog; the dialog itself is the click listener.
        findViewById(R.id.newLevel).setOnClickListener(this);
    }

    @Override
    public void onStart() {

        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // This is narrower than the 0.85 used by the other dialogs; a screen 1080 pixels wide
        // gives 756 pixels.
        windowParams.width = (int) (0.7 * dm.widthPixels);
        // Set before setAttributes so that the window takes the slide animation along with the new
        // width.
        window.getAttributes().windowAnimations = R.style.slideAnimation;
        window.setAttributes(windowParams);
        super.onStart();
    }
}
