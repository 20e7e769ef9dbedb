/*
 * Keeps a name-to-URL map, fed by a listener on the Firebase links node, and opens its entries as
 * VIEW intents. Also opens the store dialog, whose purchases add hints straight to GameSettings.
 * Until the first snapshot arrives the map is empty, so every openLink call does nothing.
 */
package com.belnodex.arcrosswords.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnodex.arcrosswords.GameSettings;
import com.belnodex.arcrosswords.dialogs.StoreDialog;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

/**
 * The store and the outside links. The links (more games and the store offers) are read from the
 * links node of the Firebase Realtime Database.
 */
public class AppLinks {

    /**
     * Package-visible, and replaced whole when a snapshot arrives rather than edited.
     */
    static HashMap<String, String> links = new HashMap<>();

    public static void loadLinks() {
        ListenerUtil.addValueListener(FirebaseDatabase.getInstance().getReference("links"), snapshot -> {
            HashMap<String, String> value = snapshot.getValue(new StringMapTypeRef());
            // A missing node reads as null and keeps the previous map rather than clearing it.
            if (value != null)
                links = value;
        });
    }

    public static void showStoreDialog(Activity activity) {
        // The callback changes the hint count only in memory; it lasts only once
        // PreferencesStore.savePreferences runs.
        new StoreDialog(activity, num -> GameSettings.hints += num).show();
    }

    public static void openMoreGames(Activity activity) {
        openLink(activity, "moreGames");
    }

    /**
     * Opens the named link with a VIEW intent; a link not loaded yet opens nothing.
     */
    public static void openLink(Activity activity, String name) {
        String url = links.get(name);
        if (url != null)
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
