/*
 * Handles a tap on one ColorPicker option. It stores this listener's index as the picker's
 * selectedIndex and marks only the container child at that index as selected. It then passes the
 * index to the picker's onSelected callback.
 */
package app.couples.ui;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

import picker.ColorPicker;

public final class ArtChoiceClickListener implements View.OnClickListener {
    public final ColorPicker holder;

    public final int index;

    public ArtChoiceClickListener(ColorPicker selectionHolder, int index) {
        this.holder = selectionHolder;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ColorPicker selectionHolder = this.holder;
        int selected = selectionHolder.selectedIndex = this.index;
        LinearLayout linearLayout = (LinearLayout) selectionHolder.container;
        int childCount = linearLayout.getChildCount();
        // Child positions in the LinearLayout are taken as option indexes, so children must be
        // added in option order.
        for (int child = 0; child < childCount; child++) {
            linearLayout.getChildAt(child).setSelected(child == selectionHolder.selectedIndex);
        }
        ((Function1) selectionHolder.onSelected).invoke(Integer.valueOf(selected));
    }
}
