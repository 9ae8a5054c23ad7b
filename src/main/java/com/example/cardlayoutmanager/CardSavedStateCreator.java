/*
 * Parcelable.Creator exposed as CardSavedState.CREATOR. It rebuilds one instance through the
 * package-private Parcel constructor and allocates typed arrays.
 */
package com.example.cardlayoutmanager;

import android.os.Parcel;
import android.os.Parcelable;

final class CardSavedStateCreator implements Parcelable.Creator<CardSavedState> {
    @Override
    public CardSavedState createFromParcel(Parcel in) {
        return new CardSavedState(in);
    }

    @Override
    public CardSavedState[] newArray(int size) {
        return new CardSavedState[size];
    }
}
