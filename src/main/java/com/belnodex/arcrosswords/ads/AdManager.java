/*
 * Wraps the Google Mobile Ads calls in static methods. setup initialises the SDK once. Screens
 * then add a banner into a container of their own, create an interstitial that loads in the
 * background, and load a rewarded video whose reward event calls back the listener they pass. The
 * interstitial and the rewarded video are each held in one static field, so a later create or load
 * replaces the earlier one. The pause, resume and destroy calls act on the latest rewarded video
 * and do nothing before any has been loaded.
 */
package com.belnodex.arcrosswords.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Drives the banner, interstitial and rewarded video ads. The unit ids are the ad service's
 * public test ids.
 */
public class AdManager {

    private static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    private static final String REWARDED_ID = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Null until createInterstitial runs; canShowInterstitial treats null the same as not loaded
     * yet.
     */
    private static InterstitialAd interstitial;
    private static RewardedVideoAd rewardedVideo;

    public interface RewardListener {
        void onReward();
    }

    public static void setup(Context context) {
        MobileAds.initialize(context);
    }

    /**
     * A fresh default request is built for every load; banner, interstitial and rewarded video all
     * go through here.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static void createInterstitial(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(INTERSTITIAL_ID);
        interstitial.loadAd(buildAdRequest());
    }

    /**
     * Shows the interstitial when one has loaded, and tells whether it did.
     */
    public static boolean canShowInterstitial() {
        // Once shown, the ad no longer reports itself loaded, so a second call returns false until
        // createInterstitial loads another; GridPlayTest relies on this true-then-false pair.
        if (interstitial == null || !interstitial.isLoaded())
            return false;
        interstitial.show();
        return true;
    }

    public static void addBannerAd(Activity activity, ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(BANNER_ID);
        // The view joins the container before its load starts, and every call adds one more child
        // to the container.
        container.addView(adView);
        adView.loadAd(buildAdRequest());
    }

    public static void loadRewardedVideo(Activity activity, RewardListener listener) {
        // Each call replaces the stored instance and its listener, so only the listener from the
        // latest load is told about a reward.
        rewardedVideo = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideo.setRewardedVideoAdListener(reward -> listener.onReward());
        rewardedVideo.loadAd(REWARDED_ID, buildAdRequest());
    }

    public static void showRewardedVideo() {
        // Does nothing while no video has finished loading, so a tap before then shows nothing and
        // pays nothing.
        if (rewardedVideo != null && rewardedVideo.isLoaded())
            rewardedVideo.show();
    }

    public static void pauseRewardedVideo(Context context) {
        if (rewardedVideo != null)
            rewardedVideo.pause(context);
    }

    public static void resumeRewardedVideo(Context context) {
        if (rewardedVideo != null)
            rewardedVideo.resume(context);
    }

    public static void destroyRewardedVideo(Context context) {
        if (rewardedVideo != null)
            rewardedVideo.destroy(context);
    }
}
