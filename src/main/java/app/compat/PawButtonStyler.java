/*
 * Switches a TextView between a plain label and a paw-shaped button whose tint and text color
 * depend on selection. Hiding the paw clears the tint and padding and restores 14sp text.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.ustwo.couples.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import kotlin.jvm.internal.Intrinsics;

public abstract class PawButtonStyler {
    public static void applyStyle(TextView textView, boolean showPaw, boolean selected) {
        Context context = textView.getContext();
        if (!showPaw) {
            textView.setBackgroundTintList(null);
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(2, 14.0f);
            return;
        }
        int primary = MaterialColors.getColor(textView, R.attr.colorPrimary);
        Drawable paw = ContextCompat.getDrawable(context, R.drawable.ic_paw);
        // mutate() gives this view its own drawable state, so the tint below does not spread to
        // other users of the same paw drawable.
        textView.setBackground(paw != null ? paw.mutate() : null);
        // unselected items get a translucent tint
        textView.setBackgroundTintList(ColorStateList.valueOf(!selected ? ColorUtils.setAlphaComponent(primary, 102) : primary));
        // Alpha 102 of 255 in the unselected tint is 40% opacity, and the text takes the
        // on-primary color only when selected.
        textView.setTextColor(MaterialColors.getColor(textView, selected ? R.attr.colorOnPrimary : R.attr.colorOnSurface));
        Intrinsics.checkNotNull(context);
        textView.setPadding(0, ViewHelpers.dpToPx(context, 14), 0, 0);
        textView.setTextSize(2, 10.5f);
    }
}
