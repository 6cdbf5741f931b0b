// Stand-in for Play services' parcel helper (com.google.android.gms.internal.common, R8-renamed there), whose static
// field dynamite.DynamiteRemoteProxy reads so that the class is set up before it writes.
package parcels;

public final class ParcelUtil {
    public static final int initMarker = 0;
}
