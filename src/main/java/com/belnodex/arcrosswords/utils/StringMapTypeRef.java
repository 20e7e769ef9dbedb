/*
 * Firebase type token that lets a snapshot's value be read as a HashMap from String to String.
 */
package com.belnodex.arcrosswords.utils;

import com.google.firebase.database.GenericTypeIndicator;

import java.util.HashMap;

final class StringMapTypeRef extends GenericTypeIndicator<HashMap<String, String>> {

    StringMapTypeRef(){}

}
