// Stand-in for the VK push SDK's answer to "messages were deleted" (com.vk.push.core.push.OnDeleteMessagesResult), a
// type only: androidx/lifecycle/l0.kt passes it on in an AidlResult.
package com.vk.push.core.push;

import android.os.Parcel;
import android.os.Parcelable;

public final class OnDeleteMessagesResult implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
