/*
 * Stores the item clicked in an adapter view into a shared reference, where the code holding that
 * reference can read the choice later.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class ItemSelectListener implements AdapterView.OnItemClickListener {
    public final Ref.ObjectRef selection;
    public final ArrayList items;

    public ItemSelectListener(Ref.ObjectRef selection, ArrayList items) {
        this.selection = selection;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position indexes items directly, so the adapter must list the same items in the same
        // order; an out-of-range position throws.
        Object item = this.items.get(position);
        this.selection.element = item;
    }
}
