/*
 * Builds and shows a bottom sheet that creates a new planner entry or edits an existing one for a
 * given date. showEntryEditor inflates the layout, looks up each required child view, wraps them
 * in a SettingsBinding, and fills the fields from the existing entry or from defaults. The date,
 * time and reminder values that can change live in ObjectRef holders, and the listeners it
 * attaches share those holders. The static helpers bindDateAndTime and updateSharedHint redraw the
 * date and time labels and the sharing hint from that state. formatReminder turns a reminder
 * offset in minutes into the label used both for the dropdown items and for the current choice.
 */
package app.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import app.compat.ViewBinder;

import app.compat.ViewHelpers;
import app.cycle.CalendarEntry;
import app.cycle.CalendarMerger;
import app.cycle.EntryType;
import app.couples.home.UiDecor;
import app.ustwo.couples.R;

import binding.SettingsBinding;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;



import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** Bottom sheet for creating or editing a planner entry. */
public final class PlannerEntryEditor {
    public final Fragment fragment;
    /**
     * Compared with an entry's ownerId to decide whether the viewer owns, and so may edit, the
     * entry's sharing.
     */
    public final String viewerUid;
    /**
     * Inserted into the partner-authored, partner-owned and sharing-on strings.
     */
    public final String partnerName;
    public final Function2 source;
    public final ActionFunction planner;
    /** Whether shared planning is available; otherwise the sheet shows the solo hint. */
    public final boolean sharingEnabled;

    public PlannerEntryEditor(Fragment fragment, String viewerUid, String partnerName,
                              Function2 source, ActionFunction planner, boolean sharingEnabled) {
        this.fragment = fragment;
        this.viewerUid = viewerUid;
        this.partnerName = partnerName;
        this.source = source;
        this.planner = planner;
        this.sharingEnabled = sharingEnabled;
    }

    /**
     * Writes the formatted date to the binding's saveButton field and the time to its deleteButton
     * field. dateRef must hold a non-null LocalDate, while a null time means all day and shows the
     * all-day string. The holders are read at call time, so calling this again after they change
     * refreshes both labels.
     */
    public static final void bindDateAndTime(Context context, ObjectRef dateRef, SettingsBinding binding, ObjectRef timeRef) {
        TextView dateButton = (MaterialButton) binding.saveButton;
        LocalDate date = (LocalDate) dateRef.element;
        String dateText = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
        dateButton.setText(dateText);
        TextView timeButton = (MaterialButton) binding.deleteButton;
        LocalTime time = (LocalTime) timeRef.element;
        String timeText = time != null ? time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
                : context.getString(R.string.planner_all_day);
        timeButton.setText(timeText);
    }

    /** Shows the hint that matches the sharing state and who owns the entry. */
    public static final void updateSharedHint(SettingsBinding binding, PlannerEntryEditor editor, Context context, boolean canEdit) {
        TextView hintView = (TextView) binding.actionButton;
        // The order of checks matters: disabled sharing wins first, then an entry the viewer does
        // not own gets the partner-owned text, and only then does the switch choose between on and
        // off. The switch is read live, so the hint must be redrawn after the switch is set or
        // toggled.
        String hintText = !editor.sharingEnabled
                ? context.getString(R.string.planner_solo_hint)
                : !canEdit
                        ? context.getString(R.string.planner_share_partner_owned, editor.partnerName)
                        : ((MaterialSwitch) binding.contentLayout).isChecked()
                                ? context.getString(R.string.planner_share_on, editor.partnerName)
                                : context.getString(R.string.planner_share_off);
        hintView.setText(hintText);
    }

