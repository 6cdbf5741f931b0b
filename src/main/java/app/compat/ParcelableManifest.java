package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.nc_2;
import app.compat.oc_2;
import app.compat.tc_2;
import app.compat.vc_2;
import app.compat.wc_2;

import app.core2.p_2;

import w4.a_2;

/**
 * Holds a header, two strings and four arrays. CREATOR nc_2(4) must read back the same ids 1 to 7.
 */
public final class ParcelableManifest extends a_2 {
    public static final Parcelable.Creator<ParcelableManifest> CREATOR = new nc_2(4);

    public final vc_2 header;

    public final String title;

    public final String subtitle;

    public final wc_2[] sections;

    public final tc_2[] items;

    public final String[] tags;

    public final oc_2[] extras;

    public ParcelableManifest(
            vc_2 header,
            String title,
            String subtitle,
            wc_2[] sections,
            tc_2[] items,
            String[] tags,
            oc_2[] extras) {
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
        // All fields sit inside one header from p_2.e, which p_2.f must close last.
        int n = p_2.e(parcel, 20293);
        p_2.a(parcel, 1, this.header, flags);
        p_2.b(parcel, 2, this.title);
        p_2.b(parcel, 3, this.subtitle);
        p_2.c(parcel, 4, this.sections, flags);
        p_2.c(parcel, 5, this.items, flags);
        String[] tags = this.tags;
        // Tags get their own id-6 header around writeStringArray. When tags is null, nothing with
        // id 6 is written.
        if (tags != null) {
            int tagsHeader = p_2.e(parcel, 6);
            parcel.writeStringArray(tags);
            p_2.f(parcel, tagsHeader);
        }
        p_2.c(parcel, 7, this.extras, flags);
        p_2.f(parcel, n);
    }
}
