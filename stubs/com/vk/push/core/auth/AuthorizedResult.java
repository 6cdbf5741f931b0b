// Stand-in for the VK push SDK's "is authorized" answer (com.vk.push.core.auth.AuthorizedResult): the flag, in field
// b.
package com.vk.push.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthorizedResult implements Parcelable {
    public final boolean b;

    public AuthorizedResult(boolean authorized) {
        this.b = authorized;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(b ? 1 : 0);
    }
}
