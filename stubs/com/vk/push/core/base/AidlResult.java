// Stand-in for the VK push SDK's AIDL call result (com.vk.push.core.base.AidlResult): field b carries the parcelable
// that a push service call answered with, or an AidlException when it failed (auth/AuthActions.kt and
// androidx/lifecycle/l0.kt read b; l0.kt asks a() for the failure).
package com.vk.push.core.base;

import android.os.Parcelable;

public final class AidlResult<T> {
    public final Parcelable b;

    public AidlResult(Parcelable data) {
        this.b = data;
    }

    /** The failure, or null when the call succeeded. */
    public Throwable a() {
        return b instanceof AidlException ? (AidlException) b : null;
    }
}
