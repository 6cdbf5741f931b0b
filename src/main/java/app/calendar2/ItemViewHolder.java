package app.calendar2;

import android.view.View;

import r1.l1_2;

/**
 * Holds only the item view; it binds no fields of its own.
 */
public final class ItemViewHolder extends l1_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
