package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.core2.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for ML Kit barcode's internal safe-parcelable for an e-mail entry of a contact (ParcelableManifest field 5) (R8 name tc_2).
 * Nothing here reads its fields, so it writes an empty object and skips the fields it reads.
 */
public final class tc_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<tc_2> CREATOR = new Parcelable.Creator<tc_2>() {
        @Override
        public tc_2 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new tc_2();
        }

        @Override
        public tc_2[] newArray(int size) {
            return new tc_2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.endObject(parcel, ParcelWriter.beginObject(parcel, 20293));
    }
}
