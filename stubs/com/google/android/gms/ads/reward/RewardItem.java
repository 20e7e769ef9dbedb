/* Stand-in for a rewarded video's reward (see ../MobileAds.java); the game reads none of its members. */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
