/*
 * Restores an ImageView's scale to 1 when its animation is cancelled, so a star cut short is not
 * left shrunken or invisible.
 */
package com.belnodex.arcrosswords.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

final class ScaleResetListener extends AnimatorListenerAdapter {

    final ImageView view;

    ScaleResetListener(ImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setScaleX(1);
        view.setScaleY(1);
    }
}
