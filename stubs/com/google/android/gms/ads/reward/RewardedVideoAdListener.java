/* Stand-in for the rewarded video listener (see ../MobileAds.java). */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /**
     * The real listener declares more callbacks than onRewarded.
     */
    void onRewarded(RewardItem reward);
}
