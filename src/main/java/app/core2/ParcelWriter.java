/*
 * Writes fields into a Parcel in a tagged layout where each field opens with an int header holding
 * the field id in its low 16 bits. Short fields put their byte size in the high 16 bits; longer
 * ones set all high bits and follow the header with a separate int length. That length is filled
 * in afterwards by beginObject and endObject, which must be called in pairs on the same parcel.
 * The variable-size writers write nothing for a null value, so an absent field takes no space.
 */
package app.core2;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.ParcelFactory;

import java.util.List;

public abstract class ParcelWriter {
    public static ParcelFactory parcelFactory = null;

    // Writes a field header with a placeholder size and returns where the payload starts.
    public static int beginObject(Parcel parcel, int fieldId) {
        // OR-ing with -65536 sets the upper 16 bits, marking that a separate length int follows;
        // for example field 2 becomes 0xFFFF0002.
        parcel.writeInt(fieldId | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Goes back to the placeholder and stores the payload size.
    public static void endObject(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        // The placeholder is the last int written before start, so it sits four bytes back; a
        // 12-byte payload stores 12 there before the position returns to the end.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    public static void writeFlagsShort(Parcel parcel, int fieldId, int size) {
        // For example field 3 with size 4 gives the header 0x00040003.
        parcel.writeInt((size << 16) | fieldId);
    }

    /** writeFlagsShort under the name WidgetSpec calls: the header before a fixed-size field. */
    public static void writeHeader(Parcel parcel, int fieldId, int size) {
        writeFlagsShort(parcel, fieldId, size);
    }

    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int beginObject = beginObject(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        endObject(parcel, beginObject);
    }

    public static void writeParcelableArray(Parcel parcel, int fieldId, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int beginObject = beginObject(parcel, fieldId);
        int length = parcelables.length;
        // Each element gets one marker int: 0 for null, otherwise a placeholder that is
        // overwritten with the element's byte size after it is written.
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int startPosition = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int endPosition = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(endPosition - startPosition);
                parcel.setDataPosition(endPosition);
            }
        }
        endObject(parcel, beginObject);
    }

    public static void writeParcelableList(Parcel parcel, int fieldId, List list) {
        if (list == null) {
            return;
        }
        int beginObject = beginObject(parcel, fieldId);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int startPosition = parcel.dataPosition();
                // Elements are written with flags 0, since this method takes no flags argument.
                parcelable.writeToParcel(parcel, 0);
                int endPosition = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(endPosition - startPosition);
                parcel.setDataPosition(endPosition);
            }
        }
        endObject(parcel, beginObject);
    }

    public static void writeString(Parcel parcel, int fieldId, String str) {
        if (str == null) {
            return;
        }
        int beginObject = beginObject(parcel, fieldId);
        // The string is written by Parcel into the length-prefixed payload, and a null string
        // writes no field at all.
        parcel.writeString(str);
        endObject(parcel, beginObject);
    }
}
