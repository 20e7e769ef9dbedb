/*
 * Static fields shared by all screens. PreferencesStore.loadPreferences overwrites them at start
 * and savePreferences writes them back, so a field added here also needs a key in both of those
 * methods.
 */
package com.belnodex.arcrosswords;

/**
 * The player's settings and progress, read and written by every screen. The values here are the
 * ones a new player starts with; PreferencesStore keeps them across starts.
 */
public class GameSettings {

    /**
     * Also the default that PreferencesStore uses when no hint count was ever saved.
     */
    public static final int START_HINTS = 5;

    public static boolean sound = true;
    public static int stars = 0;
    // Grids numbered up to level are open.
    public static int level = 1;
    public static int hints = START_HINTS;
    // The calendar day (yyyy-MM-dd) of the last daily award.
    public static String awardDay = "";
}
