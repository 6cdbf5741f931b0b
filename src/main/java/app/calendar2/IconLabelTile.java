/*
 * Builds a tappable tile with a circular icon frame above a label of up to two lines, and shows
 * whether it is selected. The constructor assembles the views, sets the tile's content description
 * to the title and draws the unselected state. Callers set selected and then call refresh to
 * repaint the circle, and they register a tap action through setOnTapListener.
 */
package app.calendar2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import app.compat.ViewHelpers;
import app.ustwo.couples.R;

import com.google.android.material.color.MaterialColors;

import kotlin.jvm.functions.Function0;

public final class IconLabelTile {
    public boolean selected;
    public final FrameLayout iconFrame;
    public final TextView label;
    public final LinearLayout container;

    /**
     * icon is unboxed when passed to setImageResource, so a null icon throws.
     */
    public IconLabelTile(Context context, String title, Integer icon) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Vertical orientation with the children centred horizontally.
        linearLayout.setOrientation(1);
        linearLayout.setGravity(1);
        linearLayout.setPadding(
                ViewHelpers.dpToPx(context, 2),
                ViewHelpers.dpToPx(context, 6),
                ViewHelpers.dpToPx(context, 2),
                ViewHelpers.dpToPx(context, 6)
        );
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's borderless selectable background, so taps show the platform ripple
        // without a rectangular outline.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        linearLayout.setBackgroundResource(typedValue.resourceId);
        this.container = linearLayout;

        this.iconFrame = new FrameLayout(context);

        TextView textView = new TextView(context);
        // Gravity 17 is CENTER; full hyphenation with high-quality line breaking lets longer
        // titles wrap neatly over the two allowed lines.
        textView.setGravity(17);
        textView.setMaxLines(2);
        textView.setHyphenationFrequency(2);
        textView.setBreakStrategy(1);
        textView.setTextAppearance(R.style.TextAppearance_Material3_LabelMedium);
        textView.setTextColor(MaterialColors.getColor(context, R.attr.colorOnSurface, 0));
        this.label = textView;

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(icon);
        // The image is hidden from accessibility services, so the container's content description
        // carries the title.
        imageView.setImportantForAccessibility(2);
        // A 40dp icon centred in the 58dp frame leaves a 9dp ring on each side, which is where the
        // selection fill and stroke show.
        iconFrame.addView(imageView, new FrameLayout.LayoutParams(
                ViewHelpers.dpToPx(context, 40),
                ViewHelpers.dpToPx(context, 40),
                17
        ));

        linearLayout.addView(iconFrame, new LinearLayout.LayoutParams(
                ViewHelpers.dpToPx(context, 58),
                ViewHelpers.dpToPx(context, 58)
        ));

        // The label matches the tile's width, and its height wraps its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = ViewHelpers.dpToPx(context, 6);
        linearLayout.addView(textView, layoutParams);

        textView.setText(title);
        linearLayout.setContentDescription(title);

        ViewCompat.setAccessibilityDelegate(linearLayout, new com.google.android.material.datepicker.k_2(4, this));

        // Draws the initial unselected state. After changing selected, refresh must be
        // called again, because the field alone does not repaint.
        refresh();
    }

    /**
     * setOnClickListener replaces any listener set earlier, so only the most recent tap action
     * runs.
     */
    public final void setOnTapListener(Function0 listener) {
        container.setOnClickListener(new com.google.android.material.datepicker.o_2(8, listener));
    }

    /**
     * Builds a new oval drawable on each call from the current value of selected.
     */
    public final void refresh() {
        Context context = container.getContext();
        int themeColor = ContextCompat.getColor(context, R.color.period);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(1);
        if (selected) {
            // An alpha of 85 out of 255 gives a fill at about one third opacity in the period
            // colour, with a 3dp full-strength ring.
            gradientDrawable.setColor(ColorUtils.setAlphaComponent(themeColor, 85));
            gradientDrawable.setStroke(ViewHelpers.dpToPx(context, 3), themeColor);
        } else {
            // The unselected state has the theme's highest surface-container colour and no stroke.
            gradientDrawable.setColor(MaterialColors.getColor(container, R.attr.colorSurfaceContainerHighest));

        }
        iconFrame.setBackground(gradientDrawable);
    }
}
