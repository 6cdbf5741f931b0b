package v0;

import android.widget.TextView;

/** Stand-in for AndroidX core's private TextViewCompat.Api16Impl (R8 name n_2). */
public final class n_2 {
    public static boolean a(TextView textView) {
        return textView.getIncludeFontPadding();
    }
}
