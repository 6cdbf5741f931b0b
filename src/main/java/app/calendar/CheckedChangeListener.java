/*
 * Refreshes the planner editor's shared-entry hint whenever a compound button toggles, using the
 * binding, editor, context and flag captured when the listener was made.
 */
package app.calendar;

import android.content.Context;
import android.widget.CompoundButton;

import binding.SettingsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsBinding binding;
    public final PlannerEntryEditor editor;
    public final Context context;
    public final boolean flag;

    public CheckedChangeListener(SettingsBinding binding, PlannerEntryEditor editor, Context context, boolean flag) {
        this.binding = binding;
        this.editor = editor;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
        // The new checked value is not passed on, so the hint is recomputed from the captured
        // objects alone, and the flag stays as it was at construction.
        PlannerEntryEditor.updateSharedHint(this.binding, this.editor, this.context, this.flag);
    }
}
