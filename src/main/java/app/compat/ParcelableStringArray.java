package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Boilerplate holder for parcelable string array data structure.
 */
public final class ParcelableStringArray extends w4.a_2 {
    public final int code;
    public final String[] labels;

    /**
     * Stores the array reference as given. labels may be null.
     */
    public ParcelableStringArray(int code, String[] labels) {
        this.code = code;
        this.labels = labels;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The outer header is closed last so that both fields are written inside it.
        int start = i5.p_2.e(out, 20293);
        i5.p_2.g(out, 1, 4);
        out.writeInt(code);
        String[] labels = this.labels;
        // A null labels array writes no field 2 at all.
        if (labels != null) {
            int left = i5.p_2.e(out, 2);
            out.writeStringArray(labels);
            i5.p_2.f(out, left);
        }
        i5.p_2.f(out, start);
    }

    public static final Parcelable.Creator<ParcelableStringArray> CREATOR = new ParcelableStringArrayCreator(0);
}
