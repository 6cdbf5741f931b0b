/*
 * Builds, in code, a fixed-height vertical row for a RecyclerView: a centered label in the
 * Material TitleMedium style on top, and below it a 36dp strip holding a divider view and a 30dp
 * frame with a 20dp check icon centered inside. The fields expose the label, divider, frame and
 * icon so whoever binds the row can change them; nothing here sets their text, color or
 * visibility.
 */
package app.calendar2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ustwo.couples.R;

import app.compat.ViewHelpers;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckRowView extends LinearLayout {
    public final View divider;
    public final FrameLayout iconFrame;
    public final TextView label;
    public final ImageView icon;

    public CheckRowView(Context context) {
        super(context);
        TextView textView = new TextView(context);
        textView.setGravity(17);
        textView.setTextAppearance(R.style.TextAppearance_Material3_TitleMedium);
        this.label = textView;
        this.divider = new View(context);
        this.iconFrame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_check);
        this.icon = imageView;
        setOrientation(1);
        setGravity(1);
        // -1 is MATCH_PARENT for the width; the height is converted from 68dp so the row keeps the
        // same physical size on any screen density.
        setLayoutParams(new RecyclerView.LayoutParams(-1, ViewHelpers.dpToPx(context, 68)));

        addView(this.label, new LinearLayout.LayoutParams(-1, -2));
        ViewGroup viewGroup = new FrameLayout(context);
        // Gravity 16 centers the 34dp divider vertically in the 36dp strip, leaving 1dp above and
        // below it.
        viewGroup.addView(this.divider, new FrameLayout.LayoutParams(-1, ViewHelpers.dpToPx(context, 34), 16));
        this.iconFrame.addView(this.icon, new FrameLayout.LayoutParams(ViewHelpers.dpToPx(context, 20), ViewHelpers.dpToPx(context, 20), 17));
        viewGroup.addView(this.iconFrame, new FrameLayout.LayoutParams(ViewHelpers.dpToPx(context, 30), ViewHelpers.dpToPx(context, 30), 17));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, ViewHelpers.dpToPx(context, 36));
        layoutParams2.topMargin = ViewHelpers.dpToPx(context, 2);
        addView(viewGroup, layoutParams2);
    }
}
