/*
 * Switches a star ImageView to star_on and pops it in. The view is first set to scale 0, then both
 * axes grow together from 0.2 to 1.
 */
package com.belnodex.arcrosswords.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.belnodex.arcrosswords.R;

public class StarAnimator  {

	public static void animateStar(ImageView star){

		AnimatorSet animatorSet = new AnimatorSet();

		ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, ImageView.SCALE_Y, 0.2f, 1f);
		scaleY.setDuration(500);
		scaleY.setStartDelay(100);
		// Tension 4 makes the scale overshoot past 1 before settling, which gives the bounce. X
		// uses the same settings so the star keeps its proportions.
		scaleY.setInterpolator(new OvershootInterpolator(4));

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, ImageView.SCALE_X, 0.2f, 1f);
		scaleX.setDuration(500);
		scaleX.setStartDelay(100);
		scaleX.setInterpolator(new OvershootInterpolator(4));

		star.setImageResource(R.drawable.star_on);

		// Stops any running view-property animation on the star before its scale is reset.
		star.animate().cancel();
		star.setScaleX(0);
		star.setScaleY(0);

		animatorSet.playTogether(scaleY, scaleX);
		animatorSet.addListener(new ScaleResetListener(star));

		animatorSet.start();

	}
}
