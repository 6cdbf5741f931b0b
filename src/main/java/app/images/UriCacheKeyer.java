/*
 * Builds Coil cache keys for Uri data. Most URIs key on their string form, while android.resource
 * URIs also carry the night-mode bits, so day and night variants of a resource are cached apart.
 */
package app.images;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import coil.key.Keyer;
import coil.request.Options;

import kotlin.jvm.internal.Intrinsics;

public final class UriCacheKeyer implements Keyer {
    @Override // app.images.OperationKind
    public final String key(Object obj, Options params) {
        Uri uri = (Uri) obj;
        if (!Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
            return uri.toString();
        }
        String string = String.valueOf(uri);
        Configuration configuration = params.getContext().getResources().getConfiguration();
        // uiMode & 48 keeps only the night-mode bits, so a key ends in "-32" at night and in "-16"
        // by day.
        return string + "-" + (configuration.uiMode & 48);
    }
}
