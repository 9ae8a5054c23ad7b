/*
 * Parcelable state that carries only an adapter position, stored as a single int. writeToParcel
 * and the Parcel constructor must read and write in the same order.
 */
package com.example.cardlayoutmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class CardSavedState implements Parcelable {
    /**
     * Stays 0 unless set or read from a Parcel.
     */
    int position = 0;

    public static final Parcelable.Creator<CardSavedState> CREATOR = new CardSavedStateCreator();

    public CardSavedState() {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(position);
    }

    CardSavedState(Parcel in)
    {
        position = in.readInt();
    }

}
