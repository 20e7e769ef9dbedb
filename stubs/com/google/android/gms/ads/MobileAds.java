/*
 * Stand-in for Google Mobile Ads, an ad service that is not served here and is not rebuilt: no ad
 * is fetched or shown. It only keeps the state that the game's AdManager drives.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    /** Nothing to set up: the stand-in fetches no ads. */
    public static void initialize(Context context) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
