// Stand-in for datatransport's cct NetworkConnectionInfo.NetworkType, looked up by its number.
package proto;

import android.util.SparseArray;

public final class NetworkType {
    public static final SparseArray<NetworkType> byValue = new SparseArray<>();
}
