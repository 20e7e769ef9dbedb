package com.belnodex.arcrosswords.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.d_2;

public final class ListenerUtil {

    /**
     * The callback receives snapshots through CallbackValueListener.
     */
    public static void addValueListener(d_2 reference, final ValueCallback callback) {

        reference.a(new CallbackValueListener(callback));
    }

    public interface ValueCallback {
        void onResult(DataSnapshot snapshot);
    }


}
