/*
 * Abstract base for building Typeface objects. Subclasses supply the font-file and font-request
 * paths. The shared methods copy a stream or raw resource into a temporary file, load a Typeface
 * from it and pick the FontInfo closest to a requested style.
 */
package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.AppUiUtils;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.provider.FontRequest;

public abstract class TypefaceLoader {
    public TypefaceLoader() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createFromFontFiles(Context context, FontInfo[] fontInfoArr, int i);

    public abstract Typeface createFromFontInfo(Context context, FontRequest fontRequest, Resources resources, int i);

    /**
     * Returns null when no temp file can be made, the copy fails or loading throws a
     * RuntimeException; other throwables propagate. Once the temp file exists it is deleted on
     * every path, after the Typeface has been loaded from it.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File fileCreateTempFontFile = FontFileUtils.createTempFontFile(context);
        if (fileCreateTempFontFile == null) {
            return null;
        }
        try {
            if (!FontFileUtils.writeStreamToFile(fileCreateTempFontFile, inputStream)) {
                fileCreateTempFontFile.delete();
                return null;
            }
            Typeface typefaceCreateFromFile = Typeface.createFromFile(fileCreateTempFontFile.getPath());
            fileCreateTempFontFile.delete();
            return typefaceCreateFromFile;
        } catch (RuntimeException unused) {
            fileCreateTempFontFile.delete();
            return null;
        } catch (Throwable th) {
            fileCreateTempFontFile.delete();
            throw th;
        }
    }

    /**
     * Same temp-file flow as createFromStream, but copies the raw resource with id i instead of a
     * stream.
     */
    public Typeface createFromResource(Context context, Resources resources, int i, String str, int i2) {
        File fileCreateTempFontFile = FontFileUtils.createTempFontFile(context);
        if (fileCreateTempFontFile == null) {
            return null;
        }
        try {
            if (!FontFileUtils.writeRawResourceToFile(fileCreateTempFontFile, resources, i)) {
                fileCreateTempFontFile.delete();
                return null;
            }
            Typeface typefaceCreateFromFile = Typeface.createFromFile(fileCreateTempFontFile.getPath());
            fileCreateTempFontFile.delete();
            return typefaceCreateFromFile;
        } catch (RuntimeException unused) {
            fileCreateTempFontFile.delete();
            return null;
        } catch (Throwable th) {
            fileCreateTempFontFile.delete();
            throw th;
        }
    }

    /**
     * Style bit 1 asks for weight 700 instead of 400, and bit 2 asks for italic. Each score is
     * twice the weight gap plus 1 for an italic mismatch, so weight dominates: for a 700 italic
     * target, a 700 upright font scores 1 and a 600 italic one scores 200. Ties keep the earlier
     * font, and an empty array gives null.
     */
    public FontInfo findBestMatch(FontInfo[] fontInfoArr, int i) {
        AppUiUtils appUiUtils = new AppUiUtils(6);
        int i2 = (i & 1) == 0 ? 400 : 700;
        boolean z = (i & 2) != 0;
        FontInfo fontInfo = null;
        int i3 = Integer.MAX_VALUE;
        for (FontInfo fontInfo2 : fontInfoArr) {
            int weight = (Math.abs(fontInfo2.getWeight() - i2) * 2) + (fontInfo2.isItalic() == z ? 0 : 1);
            if (fontInfo == null || i3 > weight) {
                fontInfo = fontInfo2;
                i3 = weight;
            }
        }
        return fontInfo;
    }
}
