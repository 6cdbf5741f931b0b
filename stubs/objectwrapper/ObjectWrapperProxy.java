// Stand-in for the proxy that Play services' IObjectWrapper.Stub.asInterface makes for a remote binder (R8-renamed
// there): an IObjectWrapper that only carries the binder.
package objectwrapper;

import android.os.IBinder;

import binder.BaseProxy;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperProxy extends BaseProxy implements IObjectWrapper {
    public ObjectWrapperProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
