/*
 * Binds a RecyclerView row whose root is the header layout and keeps that binding so the row's
 * views can be filled later.
 */
package chat;

import android.widget.LinearLayout;

import binding.ShapeAppearanceHolder;

import r1.l1_2;

public final class ActionViewHolder extends l1_2 {
    public final ShapeAppearanceHolder binding;

    public ActionViewHolder(ShapeAppearanceHolder binding) {
        // The binding's headerLayout must be a LinearLayout, or this cast throws
        // ClassCastException.
        super((LinearLayout) binding.headerLayout);
        this.binding = binding;
    }
}
