/*
 * Holds one row's view bundle; its itemView is binding.a, which EntryAdapter sets to the row's
 * MaterialCardView.
 */
package app.calendar;

import com.google.android.material.card.MaterialCardView;

import app.session.x3_2;

import androidx.recyclerview.widget.RecyclerView;

public final class EntryViewHolder extends RecyclerView.ViewHolder {

    public final x3_2 binding;

    public EntryViewHolder(x3_2 binding) {
        super((MaterialCardView) binding.a);
        this.binding = binding;
    }
}
