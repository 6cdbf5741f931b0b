// Stand-in for the VK push SDK's failure of a push service call (com.vk.push.core.base.AidlException), which an
// AidlResult carries in place of the answer (androidx/lifecycle/l0.kt checks for it).
package com.vk.push.core.base;

import android.os.Parcel;
import android.os.Parcelable;

public final class AidlException extends Exception implements Parcelable {
    public AidlException(String message) {
        super(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getMessage());
    }
}
