/*
 * Wraps a single item view for a RecyclerView list, adding no state or binding of its own.
 */
package app.calendar2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
