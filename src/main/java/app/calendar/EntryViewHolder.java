package app.calendar;

import com.google.android.material.card.MaterialCardView;

import app.session.x3_2;

import r1.l1_2;

public final class EntryViewHolder extends l1_2 {
    public final x3_2 binding;

    /**
     * The binding root must be a MaterialCardView or the cast throws.
     */
    public EntryViewHolder(x3_2 binding) {
        super((MaterialCardView) binding.a);
        this.binding = binding;
    }
}
