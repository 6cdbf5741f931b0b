// Stand-in for OkHttp's cookie date patterns (okhttp3.Cookie's private TIME_PATTERN,
// DAY_OF_MONTH_PATTERN, MONTH_PATTERN and YEAR_PATTERN), which the cookie-date parser merged into
// app.compat.MilestoneScheduler reads: taken from okhttp3.Cookie itself, which keeps them private.
package za;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public final class j {
    public static final Pattern j = pattern("YEAR_PATTERN");
    public static final Pattern k = pattern("MONTH_PATTERN");
    public static final Pattern l = pattern("DAY_OF_MONTH_PATTERN");
    public static final Pattern m = pattern("TIME_PATTERN");

    private j() {
    }

    private static Pattern pattern(String name) {
        try {
            Field field = okhttp3.Cookie.class.getDeclaredField(name);
            field.setAccessible(true);
            return (Pattern) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