    /**
     * Maps a minute offset to a label: null gives the no-reminder text, 0 the at-time text, 1 to
     * 59 shows minutes as they are, 60 to 1439 shows whole hours, and anything larger shows whole
     * days. Integer division drops any remainder.
     */
    public final String formatReminder(Integer minutes) {
        Context context = fragment.requireContext();
        if (minutes == null) {
            String noneText = context.getString(R.string.reminder_none);
            return noneText;
        }
        if (minutes.intValue() == 0) {
            String atTimeText = context.getString(R.string.reminder_at_time);
            return atTimeText;
        }
        IntRange minuteRange = new IntRange(1, 59);
        int minuteValue = minutes;
        // minuteRange supplies only its upper bound of 59; the lower bound is the literal 1.
        if (1 <= minuteValue && minuteValue <= minuteRange.getLast()) {
            String minutesText = context.getString(R.string.reminder_minutes, minutes);
            return minutesText;
        }
        // until excludes 1440, so this range covers 60 through 1439. For example, 90 minutes shows
        // as 1 hour, because 90 / 60 truncates to 1.
        IntRange hourRange = RangesKt.until(60, 1440);
        int hourValue = minutes;
        if (hourRange.getFirst() <= hourValue && hourValue <= hourRange.getLast()) {
            String hoursText = context.getString(R.string.reminder_hours, Integer.valueOf(minutes.intValue() / 60));
            return hoursText;
        }
        // Every value from 1440 up lands here: 2880 gives 2 days and 2000 gives 1. A negative
        // offset also reaches this branch and truncates toward zero, so -30 gives 0.
        String daysText = context.getString(R.string.reminder_days, Integer.valueOf(minutes.intValue() / 1440));
        return daysText;
    }

