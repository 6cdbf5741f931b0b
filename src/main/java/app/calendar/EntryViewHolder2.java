package app.calendar;

import android.widget.LinearLayout;

import binding.SettingsBinding;

import androidx.recyclerview.widget.RecyclerView;

/** View holder whose item view is the binding's LinearLayout root. */
public final class EntryViewHolder2 extends RecyclerView.ViewHolder {
    public final SettingsBinding binding;

    public EntryViewHolder2(SettingsBinding binding) {
        // binding.root must be a LinearLayout, otherwise this cast throws.
        super((LinearLayout) binding.titleView);

        this.binding = binding;
    }
}
