package chat;

import android.widget.TextView;

import data.TextItemBinding;

import r1.l1_2;

public final class HeaderViewHolder extends l1_2 {

    public final TextItemBinding binding;

    public HeaderViewHolder(TextItemBinding binding) {
        // The binding root must be a TextView, or this cast throws.
        super((TextView) binding.root);
        this.binding = binding;
    }
}
