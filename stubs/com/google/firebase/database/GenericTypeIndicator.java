/* Stand-in for Firebase's type token (see FirebaseDatabase.java): names the type a value is read as. */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
