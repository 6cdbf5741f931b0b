/*
 * Immutable parcelable bundle of eight widget settings: six ints, a visibility flag and a label.
 * writeToParcel brackets the fields between ParcelWriter.beginObject and endObject, using the
 * position that beginObject returns. Each field is tagged with an id from 1 to 8 in declaration
 * order.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class WidgetSpec extends AbstractSafeParcelable {
    /**
     * CREATOR comes from nc_2(2), and it must agree with writeToParcel on field ids 1 to 8.
     */
    public static final Parcelable.Creator<WidgetSpec> CREATOR = new nc_2(2);
    public final int version;
    public final int color;
    public final int rows;
    public final int columns;
    public final int padding;
    public final int margin;
    public final boolean visible;
    public final String label;

    public WidgetSpec(int version, int color, int rows, int columns, int padding, int margin, boolean visible, String label) {
        this.version = version;
        this.color = color;
        this.rows = rows;
        this.columns = columns;
        this.padding = padding;
        this.margin = margin;
        this.visible = visible;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeaderPos = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.color);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.rows);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.columns);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.padding);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.margin);
        ParcelWriter.writeHeader(parcel, 7, 4);
        // The boolean is stored as an int under id 7, 1 for true and 0 for false.
        parcel.writeInt(this.visible ? 1 : 0);
        // label alone goes through writeString rather than a header followed by writeInt.
        ParcelWriter.writeString(parcel, 8, this.label);
        ParcelWriter.endObject(parcel, objectHeaderPos);
    }
}
