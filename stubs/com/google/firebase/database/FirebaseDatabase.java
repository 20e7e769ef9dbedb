/*
 * Stand-in for the Firebase Realtime Database, a server that isn't served here. It serves the JSON
 * tree kept in stubs/firebase-database.json (on the class path) instead of the remote one. Only the
 * members that the game calls are here.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
