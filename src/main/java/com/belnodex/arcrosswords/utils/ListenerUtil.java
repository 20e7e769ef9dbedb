/*
 * Attaches a Firebase value listener to a reference, which delivers the current value and each
 * later change to a ValueCallback through CallbackValueListener.
 */
package com.belnodex.arcrosswords.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

public final class ListenerUtil {

    public static void addValueListener(DatabaseReference reference, final ValueCallback callback) {

        reference.addValueEventListener(new CallbackValueListener(callback));
    }

    public interface ValueCallback {
        void onResult(DataSnapshot snapshot);
    }


}
