package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for ML Kit barcode's internal safe-parcelable for the date-time of a calendar event (ParcelableRecord fields 6 and 7) (R8 name pc_2).
 * Nothing here reads its fields, so it writes an empty object and skips the fields it reads.
 */
public final class pc_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<pc_2> CREATOR = new Parcelable.Creator<pc_2>() {
        @Override
        public pc_2 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new pc_2();
        }

        @Override
        public pc_2[] newArray(int size) {
            return new pc_2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
