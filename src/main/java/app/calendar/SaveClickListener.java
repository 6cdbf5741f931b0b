/*
 * Saves the planner entry form. onClick reads the type chips, title, notes and sharing switch from
 * the binding, and the date, time and reminder from shared holder refs. It builds a CalendarEntry
 * and passes it, with the previous entry, to the editor's source callback before closing the
 * sheet. The refs are read only at click time, so values set by pickers after construction are the
 * ones saved.
 */
package app.calendar;

import android.content.Context;
import android.view.View;

import app.ustwo.couples.R;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import binding.SettingsBinding;
import app.cycle.CalendarEntry;
import app.cycle.EntryType;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.time.LocalDate;
import java.time.LocalTime;

public final class SaveClickListener implements View.OnClickListener {
    public final PlannerEntryEditor viewModel;
    /**
     * Holders whose element is read only in onClick, after the sheet's pickers have updated them.
     */
    public final Ref.ObjectRef reminderState;
    /**
     * Null when the sheet creates a new entry rather than editing one.
     */
    public final CalendarEntry existing;
    public final Context context;
    public final BottomSheetDialog dialog;
    public final Ref.ObjectRef dateState;
    public final SettingsBinding binding;
    public final Ref.ObjectRef timeState;

    public SaveClickListener(SettingsBinding settingsBinding, CalendarEntry entry, PlannerEntryEditor plannerEntryEditor, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, Ref.ObjectRef objectRef3, Context context, BottomSheetDialog bottomSheetDialog) {
        this.binding = settingsBinding;
        this.existing = entry;
        this.viewModel = plannerEntryEditor;
        this.dateState = objectRef;
        this.timeState = objectRef2;
        this.reminderState = objectRef3;
        this.context = context;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ChipGroup typeGroup = (ChipGroup) this.binding.progressBar;
        TextInputEditText titleInput = (TextInputEditText) this.binding.avatarView;
        // Chip ids start at 1, entry types at 0
        EntryType selectedType = (EntryType) CollectionsKt.getOrNull(EntryType.entries, typeGroup.getCheckedChipId() - 1);
        // With no chip checked, getCheckedChipId is -1, index -2 is out of range, getOrNull
        // returns null and the type falls back to TASK; chip id 3 gives index 2.
        EntryType type = selectedType == null ? EntryType.TASK : selectedType;

        String id;
        if (existing != null) {
            id = existing.id;
        } else {
            id = null;
        }
        // A new entry, or an existing one without an id, gets an empty id.
        if (id == null) {
            id = "";
        }
        String ownerId;
        // The owner is kept when editing, and the viewer becomes the owner when there is no
        // existing owner.
        if (existing == null || (ownerId = existing.ownerId) == null) {
            ownerId = viewModel.viewerUid;
        }
        String title = String.valueOf(titleInput.getText());
        String notes = String.valueOf(((TextInputEditText) binding.inputField).getText());
        LocalDate date = (LocalDate) dateState.element;
        LocalTime time = (LocalTime) timeState.element;
        boolean sharedWithPartner = ((MaterialSwitch) binding.contentLayout).isChecked();
        // Editing keeps the completed flag; new entries start incomplete.
        boolean completed = existing != null ? existing.completed : false;
        Integer reminderMinutesBefore = (Integer) reminderState.element;

        CalendarEntry entry = new CalendarEntry(id, ownerId, type, title, notes, date, time, sharedWithPartner, completed, reminderMinutesBefore, 0L, null, null);

        // The entry is built before this check but dropped on a blank title; the error shows on
        // the title field and the sheet stays open.
        if (StringsKt.isBlank(title)) {
            titleInput.setError(context.getString(R.string.error_title_required));
            return;
        }
        // The callback receives both the new entry and the previous one, which is null for a new
        // entry.
        viewModel.source.invoke(entry, existing);

        dialog.dismiss();
    }
}
