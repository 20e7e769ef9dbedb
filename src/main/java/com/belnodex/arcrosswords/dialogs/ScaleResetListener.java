/*
 * Puts a view back at full scale when its animation is cancelled, so a cancelled pop leaves the
 * bulb at full size.
 */
package com.belnodex.arcrosswords.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class ScaleResetListener extends AnimatorListenerAdapter {
    final DailyAwardDialog owner;
    final ImageView view;

    ScaleResetListener(DailyAwardDialog owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
