/*
 * Runs once per process start and sets up the game's shared state in a fixed order before any
 * screen appears.
 */
package com.belnodex.arcrosswords;

import android.app.Application;

import com.belnodex.arcrosswords.sound.SoundManager;
import com.belnodex.arcrosswords.storage.DatabaseInitializer;
import com.belnodex.arcrosswords.storage.PreferencesStore;
import com.belnodex.arcrosswords.utils.AppLinks;

import io.realm.Realm;

/**
 * Sets everything going once, before the first screen: storage and puzzle data, the settings,
 * the sounds and the links.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm must be set up before DatabaseInitializer.init, because that call opens the
        // default Realm to look for stored grids.
        Realm.init(this);
        DatabaseInitializer.init(this);
        PreferencesStore.loadPreferences(this);
        SoundManager.init(this);
        AppLinks.loadLinks();
    }
}