    /**
     * requireContext throws if the fragment is not attached. Every required child view is looked
     * up before anything is bound, so a missing view throws instead of showing a half-built sheet.
     */
    public final void showEntryEditor(LocalDate date, CalendarEntry existing) {
        LocalDate initialDate = date;
        Fragment host = fragment;
        Context context = host.requireContext();
        BottomSheetDialog sheet = new BottomSheetDialog(context);
        // Inflated with a null parent, so the root is attached only later, when it is passed to
        // the dialog through setContentView.
        View view = host.getLayoutInflater().inflate(R.layout.sheet_entry_editor, null, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.author;
        TextView authorView = (TextView) ViewBinder.findChildViewById(view, R.id.author);
        if (authorView != null) {
            // Each step stores the next ID before its lookup, so whichever lookup returns null
            // leaves its own ID in missingId for the exception at the end.
            missingId = R.id.date;
            MaterialButton dateButton = (MaterialButton) ViewBinder.findChildViewById(view, R.id.date);
            if (dateButton != null) {
                missingId = R.id.delete;
                MaterialButton deleteButton = (MaterialButton) ViewBinder.findChildViewById(view, R.id.delete);
                if (deleteButton != null) {
                    missingId = R.id.header;
                    TextView headerView = (TextView) ViewBinder.findChildViewById(view, R.id.header);
                    if (headerView != null) {
                        missingId = R.id.notes;
                        TextInputEditText notesInput = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.notes);
                        if (notesInput != null) {
                            missingId = R.id.reminder;
                            MaterialAutoCompleteTextView reminderView = (MaterialAutoCompleteTextView) ViewBinder.findChildViewById(view,
                                    R.id.reminder);
                            if (reminderView != null) {
                                missingId = R.id.save;
                                MaterialButton saveButton = (MaterialButton) ViewBinder.findChildViewById(view, R.id.save);
                                if (saveButton != null) {
                                    missingId = R.id.shared;
                                    MaterialSwitch sharedSwitch = (MaterialSwitch) ViewBinder.findChildViewById(view, R.id.shared);
                                    if (sharedSwitch != null) {
                                        missingId = R.id.sharedHint;
                                        TextView sharedHintView = (TextView) ViewBinder.findChildViewById(view, R.id.sharedHint);
                                        if (sharedHintView != null) {
                                            missingId = R.id.time;
                                            MaterialButton timeButton = (MaterialButton) ViewBinder.findChildViewById(view, R.id.time);
                                            if (timeButton != null) {
                                                missingId = R.id.title;
                                                TextInputEditText titleInput = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.title);
                                                if (titleInput != null) {
                                                    missingId = R.id.types;
                                                    ChipGroup typeGroup = (ChipGroup) ViewBinder.findChildViewById(view, R.id.types);
                                                    if (typeGroup != null) {
                                                        // The views are passed by position. Later code reads
                                                        // them back through the binding's fields: saveButton
                                                        // gets the date text, deleteButton the time text,
                                                        // progressBar receives the type chips, avatarView
                                                        // and inputField take the title and notes,
                                                        // contentLayout is read as the shared switch,
                                                        // actionButton shows the hint, cancelButton gets the
                                                        // save handler, and titleView is the root.
                                                        SettingsBinding binding = new SettingsBinding((NestedScrollView) view, authorView,
                                                                dateButton, deleteButton, headerView, notesInput, reminderView,
                                                                saveButton, sharedSwitch, sharedHintView, timeButton, titleInput,
                                                                typeGroup);
                                                        // Holders the pickers update while the sheet is open.
                                                        ObjectRef dateRef = new ObjectRef();
                                                        // The date comes from the existing entry when that
                                                        // entry has one, and otherwise from the date
                                                        // argument; it must end up non-null for
                                                        // bindDateAndTime.
                                                        if (existing != null) {
                                                            LocalDate entryDate = existing.date;
                                                            if (entryDate != null) {
                                                                initialDate = entryDate;
                                                            }
                                                        }
                                                        dateRef.element = initialDate;
                                                        ObjectRef timeRef = new ObjectRef();
                                                        // A new entry starts with no time, which displays as
                                                        // all day.
                                                        timeRef.element = existing != null ? existing.time : null;

                                                        // A null is prepended to the preset minutes, so
                                                        // position 0 means no reminder. The labels and the
                                                        // item listener both use this same list, which keeps
                                                        // positions and minutes aligned.
                                                        ArrayList reminderPresets = (ArrayList) CollectionsKt.plus(
                                                                (Collection) CollectionsKt.listOf((Object) null),
                                                                (Iterable) CalendarMerger.REMIND_MINUTES);
                                                        ObjectRef remindMinutesRef = new ObjectRef();
                                                        // Starts from the existing entry's reminder, or from
                                                        // null (no reminder) for a new entry.
                                                        remindMinutesRef.element = existing != null ? existing.remindMinutesBefore : null;
                                                        // A new entry or the viewer's own entry counts as editable.
                                                        boolean canEdit = existing == null
                                                                || Intrinsics.areEqual(existing.ownerId, viewerUid);
                                                        headerView.setText(existing == null ? R.string.planner_new
                                                                : R.string.planner_edit);
                                                        // The author line appears only for existing entries.
                                                        // It reads as the viewer's own when canEdit is true,
                                                        // and otherwise names the partner; for an existing
                                                        // entry, canEdit means the viewer owns it.
                                                        ViewHelpers.setVisible(authorView, existing != null);
                                                        if (existing != null) {
                                                            authorView.setText(canEdit ? context.getString(R.string.planner_by_you)
                                                                    : context.getString(R.string.planner_by, this.partnerName));
                                                        }

                                                        // Adds one checkable chip per entry type, in enum
                                                        // order.
                                                        EnumEntries entries = EntryType.ENTRIES;
                                                        Iterator typeIterator = entries.iterator();
                                                        while (typeIterator.hasNext()) {
                                                            EntryType type = (EntryType) typeIterator.next();
                                                            ViewGroup chipParent = (ChipGroup) binding.progressBar;
                                                            Chip chip = new Chip(context, null);
                                                            // IDs are ordinal + 1, so the first type gets ID 1
                                                            // rather than 0, and a chip ID minus one gives the
                                                            // type's ordinal.
                                                            chip.setId(type.ordinal() + 1);
                                                            chip.setText(UiDecor.getEntryLabel(type));
                                                            chip.setChipIconResource(UiDecor.getEntryIcon(type));
                                                            chip.setChipIconVisible(true);
                                                            chip.setCheckable(true);
                                                            // Preselects the existing entry's type, or TASK for
                                                            // a new entry; each chip's checked state is set
                                                            // before it is added to the group.
                                                            chip.setChecked(type == (existing != null ? existing.type : EntryType.TASK));
                                                            chipParent.addView(chip);
                                                        }
                                                        ((TextInputEditText) binding.avatarView).setText(existing != null ? existing.title : null);
                                                        ((TextInputEditText) binding.inputField).setText(existing != null ? existing.notes : null);

                                                        // Draws the first date and time before the listeners
                                                        // are attached. The date and time listeners receive
                                                        // the same dateRef and timeRef holders as the save
                                                        // listener, so all three work on one shared value.
                                                        bindDateAndTime(context, dateRef, binding, timeRef);
                                                        ((MaterialButton) binding.saveButton)
                                                                .setOnClickListener(new DayClickListener(context, dateRef, binding, timeRef));
                                                        ((MaterialButton) binding.deleteButton)
                                                                .setOnClickListener(new DialogActionListener(timeRef, context, this, binding, dateRef));

                                                        // Labels are built in the same order as
                                                        // reminderPresets, so a label's adapter position
                                                        // equals the index of its minutes.
                                                        ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reminderPresets, 10));
                                                        int presetCount = reminderPresets.size();
                                                        int reminderIndex = 0;
                                                        while (reminderIndex < presetCount) {
                                                            Object rawMinutes = reminderPresets.get(reminderIndex);
                                                            reminderIndex++;
                                                            labels.add(formatReminder((Integer) rawMinutes));
                                                        }
                                                        reminderView.setAdapter(new ArrayAdapter<>(context,
                                                                android.R.layout.simple_list_item_1, labels));
                                                        // Passing false turns off filtering, so setting the
                                                        // current label does not narrow the dropdown to
                                                        // matching items.
                                                        reminderView.setText(formatReminder((Integer) remindMinutesRef.element), false);
                                                        // The selection listener gets both the reminder
                                                        // holder and the preset list, the same list the
                                                        // labels were built from.
                                                        reminderView.setOnItemClickListener(new ItemSelectListener(remindMinutesRef, reminderPresets));

                                                        boolean showShared = this.sharingEnabled;
                                                        // The switch starts on only when sharing is enabled
                                                        // and the entry is new or already shared. It is
                                                        // disabled for entries the viewer does not own and
                                                        // hidden when sharing is off.
                                                        sharedSwitch.setChecked(showShared && (existing == null || existing.shared));
                                                        sharedSwitch.setEnabled(canEdit);
                                                        ViewHelpers.setVisible(sharedSwitch, showShared);
                                                        // Drawn after setChecked because the hint reads the
                                                        // switch's checked state; the change listener gets
                                                        // the same canEdit so later redraws match.
                                                        updateSharedHint(binding, this, context, canEdit);
                                                        sharedSwitch.setOnCheckedChangeListener(new CheckedChangeListener(binding, this, context, canEdit));

                                                        // Delete appears only for existing entries; its
                                                        // listener receives the entry (null for a new one),
                                                        // this editor and the sheet.
                                                        ViewHelpers.setVisible(deleteButton, existing != null);
                                                        deleteButton.setOnClickListener(new ActionClickListener2(existing, this, sheet, 0));

                                                        ((MaterialButton) binding.cancelButton)
                                                                .setOnClickListener(new SaveClickListener(binding, existing, this, dateRef,
                                                                        timeRef, remindMinutesRef, context, sheet));

                                                        // The root is set only after every field and
                                                        // listener is in place, and the sheet opens fully
                                                        // expanded instead of at its peek height.
                                                        sheet.setContentView((NestedScrollView) binding.titleView);
                                                        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                                                        sheet.show();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the ID left in missingId
        // goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
