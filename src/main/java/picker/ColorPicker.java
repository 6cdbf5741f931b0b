/*
 * Builds a row of round swatches in the container, one per palette colour. Each swatch's
 * background is a state list: selected shows a dark-grey ring, every other state shows a plain
 * disc. Clicks go to an ArtChoiceClickListener given this holder and the swatch's index.
 * selectedIndex, inherited from SelectionHolder, holds the current choice from the start.
 */
package picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;

import app.compat.ViewHelpers;
import app.couples.ui.ArtChoiceClickListener;
import app.pose.MascotDrawer;

import kotlin.jvm.functions.Function1;

/**
 * A row of the mascot's body colours (MascotDrawer.PALETTE) in container; the chosen one is marked, and
 * onSelected gets its index.
 */
public class ColorPicker extends app.auth.SelectionHolder {
    public final LinearLayout container;
    public final Function1 onSelected;

    public ColorPicker(LinearLayout container, int start, Function1 onSelected) {
        this.container = container;
        this.onSelected = onSelected;
        // floorMod wraps any start into the palette's range; with six colours, 8 selects index 2
        // and -1 selects 5.
        this.selectedIndex = Math.floorMod(start, MascotDrawer.PALETTE.length);
        Context context = container.getContext();
        // Sizes are in dp, converted to pixels for the screen's density: a 40 dp swatch with 6 dp
        // on every side.
        int size = ViewHelpers.dpToPx(context, 40);
        int margin = ViewHelpers.dpToPx(context, 6);
        for (int i = 0; i < MascotDrawer.PALETTE.length; i++) {
            View swatch = new View(context);
            StateListDrawable background = new StateListDrawable();
            // The selected state must be added first. StateListDrawable uses the first entry that
            // matches, and the empty set below matches every state, so in the other order the ring
            // would never show.
            background.addState(new int[]{android.R.attr.state_selected}, circle(MascotDrawer.PALETTE[i], ViewHelpers.dpToPx(context, 3)));
            background.addState(new int[0], circle(MascotDrawer.PALETTE[i], 0));
            swatch.setBackground(background);
            // Only the starting swatch is marked here.
            swatch.setSelected(i == this.selectedIndex);
            swatch.setOnClickListener(new ArtChoiceClickListener(this, i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            container.addView(swatch, params);
        }
    }

    /**
     * An oval filled with the colour; a stroke of 0 draws no outline.
     */
    private static GradientDrawable circle(int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        if (stroke > 0) {
            drawable.setStroke(stroke, Color.DKGRAY);
        }
        return drawable;
    }
}
