package app.couples.ui;

import android.view.View;
import android.widget.LinearLayout;

import functions.Transform;

import selection.SelectionHolder;

/**
 * index must equal the child's position in the container for the highlight to match.
 */
public final class ArtChoiceClickListener implements View.OnClickListener {
    public final SelectionHolder holder;

    public final int index;

    public ArtChoiceClickListener(SelectionHolder selectionHolder, int index) {
        this.holder = selectionHolder;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionHolder selectionHolder = this.holder;
        // The selection is stored before the loop so the loop highlights the new child and clears
        // all the others.
        int selected = selectionHolder.selectedIndex = this.index;
        LinearLayout linearLayout = (LinearLayout) selectionHolder.container;
        int childCount = linearLayout.getChildCount();
        for (int child = 0; child < childCount; child++) {
            linearLayout.getChildAt(child).setSelected(child == selectionHolder.selectedIndex);
        }
        ((Transform) selectionHolder.onSelected).invoke(Integer.valueOf(selected));
    }
}
