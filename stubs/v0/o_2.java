package v0;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** Stand-in for AndroidX core's private TextViewCompat.Api17Impl (R8 name o_2). */
public final class o_2 {
    public static int b(View view) {
        return view.getLayoutDirection();
    }

    public static int c(View view) {
        return view.getTextDirection();
    }

    public static Locale d(TextView textView) {
        return textView.getTextLocale();
    }
}
