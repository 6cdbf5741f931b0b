/*
 * Holds seven strings set once in the constructor and writes them to a Parcel as one
 * safe-parcelable object.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringBundleParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringBundleParcel> CREATOR = new nc_2(8);

    /**
     * All seven fields are final and unchecked, so any of them may be null.
     */
    public final String first;

    public final String second;

    public final String third;

    public final String fourth;

    public final String fifth;

    public final String sixth;

    public final String seventh;

    public StringBundleParcel(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObject is passed to endObject, so every field written in
        // between belongs to this one object.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        // Field ids 1 to 7 follow the constructor order; the written layout depends on them, so
        // they must keep these numbers.
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.writeString(parcel, 3, this.third);
        ParcelWriter.writeString(parcel, 4, this.fourth);
        ParcelWriter.writeString(parcel, 5, this.fifth);
        ParcelWriter.writeString(parcel, 6, this.sixth);
        ParcelWriter.writeString(parcel, 7, this.seventh);
        ParcelWriter.endObject(parcel, headerPosition);
    }
}
