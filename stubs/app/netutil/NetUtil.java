// Stand-in for OkHttp's okHttpName (internal in okhttp3.internal.Util, so Kotlin code outside OkHttp cannot read
// it) as the dispatcher merged into app.core3.AppService names its threads: the real value, read from Java.
package app.netutil;

public final class NetUtil {
    public static final String clientName = okhttp3.internal.Util.okHttpName;

    private NetUtil() {
    }
}
