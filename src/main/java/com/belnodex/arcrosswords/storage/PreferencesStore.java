/*
 * Mirrors the static fields of GameSettings and RewardManager to and from one private
 * SharedPreferences file. loadPreferences runs at application start and overwrites every field, so
 * any in-memory change made before it is lost. savePreferences writes all fields at once; nothing
 * here saves on its own, so a change survives a restart only after a caller saves. Each key and
 * its default must agree between the two methods and with the field's initial value.
 */
package com.belnodex.arcrosswords.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.rewards.RewardManager;

/**
 * Keeps GameSettings and the store offers' state in SharedPreferences. A value never saved reads
 * back as a new player's.
 */
public class PreferencesStore {

    /**
     * File name shared by load and save; renaming it would make every existing player start over.
     */
    private static final String NAME = "settings";

    public static void loadPreferences(Context context) {
        SharedPreferences p = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        GameSettings.sound = p.getBoolean("sound", true);
        GameSettings.stars = p.getInt("stars", 0);
        GameSettings.level = p.getInt("level", 1);
        // The defaults equal the fields' initial values, so a first start looks the same whether
        // or not loadPreferences has run.
        GameSettings.hints = p.getInt("hints", GameSettings.START_HINTS);
        GameSettings.awardDay = p.getString("awardDay", "");
        RewardManager.secondOfferClaimed = p.getBoolean("secondOfferClaimed", false);
        RewardManager.thirdOfferClaimed = p.getBoolean("thirdOfferClaimed", false);
        RewardManager.fourthOfferProgress = p.getInt("fourthOfferProgress", 0);
        // A default of 0 makes offer four available at once, since the current time is far more
        // than a day past the epoch.
        RewardManager.fourthOfferTime = p.getLong("fourthOfferTime", 0);
        RewardManager.fourthOfferRewardCount = p.getInt("fourthOfferRewardCount", 0);
        RewardManager.fourthOfferMark = p.getString("fourthOfferMark", "");
        RewardManager.fifthOfferCount = p.getInt("fifthOfferCount", 0);
    }

    public static void savePreferences(Context context) {
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // loadPreferences straight after still reads these values.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("sound", GameSettings.sound)
                .putInt("stars", GameSettings.stars)
                .putInt("level", GameSettings.level)
                .putInt("hints", GameSettings.hints)
                .putString("awardDay", GameSettings.awardDay)
                .putBoolean("secondOfferClaimed", RewardManager.secondOfferClaimed)
                .putBoolean("thirdOfferClaimed", RewardManager.thirdOfferClaimed)
                .putInt("fourthOfferProgress", RewardManager.fourthOfferProgress)
                .putLong("fourthOfferTime", RewardManager.fourthOfferTime)
                .putInt("fourthOfferRewardCount", RewardManager.fourthOfferRewardCount)
                .putString("fourthOfferMark", RewardManager.fourthOfferMark)
                .putInt("fifthOfferCount", RewardManager.fifthOfferCount)
                .apply();
    }
}
