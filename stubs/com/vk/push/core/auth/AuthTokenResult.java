// Stand-in for the VK push SDK's auth token answer (com.vk.push.core.auth.AuthTokenResult): the token, in field b.
package com.vk.push.core.auth;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthTokenResult implements Parcelable {
    public final String b;

    public AuthTokenResult(String token) {
        this.b = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(b);
    }
}
