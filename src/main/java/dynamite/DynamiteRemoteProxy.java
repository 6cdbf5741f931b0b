/*
 * Sends one Binder call with transaction code 7, carrying a wrapper binder, a string, an int 0 and
 * a long, and turns the binder in the reply into an IObjectWrapper.
 */
package dynamite;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;

import com.google.android.gms.dynamic.IObjectWrapper;

import objectwrapper.ObjectWrapperProxy;

import parcels.ParcelUtil;

public final class DynamiteRemoteProxy extends BaseProxy {
    public DynamiteRemoteProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final IObjectWrapper getWrapper(IObjectWrapper.Stub stub, String str, long j) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        int i = ParcelUtil.initMarker;
        parcel.writeStrongBinder(stub);
        parcel.writeString(str);
        parcel.writeInt(0);
        parcel.writeLong(j);
        Parcel parcelC = transact(parcel, 7);
        IBinder strongBinder = parcelC.readStrongBinder();
        IObjectWrapper cVar = null;
        if (strongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // An in-process binder is used directly through queryLocalInterface, and a remote one
            // is wrapped in ObjectWrapperProxy with the same descriptor.
            cVar = iInterfaceQueryLocalInterface instanceof IObjectWrapper ? (IObjectWrapper) iInterfaceQueryLocalInterface : new ObjectWrapperProxy(strongBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
        }
        // The reply parcel is recycled only after its binder has been read; a null reply binder
        // yields null.
        parcelC.recycle();
        return cVar;
    }
}
