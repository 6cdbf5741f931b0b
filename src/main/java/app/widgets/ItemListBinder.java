package app.widgets;

import android.view.View;
import android.widget.LinearLayout;

import app.calendar2.IconLabelTile;

import java.util.List;

/** Lays the day sheet's tiles out in a vertical container, four to a row of equal cells. */
public final class ItemListBinder {
    public static final int PER_ROW = 4;

    private ItemListBinder() {
    }

    public static void bind(LinearLayout container, List tiles) {
        container.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < tiles.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(container.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            row.addView(((IconLabelTile) tiles.get(i)).container, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        // Empty cells keep the tiles of a short last row as wide as the others.
        for (int i = tiles.size(); row != null && i % PER_ROW != 0; i++) {
            row.addView(new View(container.getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }
}
