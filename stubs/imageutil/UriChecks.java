// Stand-in for Coil 2's internal isAssetUri (coil/util/Utils.kt, compiled into the file class coil.util.-Utils,
// which Java can't name), as app/media/UriMapper.java calls it.
package imageutil;

import android.net.Uri;

import java.util.List;

public final class UriChecks {
    private UriChecks() {}

    /** A file: uri whose first path segment is android_asset, e.g. file:///android_asset/a.png. */
    public static boolean isAssetUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return "file".equals(uri.getScheme()) && !segments.isEmpty() && "android_asset".equals(segments.get(0));
    }
}
