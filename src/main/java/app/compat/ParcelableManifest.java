/*
 * Parcelable value holding a header bundle, two strings and four arrays, written in the
 * SafeParcelable layout. writeToParcel opens an outer object header, writes each field under its
 * own id 1 to 7, then closes the header with the handle beginObject returned.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.nc_2;
import app.compat.tc_2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.core2.ParcelWriter;


public final class ParcelableManifest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableManifest> CREATOR = new nc_2(4);

    public final StringBundleParcel header;

    public final String title;

    public final String subtitle;

    public final ParcelableTextItem[] sections;

    public final tc_2[] items;

    public final String[] tags;

    public final ParcelableStringArray[] extras;

    public ParcelableManifest(
            StringBundleParcel header,
            String title,
            String subtitle,
            ParcelableTextItem[] sections,
            tc_2[] items,
            String[] tags,
            ParcelableStringArray[] extras) {
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.sections = sections;
        this.items = items;
        this.tags = tags;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int n = ParcelWriter.beginObject(parcel, 20293);
        // These ids are the field keys inside the parcel, so renumbering one changes the format
        // readers expect.
        ParcelWriter.writeParcelable(parcel, 1, this.header, flags);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.subtitle);
        ParcelWriter.writeParcelableArray(parcel, 4, this.sections, flags);
        ParcelWriter.writeParcelableArray(parcel, 5, this.items, flags);
        String[] tags = this.tags;
        // The string array has no helper call. When it is non-null it gets its own header for id
        // 6, closed before field 7 is written; when it is null, id 6 is left out of the parcel.
        if (tags != null) {
            int tagsHeader = ParcelWriter.beginObject(parcel, 6);
            parcel.writeStringArray(tags);
            ParcelWriter.endObject(parcel, tagsHeader);
        }
        ParcelWriter.writeParcelableArray(parcel, 7, this.extras, flags);
        ParcelWriter.endObject(parcel, n);
    }
}
