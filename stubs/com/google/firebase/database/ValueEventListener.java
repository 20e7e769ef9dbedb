/* Stand-in for Firebase's value listener (see FirebaseDatabase.java). */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
