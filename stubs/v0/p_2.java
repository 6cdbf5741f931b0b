package v0;

import android.widget.TextView;

/** Stand-in for AndroidX core's private TextViewCompat.Api23Impl (R8 name p_2). */
public final class p_2 {
    public static int a(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static int d(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
