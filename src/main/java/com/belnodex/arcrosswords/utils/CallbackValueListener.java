/*
 * Adapts a Firebase ValueEventListener to the single-method ListenerUtil.ValueCallback, passing
 * each delivered snapshot straight through.
 */
package com.belnodex.arcrosswords.utils;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class CallbackValueListener implements ValueEventListener {

    final ListenerUtil.ValueCallback callback;

    CallbackValueListener(ListenerUtil.ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        callback.onResult(snapshot);
    }

    /**
     * A cancellation only logs the error under the tag firebase and never calls the callback.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        //An error occurred
        Log.e("firebase", error.getMessage());
    }
}
