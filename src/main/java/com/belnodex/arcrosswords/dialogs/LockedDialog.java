/*
 * Shows a title-less dialog with a title, a body text and an OK button that dismisses it. The
 * texts are stored by the constructor or by setBody, and the text views are looked up in onCreate.
 * onStart copies the stored texts into those views, so a body set while the dialog is hidden
 * appears the next time it starts.
 */
package com.belnodex.arcrosswords.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belnodex.arcrosswords.R;

public class LockedDialog extends Dialog implements
        View.OnClickListener {

    public Activity activity;
    String title;
    String body;

    TextView titleView;
    TextView bodyView;

    public LockedDialog(Activity a, String t, String b) {
        super(a);
        this.activity = a;
        title = t;
        body = b;
    }

    /**
     * Takes effect at the next onStart; it does not change a dialog that is already showing.
     */
    public void setBody(String b) {
        body = b;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_locked);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        titleView = findViewById(R.id.diagTitle);
        bodyView = findViewById(R.id.diagBody);
    }

    @Override
    public void onStart() {

        final Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        windowParams.width = (int) (0.85 * dm.widthPixels);
        window.getAttributes().windowAnimations = R.style.zoomAnimation;
        window.setAttributes(windowParams);

        // Relies on onCreate having run, since these views are found there.
        titleView.setText(title);
        bodyView.setText(body);

        super.onStart();
    }
}
