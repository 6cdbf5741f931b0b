/*
 * Builds OkHttp request bodies from strings, choosing the encoding from the media type, and checks
 * whether a file exists without letting exceptions escape.
 */
package app.compat;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

public abstract class RequestBodies {

    // Encodes with the media type's charset; a media type without one gets "; charset=utf-8" appended.
    public static final RequestBody createRequestBody(String content, MediaType mediaType) {
        Charset charset = Charsets.UTF_8;
        // A null media type means UTF-8 bytes and a body with no content type.
        if (mediaType != null) {
            Charset charsetOrNull = mediaType.charset(null);
            if (charsetOrNull == null) {
                String withCharset = mediaType + "; charset=utf-8";
                Intrinsics.checkNotNullParameter(withCharset, "<this>");
                try {
                    // For example, application/json becomes application/json; charset=utf-8. If
                    // the combined text fails to parse, the body has no media type but is still
                    // UTF-8.
                    mediaType = MediaType.get(withCharset);
                } catch (IllegalArgumentException e) {
                    mediaType = null;
                }
            } else {
                charset = charsetOrNull;
            }
        }
        byte[] bytes = content.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        // Offset 0 with the full length always passes, so the body covers the whole array.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        return RequestBody.create(bytes, mediaType, 0, length);
    }

    public static final boolean fileExists(File file) {
        Object existsResult;
        try {
            // Any Throwable from exists, such as a SecurityException, is caught and reported as
            // false.
            existsResult = file.exists();
        } catch (Throwable e) {
            existsResult = Results.failure(e);
        }
        Boolean bool = Boolean.FALSE;
        return (Boolean) (existsResult instanceof Result.Failure ? bool : existsResult);
    }
}
