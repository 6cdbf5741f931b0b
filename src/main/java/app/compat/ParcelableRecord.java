/*
 * Parcelable value of five strings and two nested parcelables, flattened in the SafeParcelable
 * style. writeToParcel opens an outer object header, writes the strings under ids 1 to 5 and the
 * nested values under 6 and 7, and closes the header with the handle from beginObject.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.nc_2;
import app.compat.pc_2;

import app.core2.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new nc_2(3);

    public final String first;

    public final String second;

    public final String third;

    public final String fourth;

    public final String fifth;

    public final pc_2 left;

    public final pc_2 right;

    public ParcelableRecord(
            String first,
            String second,
            String third,
            String fourth,
            String fifth,
            pc_2 left,
            pc_2 right) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.left = left;
        this.right = right;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The handle n must be held until endObject, which runs after every field.
        int n = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.writeString(parcel, 3, this.third);
        ParcelWriter.writeString(parcel, 4, this.fourth);
        ParcelWriter.writeString(parcel, 5, this.fifth);
        // The incoming flags are passed unchanged to each nested write.
        ParcelWriter.writeParcelable(parcel, 6, this.left, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.right, flags);
        ParcelWriter.endObject(parcel, n);
    }
}
