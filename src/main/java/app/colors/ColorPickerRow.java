package app.colors;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.compat.ViewHelpers;
import app.pose.MascotDrawer;

import kotlin.jvm.functions.Function1;

/**
 * A row of mascot colour swatches (MascotDrawer.PALETTE) in container; the chosen index is kept in
 * selectedIndex, shown with a ring, and handed to onSelected.
 */
public final class ColorPickerRow {
    public final LinearLayout container;
    public final Function1<Integer, ?> onSelected;
    public int selectedIndex;

    public ColorPickerRow(LinearLayout container, int selected, Function1<Integer, ?> onSelected) {
        this.container = container;
        this.onSelected = onSelected;
        this.selectedIndex = Math.floorMod(selected, MascotDrawer.PALETTE.length);
        Context context = container.getContext();
        int size = ViewHelpers.dpToPx(context, 36);
        int margin = ViewHelpers.dpToPx(context, 6);
        for (int i = 0; i < MascotDrawer.PALETTE.length; i++) {
            View swatch = new View(context);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, swatchShape(MascotDrawer.PALETTE[i], ViewHelpers.dpToPx(context, 3)));
            background.addState(new int[0], swatchShape(MascotDrawer.PALETTE[i], 0));
            swatch.setBackground(background);
            swatch.setSelected(i == selectedIndex);
            final int index = i;
            swatch.setOnClickListener(v -> select(index));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            container.addView(swatch, params);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        for (int child = 0; child < container.getChildCount(); child++) {
            container.getChildAt(child).setSelected(child == index);
        }
        onSelected.invoke(index);
    }

    private static GradientDrawable swatchShape(int color, int ring) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        if (ring > 0) {
            shape.setStroke(ring, 0xFF202020);
        }
        return shape;
    }
}
