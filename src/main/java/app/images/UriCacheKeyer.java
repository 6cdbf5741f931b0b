package app.images;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import e3.m_2;

import i3.f_2;

import kotlin.jvm.internal.Intrinsics;

public final class UriCacheKeyer implements OperationKind {
    @Override // app.images.OperationKind
    public final String cacheKey(Object obj, m_2 params) {
        Uri uri = (Uri) obj;
        // A URI that is not an android.resource URI keys on its string form alone.
        if (!Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
            return uri.toString();
        }
        String string = String.valueOf(uri);
        Configuration configuration = params.a.getResources().getConfiguration();
        Bitmap.Config[] configArr = f_2.a;
        // The 0x30 mask keeps only the night-mode bits, so light and dark variants of a resource
        // get separate keys, such as "...-32" when night mode is on.
        return string + "-" + (configuration.uiMode & 48);
    }
}
