/*
 * Reads one safe-parcel object field by field, sending each id to a slot chosen by kind and
 * skipping any id no case claims, then builds the type for that kind. Kinds other than 0, 2, 3, 4
 * and 8 all give a ParcelableTextItem from field 2's string and field 1's int, which only kind 9
 * reads; for other kinds it stays 0.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for the R8-merged Parcelable.Creator of ML Kit barcode's internal safe-parcelables
 * (R8 name nc_2): kind picks the type and its fields are read back with Play services'
 * SafeParcelReader by the ids each writeToParcel uses. The first commit also names it IndexedCreator,
 * ParcelCreator and WidgetStateCreator (kind 2, WidgetSpec).
 */
public final class nc_2 implements Parcelable.Creator {
    public final int kind;

    public nc_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int number = 0;
        String[] strings = new String[7];
        String[] array = null;
        pc_2[] dates = new pc_2[2];
        StringBundleParcel name = null;
        ParcelableTextItem[] phones = null;
        tc_2[] emails = null;
        ParcelableStringArray[] addresses = null;
        int[] ints = new int[7];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int id = SafeParcelReader.getFieldId(header);
            if (kind == 0 && id == 1 || kind == 9 && id == 1) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 0 && id == 2 || kind == 4 && id == 6) {
                array = SafeParcelReader.createStringArray(parcel, header);
            } else if (kind == 3 && id >= 6 && id <= 7) {
                dates[id - 6] = SafeParcelReader.createParcelable(parcel, header, pc_2.CREATOR);
            } else if (kind == 4 && id == 1) {
                name = SafeParcelReader.createParcelable(parcel, header, StringBundleParcel.CREATOR);
            } else if (kind == 4 && id == 4) {
                phones = SafeParcelReader.createTypedArray(parcel, header, ParcelableTextItem.CREATOR);
            } else if (kind == 4 && id == 5) {
                emails = SafeParcelReader.createTypedArray(parcel, header, tc_2.CREATOR);
            } else if (kind == 4 && id == 7) {
                addresses = SafeParcelReader.createTypedArray(parcel, header, ParcelableStringArray.CREATOR);
            } else if (kind == 2 && id >= 1 && id <= 7) {
                ints[id - 1] = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 2 && id == 8) {
                strings[0] = SafeParcelReader.createString(parcel, header);
            } else if (id >= 1 && id <= 7 && kind != 0) {
                strings[id - 1] = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        switch (kind) {
            case 0:
                return new ParcelableStringArray(number, array);
            case 2:
                return new WidgetSpec(ints[0], ints[1], ints[2], ints[3], ints[4], ints[5], ints[6] != 0, strings[0]);
            case 3:
                return new ParcelableRecord(strings[0], strings[1], strings[2], strings[3], strings[4], dates[0], dates[1]);
            case 4:
                return new ParcelableManifest(name, strings[1], strings[2], phones, emails, array, addresses);
            case 8:
                return new StringBundleParcel(strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6]);
            default:
                return new ParcelableTextItem(strings[1], number);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ParcelableStringArray[size];
            case 2:
                return new WidgetSpec[size];
            case 3:
                return new ParcelableRecord[size];
            case 4:
                return new ParcelableManifest[size];
            case 8:
                return new StringBundleParcel[size];
            default:
                return new ParcelableTextItem[size];
        }
    }
}
