// Stand-in for the VK push SDK's AIDL call result (com.vk.push.core.base.AidlResult): carries the parcelable that a
// push service call answered with, in field b (auth/AuthActions.kt reads it).
package com.vk.push.core.base;

import android.os.Parcelable;

public final class AidlResult<T extends Parcelable> {
    public final Parcelable b;

    public AidlResult(T data) {
        this.b = data;
    }
}
