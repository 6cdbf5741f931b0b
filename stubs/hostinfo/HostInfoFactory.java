// Stand-in for the push SDK's host info factory (hostinfo.HostInfoFactory.INSTANCE.create in
// app/push/ComponentFactory.java group 14). Finding push hosts on the device needs the SDK, which is not served.
package hostinfo;

import android.content.Context;

import di.NotServed;
import logs.LogHub;

public final class HostInfoFactory {
    public static final HostInfoFactory INSTANCE = new HostInfoFactory();

    private HostInfoFactory() {
    }

    public HostInfoRepository create(Context context, LogHub logger) {
        throw NotServed.error("HostInfoFactory.create");
    }
}
