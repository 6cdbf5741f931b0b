/*
 * Binds a timeline row for a day; the binding's root must be a TextView, or the cast in the
 * constructor throws.
 */
package chat;

import android.widget.TextView;

import app.ustwo.couples.databinding.ItemChatDayBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final ItemChatDayBinding binding;

    public HeaderViewHolder(ItemChatDayBinding binding) {
        super((TextView) binding.root);
        this.binding = binding;
    }
}
