/*
 * Declares a request body's length, media type and sink-writing contract; trimDatePrefix returns
 * the first ten characters of a string, or null if it has fewer.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class RequestBodyBase {
    public abstract long contentLength();

    public abstract MediaType mediaType();

    public abstract void writeTo(BufferedSink sink);

    public static final String trimDatePrefix(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() < 10) {
            return null;
        }
        return StringsKt.take(str, 10);
    }
}
