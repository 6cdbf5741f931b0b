/*
 * Parcelable holder for an int code and a string array, written through ParcelWriter as an object
 * with numbered fields.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;

/**
 * Boilerplate holder for parcelable string array data structure.
 */
public final class ParcelableStringArray extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public final int code;
    public final String[] labels;

    public ParcelableStringArray(int code, String[] labels) {
        this.code = code;
        this.labels = labels;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field 1 carries the code. Field 2 carries the labels and is skipped entirely when labels
        // is null. Each beginObject is closed by endObject with the position it returned.
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeFlagsShort(out, 1, 4);
        out.writeInt(code);
        String[] labels = this.labels;
        if (labels != null) {
            int left = ParcelWriter.beginObject(out, 2);
            out.writeStringArray(labels);
            ParcelWriter.endObject(out, left);
        }
        ParcelWriter.endObject(out, start);
    }

    public static final Parcelable.Creator<ParcelableStringArray> CREATOR = new nc_2(0);
}
