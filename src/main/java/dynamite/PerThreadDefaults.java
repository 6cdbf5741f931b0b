/*
 * Gives each thread its own value chosen by kind: a boxed 0L for 0, a strict US-locale HTTP date
 * formatter in UTC for 1, and a fresh Random otherwise. Per-thread copies avoid sharing
 * SimpleDateFormat, which is not thread-safe.
 */
package dynamite;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import okhttp3.internal.Util;

public final class PerThreadDefaults extends ThreadLocal {
    public final int kind;

    public PerThreadDefaults(int i) {
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (kind) {
            case 0:
                return 0L;
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(Util.UTC);
                return simpleDateFormat;
            default:
                return new Random();
        }
    }
}
