/*
 * A safe-parcel item holding an int size and a string. The size is written as field 1 and the text
 * as field 2, between the object's begin and end markers.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableTextItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableTextItem> CREATOR = new nc_2(9);
    public final int size;
    public final String text;

    public ParcelableTextItem(String text, int size) {
        this.size = size;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the safe-parcel object header marker.
        int header = ParcelWriter.beginObject(parcel, 20293);
        // Field 1 is given a length of 4, the size of the int written next.
        ParcelWriter.writeFlagsShort(parcel, 1, 4);
        parcel.writeInt(size);
        ParcelWriter.writeString(parcel, 2, text);
        // endObject needs the header position that beginObject returned, so every field has to be
        // written before this call.
        ParcelWriter.endObject(parcel, header);
    }
}
