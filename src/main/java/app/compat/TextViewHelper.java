/*
 * Applies typography settings to a TextView across Android versions: padding set from font metrics
 * to place the baselines, an ActionMode callback wrapper used only on SDK 26 and 27, and
 * PrecomputedTextCompat parameters taken from the view's paint, line breaking and text direction.
 * From SDK 28, parts of this work are passed to v0.r_2.
 */
package app.compat;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.view.ActionMode;
import android.widget.TextView;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.util.Preconditions;

public abstract class TextViewHelper {

    /**
     * Sets the top padding to the height plus fontTop, which is negative; for example, height 20
     * with fontTop -15 gives padding 5. A height within the font's own top extent leaves the
     * padding unchanged.
     */
    public static void setFirstBaselineTopPadding(TextView textView, int firstBaselineToTopHeight) {
        Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight);
        if (Build.VERSION.SDK_INT >= 28) {
            v0.r_2.d(textView, firstBaselineToTopHeight);
            return;
        }
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int fontTop;
        // The result of v0.n_2.a picks the font's top or its ascent as the extent.
        if (v0.n_2.a(textView)) {
            fontTop = fontMetricsInt.top;
        } else {
            fontTop = fontMetricsInt.ascent;
        }
        if (firstBaselineToTopHeight > Math.abs(fontTop)) {
            textView.setPadding(textView.getPaddingLeft(), firstBaselineToTopHeight + fontTop, textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    public static void setLastBaselineBottomPadding(TextView textView, int lastBaselineToBottomHeight) {
        Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int fontBottom;
        if (v0.n_2.a(textView)) {
            fontBottom = fontMetricsInt.bottom;
        } else {
            fontBottom = fontMetricsInt.descent;
        }
        // The bottom padding becomes the height minus the positive descent or bottom, so 10 minus
        // 4 gives 6; a height within that extent changes nothing.
        if (lastBaselineToBottomHeight > Math.abs(fontBottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), lastBaselineToBottomHeight - fontBottom);
        }
    }

    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        // Returns the callback stored in the wrapper's a field when given a wrapper on SDK 26 or
        // later; otherwise it returns the argument.
        return ((callback instanceof v0.s_2) && Build.VERSION.SDK_INT >= 26) ? ((v0.s_2) callback).a : callback;
    }

    public static ActionMode.Callback wrapCallback(ActionMode.Callback callback, TextView textView) {
        // Wraps only non-null callbacks that are not already wrapped, and only on SDK 26 and 27,
        // so repeated calls never nest wrappers.
        return (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT > 27 || (callback instanceof v0.s_2) || callback == null) ? callback : new v0.s_2(callback, textView);
    }

    public static PrecomputedTextCompat.Params createParams(TextView textView) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return new PrecomputedTextCompat.Params(v0.r_2.c(textView));
        }
        // Before SDK 28, the view's paint is copied so the Params keep their own TextPaint.
        TextPaint paint = new TextPaint(textView.getPaint());
        TextDirectionHeuristic textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        int breakStrategy = v0.p_2.a(textView);
        int hyphenationFrequency = v0.p_2.d(textView);
        // A password transformation forces LTR ahead of any direction setting.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR;
        } else if (sdkInt >= 28 && (textView.getInputType() & 15) == 3) {
            // Phone input: direction follows the locale's first digit.
            byte directionality = Character.getDirectionality(v0.r_2.b(v0.q_2.a(v0.o_2.d(textView)))[0].codePointAt(0));
            textDirectionHeuristic = (directionality == 1 || directionality == 2) ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
        } else {
            boolean isRtlLayout = v0.o_2.b(textView) == 1;
            // Maps the view's direction setting: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 7 first-strong
            // RTL. A 6 keeps the first-strong LTR default, and any other value uses first-strong
            // RTL only when v0.o_2.b gave 1.
            switch (v0.o_2.c(textView)) {
                case 2:
                    textDirectionHeuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    textDirectionHeuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    textDirectionHeuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    textDirectionHeuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    break;
                case 7:
                    textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (isRtlLayout) {
                        textDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        // The builder combines the copied paint with the chosen direction and the break strategy
        // and hyphenation frequency read above.
        return new PrecomputedTextCompat.Params.Builder(paint).setTextDirection(textDirectionHeuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build();
    }
}
