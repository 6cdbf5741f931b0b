// Stand-in for the VK push SDK's auth service interface (com.vk.push.core.auth.Auth) as auth/AuthActions.kt calls it:
// f registers the app with the push service, g revokes it; each answers through the callback.
package com.vk.push.core.auth;

import android.os.RemoteException;

import com.vk.push.core.base.AsyncCallback;

public interface Auth {
    void f(AsyncCallback callback) throws RemoteException;

    void g(AsyncCallback callback) throws RemoteException;
}
