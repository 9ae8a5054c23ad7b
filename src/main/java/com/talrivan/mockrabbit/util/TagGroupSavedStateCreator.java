/*
 * Rebuilds TagGroup.TagGroupSavedState from a Parcel when view state is restored and supplies
 * correctly typed arrays to the Parcelable framework.
 */
package com.talrivan.mockrabbit.util;

import android.os.Parcel;
import android.os.Parcelable;

final class TagGroupSavedStateCreator implements Parcelable.Creator<TagGroup.TagGroupSavedState> {
    @Override
    public TagGroup.TagGroupSavedState createFromParcel(Parcel in) {
        return new TagGroup.TagGroupSavedState(in);
    }

    @Override
    public TagGroup.TagGroupSavedState[] newArray(int size) {
        return new TagGroup.TagGroupSavedState[size];
    }
}
