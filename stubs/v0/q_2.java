package v0;

import android.icu.text.DecimalFormatSymbols;
import java.util.Locale;

/** Stand-in for AndroidX core's private TextViewCompat.Api24Impl (R8 name q_2). */
public final class q_2 {
    public static DecimalFormatSymbols a(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }
}
