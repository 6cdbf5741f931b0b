/*
 * Converts one input value into another form chosen by the kind fixed at construction. A byte
 * array becomes a ByteBuffer, a file-style Uri becomes a File, an HttpUrl becomes its string, and
 * an integer resource id or a named android.resource Uri becomes a numeric android.resource Uri;
 * any other kind parses a string into a Uri. Inputs a kind cannot handle give null, so a caller
 * can try other mappers. Checked exceptions from the platform calls leave map unwrapped through
 * sneakyThrow.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import kotlin.text.CharsKt;

import kotlin.collections.CollectionsKt;

import imageutil.UriChecks;

import coil.request.Options;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import okhttp3.HttpUrl;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class UriMapper {
    /**
     * Selects the branch of map; values other than 0 to 4 fall to the string-parsing default, and
     * data must be of the type that branch casts to.
     */
    public final int kind;

    public UriMapper(int kind) {
        this.kind = kind;
    }

    public final Object map(Object data, Options options) {
        try {
            switch (this.kind) {
                case 0:
                    byte[] bytes = (byte[]) data;
                    // Wraps the whole array without copying, so later writes to the array show
                    // through the buffer.
                    return ByteBuffer.wrap(bytes, 0, bytes.length);
                case 1:
                    Uri uri = (Uri) data;
                    // Uris that UriChecks.isAssetUri accepts are left to other mappers by
                    // returning null.
                    if (UriChecks.isAssetUri(uri)) {
                        return null;
                    }
                    String scheme = uri.getScheme();
                    if (scheme == null || scheme.equals("file")) {
                        String path = uri.getPath();
                        if (path == null) {
                            path = "";
                        }
                        if (path.length() > 0 && CharsKt.equals(path.charAt(0), '/', false) && CollectionsKt.firstOrNull(uri.getPathSegments()) != null) {
                            if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                                // A schemeless Uri such as /sdcard/a.jpg reaches here, and its
                                // full string is used as the path.
                                return new File(uri.toString());
                            }
                            String filePath = uri.getPath();
                            if (filePath != null) {
                                return new File(filePath);
                            }
                        }
                    }
                    return null;
                case 2:
                    return ((HttpUrl) data).toString();
                case 3:
                    int intValue = ((Number) data).intValue();
                    Context context = options.getContext();
                    try {
                        // Looks the id up first, so an unknown id ends as null through
                        // NotFoundException instead of yielding a Uri for it.
                        if (context.getResources().getResourceEntryName(intValue) == null) {
                            return null;
                        }
                        return Uri.parse("android.resource://" + context.getPackageName() + "/" + intValue);
                    } catch (Resources.NotFoundException notFound) {
                        return null;
                    }
                case 4:
                    Uri resourceUri = (Uri) data;
                    if (!Intrinsics.areEqual(resourceUri.getScheme(), "android.resource")) {
                        return null;
                    }
                    String rawAuthority = resourceUri.getAuthority();
                    if (rawAuthority == null || StringsKt.isBlank(rawAuthority) || resourceUri.getPathSegments().size() != 2) {
                        return null;
                    }
                    String authority = resourceUri.getAuthority();
                    if (authority == null) {
                        authority = "";
                    }
                    List<String> pathSegments = resourceUri.getPathSegments();
                    Context appContext = options.getContext();
                    Resources resourcesForApplication = appContext.getPackageManager().getResourcesForApplication(authority);
                    String type = pathSegments.get(0);
                    // For the example above this asks for name icon of type drawable in package
                    // pkg; an unknown package throws NameNotFoundException, and an unknown name
                    // gives 0.
                    int identifier = resourcesForApplication.getIdentifier(pathSegments.get(1), type, authority);
                    if (identifier == 0) {
                        throw new IllegalStateException(("Invalid android.resource URI: " + resourceUri).toString());
                    }
                    return Uri.parse("android.resource://" + authority + "/" + identifier);
                default:
                    return Uri.parse((String) data);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
