// Stand-in for the VK push SDK's AIDL callback (com.vk.push.core.base.AsyncCallback): a push service call answers
// through a(result).
package com.vk.push.core.base;

import android.os.RemoteException;

public interface AsyncCallback {
    void a(AidlResult<?> result) throws RemoteException;
}
