/*
 * Saved view state that carries one int, the position, on top of the base View state through a
 * Parcel.
 */
package ru.tallario.plus.client.ui.common.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class CirclePageIndicator$SavedState extends View.BaseSavedState {
    int position;

    /**
     * Android rebuilds the state from a Parcel through this static CREATOR, which Parcelable types
     * must expose.
     */
    public static final Parcelable.Creator<CirclePageIndicator$SavedState> CREATOR =
            new Parcelable.Creator<CirclePageIndicator$SavedState>() {
                @Override
                public CirclePageIndicator$SavedState createFromParcel(Parcel in) {
                    return new CirclePageIndicator$SavedState(in);
                }

                @Override
                public CirclePageIndicator$SavedState[] newArray(int size) {
                    return new CirclePageIndicator$SavedState[size];
                }
            };

    /**
     * The write order here, base state first and then position, must match the reads in the Parcel
     * constructor, or position reads the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
    }

    private CirclePageIndicator$SavedState(Parcel in) {
        super(in);
        position = in.readInt();
    }
}
