/*
 * Hands each call straight to the framework method of the same purpose on its argument, with no
 * version check.
 */
package v0;

import android.text.PrecomputedText;
import android.widget.TextView;

import android.icu.text.DecimalFormatSymbols;

/** Stand-in for AndroidX core's private TextViewCompat.Api28Impl (R8 name r_2). */
public final class r_2 {
    public static String[] b(DecimalFormatSymbols symbols) {
        return symbols.getDigitStrings();
    }

    public static PrecomputedText.Params c(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void d(TextView textView, int firstBaselineToTopHeight) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
    }
}
