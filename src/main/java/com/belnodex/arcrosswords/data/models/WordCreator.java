/*
 * Unpacking is delegated entirely to Word's Parcel constructor. newArray only sizes the array that
 * Android fills when it reads several words.
 */
package com.belnodex.arcrosswords.data.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Word written by Word.writeToParcel.
 */
public class WordCreator implements Parcelable.Creator<Word> {

    @Override
    public Word createFromParcel(Parcel in) {
        return new Word(in);
    }

    @Override
    public Word[] newArray(int size) {
        return new Word[size];
    }
}
