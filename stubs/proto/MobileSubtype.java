// Stand-in for datatransport's cct NetworkConnectionInfo.MobileSubtype, looked up by its number.
package proto;

import android.util.SparseArray;

public final class MobileSubtype {
    public static final SparseArray<MobileSubtype> byValue = new SparseArray<>();
}
