/*
 * Holds the store offers' progress in static fields that PreferencesStore loads and saves. It
 * opens each offer's link through AppLinks under a fixed name, and gives the two checks used for
 * paying and for relisting an offer. The link names must match keys in the map that AppLinks
 * loads. An offer whose link has not arrived yet opens nothing.
 */
package com.belnodex.arcrosswords.rewards;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnodex.arcrosswords.utils.AppLinks;

/**
 * State of the store's offers, kept by PreferencesStore, and the links they open.
 */
public class RewardManager {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static boolean secondOfferClaimed = false;
    public static boolean thirdOfferClaimed = false;
    public static int fourthOfferProgress = 0;
    // When offer four last paid, in milliseconds since the epoch.
    public static long fourthOfferTime = 0;
    public static int fourthOfferRewardCount = 0;
    public static String fourthOfferMark = "";
    public static int fifthOfferCount = 0;

    public static void openSecondOffer(Activity activity) {
        AppLinks.openLink(activity, "offer2");
    }

    public static void openThirdOffer(Activity activity) {
        AppLinks.openLink(activity, "offer3");
    }

    public static void openFourthOffer(Activity activity) {
        AppLinks.openLink(activity, "offer4");
    }

    public static void openFifthOffer(Activity activity) {
        AppLinks.openLink(activity, "offer5");
    }

    /**
     * An offer pays only while the device has a network connection.
     */
    public static boolean isActionAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and that counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Offer four is listed again once a day has passed since it last paid.
     */
    public static boolean isFourthOfferAvailable(Activity activity) {
        // With fourthOfferTime at 0, as for a new player, the difference is the whole current
        // time, so the offer is listed. Once fourthOfferTime is set to the current time, the offer
        // stays hidden for 86,400,000 ms.
        return System.currentTimeMillis() - fourthOfferTime >= DAY_MILLIS;
    }
}
