package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableTextItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableTextItem> CREATOR = new ParcelCreator(9);
    public final int size;
    public final String text;

    public ParcelableTextItem(String text, int size) {
        this.size = size;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the safe-parcel object header marker.
        int header = i5.p_2.e(parcel, 20293);
        // Field ids 1 for size and 2 for text must match the ids the CREATOR reads back.
        i5.p_2.g(parcel, 1, 4);
        parcel.writeInt(size);
        i5.p_2.b(parcel, 2, text);
        // Closes the header opened above, so every field must be written between these two calls.
        i5.p_2.f(parcel, header);
    }
}
