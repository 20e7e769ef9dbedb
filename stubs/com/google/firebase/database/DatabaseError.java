/* Stand-in for a Firebase error (see FirebaseDatabase.java): why the tree could not be read. */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
