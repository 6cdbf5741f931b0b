// Stand-in for the VK push SDK's answer to "does this push token exist"
// (com.vk.push.core.push.IsPushTokenExistResult), with the constants app/sync2/PushFlowCoroutine.kt answers with; it
// travels in an AidlResult.
package com.vk.push.core.push;

import android.os.Parcel;
import android.os.Parcelable;

public enum IsPushTokenExistResult implements Parcelable {
    EXISTS,
    DOES_NOT_EXIST;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }
}
