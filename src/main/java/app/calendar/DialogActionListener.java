/*
 * Routes five kinds of dialog clicks for the planner editor and the cycle screen through one
 * listener, casting five generic fields to what each branch expects. Kind 0 opens a time picker:
 * its positive button is a kind 1 instance of this class and its negative button is
 * DayClickListener's clearing mode. Kinds 1 and 3 store the picked time and refresh the editor or
 * the cycle reminder rows. Kind 2 saves pill settings. The last kind turns the selected period
 * days into changed and removed period records and saves them as one SyncChanges batch.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import androidx.lifecycle.l0;

import app.ustwo.couples.R;

import binding.SettingsBinding;
import app.chat.Member;
import app.core3.ContextBinder;
import app.cycle.CycleOverview;
import app.cycle.PeriodRecord;
import app.cycle.PhaseSpan;
import app.cycle.PillSettings;
import app.cycle.SyncChanges;
import app.calendar2.CycleFragment;
import app.calendar2.CycleScreenState;
import app.calendar2.CalendarViewModel;
import app.calendar2.OwnCycle;
import app.calendar2.PeriodChangesSaveCoroutine;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Ref;
import app.couples.ui.PhotoUploadViewModel;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.chrono.ChronoLocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DialogActionListener implements View.OnClickListener {
    // Selects which captured values are used and how the click is handled.
    public final int kind;
    /**
     * What first, host, target, container and second hold depends on kind, so check the matching
     * constructor: host is a Context in kind 1 but a MaterialTimePicker in kind 3, for example.
     */
    public final Object first;
    public final Object host;
    public final Object target;
    public final Object container;
    public final Object second;

    /**
     * Kind 0: first holds the time, second the date, and target the editor whose fragment hosts
     * the picker.
     */
    public DialogActionListener(Ref.ObjectRef first, Context host, PlannerEntryEditor target, SettingsBinding container, Ref.ObjectRef second) {
        this.kind = 0;
        this.first = first;
        this.host = host;
        this.target = target;
        this.container = container;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    Ref.ObjectRef timeRef = (Ref.ObjectRef) this.first;
                    Context context = (Context) this.host;
                    PlannerEntryEditor editor = (PlannerEntryEditor) this.target;
                    SettingsBinding binding = (SettingsBinding) this.container;
                    Ref.ObjectRef dateRef = (Ref.ObjectRef) this.second;
                    LocalTime time = (LocalTime) timeRef.element;
                    if (time == null) {
                        // With no time chosen yet, the picker starts at 18:00.
                        time = LocalTime.of(18, 0);
                    }
                    // The time model gets 1 when the device uses a 24-hour clock and 0 otherwise.
                    int is24HourFormat = DateFormat.is24HourFormat(context) ? 1 : 0;
                    com.google.android.material.timepicker.l_2 timeModel = new com.google.android.material.timepicker.l_2(is24HourFormat);
                    timeModel.e(0);
                    timeModel.d(0);
                    timeModel.d(time.getHour());
                    timeModel.e(time.getMinute());
                    MaterialTimePicker picker = new MaterialTimePicker();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
                    bundle.putInt("TIME_PICKER_INPUT_MODE", 0);
                    bundle.putInt("TIME_PICKER_TITLE_RES", 0);
                    bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
                    // The negative button is relabelled with the all-day string; pressing it
                    // clears the time through the DayClickListener registered below.
                    bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", R.string.planner_all_day);
                    bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
                    picker.setArguments(bundle);
                    // The positive listener is kind 1 and shares the same time and date
                    // references, so the picked time lands where the editor reads it.
                    DialogActionListener positiveListener = new DialogActionListener(timeRef, picker, binding, dateRef, context);
                    picker.addOnPositiveButtonClickListener(positiveListener);
                    DayClickListener negativeListener = new DayClickListener(timeRef, binding, dateRef, context);
                    picker.addOnNegativeButtonClickListener(negativeListener);
                    // The picker is shown in the editor fragment's child fragment manager under
                    // the tag time.
                    picker.show(editor.fragment.getChildFragmentManager(), "time");
                    return;
                }
            case 1:
                {
                    Ref.ObjectRef timeRef = (Ref.ObjectRef) this.first;
                    MaterialTimePicker picker = (MaterialTimePicker) this.target;
                    SettingsBinding binding = (SettingsBinding) this.container;
                    Ref.ObjectRef dateRef = (Ref.ObjectRef) this.second;
                    Context context = (Context) this.host;
                    // The hour is taken modulo 24 so LocalTime.of gets a value from 0 to 23; an
                    // hour of 24 would become 0.
                    timeRef.element = LocalTime.of(picker.getHour() % 24, picker.getMinute());
                    // Rebinding after the store lets the editor show the new time next to the
                    // date.
                    PlannerEntryEditor.bindDateAndTime(context, dateRef, binding, timeRef);
                    return;
                }
            case 2:
                {
                    CycleFragment fragment = (CycleFragment) this.host;
                    SettingsBinding binding = (SettingsBinding) this.target;
                    Ref.ObjectRef dateRef = (Ref.ObjectRef) this.first;
                    Ref.ObjectRef timeRef = (Ref.ObjectRef) this.second;
                    BottomSheetDialog dialog = (BottomSheetDialog) this.container;
                    CalendarViewModel viewModel = fragment.getViewModel();
                    // inputField, avatarView, actionButton and titleView are cast to a switch, two
                    // sliders and a second switch; a binding holding other view types makes these
                    // casts throw ClassCastException.
                    boolean checked = ((MaterialSwitch) binding.inputField).isChecked();
                    LocalDate startDate = (LocalDate) dateRef.element;
                    // Slider values are floats truncated toward zero, so 27.9 becomes 27.
                    int firstSliderValue = (int) ((Slider) binding.avatarView).getValue();
                    int secondSliderValue = (int) ((Slider) binding.actionButton).getValue();
                    Object timeValue = timeRef.element;
                    LocalTime time = (LocalTime) timeValue;
                    // The reminder time is kept only while the titleView switch is on; otherwise
                    // PillSettings gets null even if a time was picked.
                    LocalTime reminderTime = (LocalTime) (!((MaterialSwitch) binding.titleView).isChecked() ? null : timeValue);
                    PillSettings pillSettings = new PillSettings(checked, startDate, firstSliderValue, secondSliderValue, reminderTime);
                    Member session = viewModel.currentSession();
                    // Without a current session nothing is saved, but the dialog still closes
                    // below.
                    if (session != null) {
                        PhotoUploadViewModel.launch(viewModel, new l0(viewModel, session, pillSettings, null, 15), 3);
                    }
                    dialog.dismiss();
                    return;
                }
            case 3:
                {
                    Ref.ObjectRef timeRef = (Ref.ObjectRef) this.first;
                    MaterialTimePicker picker = (MaterialTimePicker) this.host;
                    SettingsBinding binding = (SettingsBinding) this.target;
                    Ref.ObjectRef otherRef = (Ref.ObjectRef) this.second;
                    CycleFragment fragment = (CycleFragment) this.container;
                    // This is the same modulo-24 store as kind 1, but the cycle fragment's
                    // reminder rows are redrawn instead of the editor.
                    timeRef.element = LocalTime.of(picker.getHour() % 24, picker.getMinute());
                    CycleFragment.bindReminderRows(otherRef, timeRef, binding, fragment);
                    return;
                }
            default:
                {
                    Iterable selectedDays = (Set) this.first;
                    Set initialDays = (Set) this.second;
                    ContextBinder binder = (ContextBinder) this.host;
                    LocalDate rangeStart = (LocalDate) this.target;
                    Dialog dialog = (Dialog) this.container;
                    // An unchanged selection skips all work and only closes the dialog.
                    if (!selectedDays.equals(initialDays)) {
                        CalendarViewModel viewModel = (CalendarViewModel) binder.viewModel;
                        Intrinsics.checkNotNull(rangeStart);
                        Member session = viewModel.currentSession();
                        // The session, the screen state and the member's own cycle must all be
                        // present; if any is null the dialog closes without saving.
                        if (session != null) {
                            CycleScreenState value = (CycleScreenState) viewModel.uiState.getValue();
                            if (value != null) {
                                OwnCycle own = value.own;
                                if (own != null) {
                                    List periods = own.periods;
                                    CycleOverview overview = own.overview;
                                    LocalDate today = viewModel.today();
                                    Iterable loggedPeriods = (Iterable) overview.loggedPeriods;
                                    // The map is sized for the logged periods with a floor of 16,
                                    // and a later span with the same start date replaces an
                                    // earlier one.
                                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(loggedPeriods, 10));
                                    int mapCapacity = capacity < 16 ? 16 : capacity;
                                    LinkedHashMap spansByStart = new LinkedHashMap<>(mapCapacity);
                                    for (Object span : loggedPeriods) {
                                        spansByStart.put(((PhaseSpan) span).start, span);
                                    }
                                    Iterable periodItems = (Iterable) periods;
                                    ArrayList periodsInRange = new ArrayList<>();
                                    for (Object item : periodItems) {
                                        PeriodRecord record = (PeriodRecord) item;
                                        // Only records starting between rangeStart and today, both
                                        // inclusive, take part; older or future records are
                                        // neither matched nor removed.
                                        if (!record.start.isBefore(rangeStart) && !record.start.isAfter(today)) {
                                            periodsInRange.add(item);
                                        }
                                    }
                                    LinkedHashSet usedIds = new LinkedHashSet<>();
                                    ArrayList changedPeriods = new ArrayList<>();
                                    ArrayList selectedInRange = new ArrayList<>();
                                    for (Object item : selectedDays) {
                                        LocalDate day = (LocalDate) item;
                                        // Selected days outside the same window are ignored, so
                                        // edits only cover rangeStart through today.
                                        if (!day.isBefore(rangeStart) && !day.isAfter(today)) {
                                            selectedInRange.add(item);
                                        }
                                    }
                                    Set selectedSet = CollectionsKt.toSet(selectedInRange);
                                    // Merges consecutive selected days into date ranges.
                                    ArrayList ranges = new ArrayList<>();
                                    // Example: selected days 3, 4, 5 and 8 sort and merge into
                                    // ranges 3..5 and 8..8, since a day extends the last range
                                    // only when it falls exactly one day after that range's end.
                                    for (LocalDate day : (List<LocalDate>) CollectionsKt.sorted(selectedSet)) {
                                        ClosedRange lastRange = (ClosedRange) CollectionsKt.lastOrNull(ranges);
                                        if (lastRange != null && Intrinsics.areEqual(((LocalDate) lastRange.getEndInclusive()).plusDays(1L), day)) {
                                            int lastIndex = CollectionsKt.getLastIndex(ranges);
                                            Comparable start = lastRange.getStart();
                                            Intrinsics.checkNotNullParameter(start, "<this>");
                                            Intrinsics.checkNotNullParameter(day, "that");
                                            ranges.set(lastIndex, RangesKt.rangeTo((LocalDate) start, day));
                                        } else {
                                            Intrinsics.checkNotNullParameter(day, "<this>");
                                            Intrinsics.checkNotNullParameter(day, "that");
                                            ranges.add(RangesKt.rangeTo(day, day));
                                        }
                                    }
                                    int rangeCount = ranges.size();
                                    int rangeIndex = 0;
                                    while (rangeIndex < rangeCount) {
                                        Object rangeItem = ranges.get(rangeIndex);
                                        rangeIndex++;
                                        ClosedRange range = (ClosedRange) rangeItem;
                                        Comparable rangeEnd = range.getEndInclusive();
                                        // A range that reaches today stays open.
                                        if (Intrinsics.areEqual((LocalDate) rangeEnd, today)) {
                                            rangeEnd = null;
                                        }
                                        LocalDate end = (LocalDate) rangeEnd;
                                        int periodCount = periodsInRange.size();
                                        int periodIndex = 0;
                                        Object match;
                                        // Finds the first record, in window order, that is not yet
                                        // used, starts on or before the range's end and ends on or
                                        // after its start, so it overlaps the range.
                                        while (true) {
                                            if (periodIndex >= periodCount) {
                                                match = null;
                                                break;
                                            }
                                            match = periodsInRange.get(periodIndex);
                                            periodIndex++;
                                            PeriodRecord record = (PeriodRecord) match;
                                            String recordId = record.id;
                                            LocalDate day = record.start;
                                            // usedIds stops one record from matching two ranges,
                                            // so only the first range that overlaps a record can
                                            // claim it.
                                            if (!usedIds.contains(recordId) && !day.isAfter((ChronoLocalDate) range.getEndInclusive())) {
                                                PhaseSpan span = (PhaseSpan) spansByStart.get(day);
                                                LocalDate spanEnd;
                                                // The record's effective end is the end of the
                                                // logged span with the same start if that is set,
                                                // else the record's own end, else its start, so an
                                                // open record counts as ending on its start day.
                                                if (span != null && (spanEnd = span.end) != null || (spanEnd = record.end) != null) {
                                                    day = spanEnd;
                                                }
                                                if (!day.isBefore((ChronoLocalDate) range.getStart())) {
                                                    break;
                                                }
                                            }
                                        }
                                        PeriodRecord matched = (PeriodRecord) match;
                                        String matchedId = matched != null ? matched.id : null;
                                        // A range with no overlapping record gets an empty id,
                                        // while a matched range reuses the record's id.
                                        String id = matchedId == null ? "" : matchedId;
                                        LocalDate start = (LocalDate) range.getStart();
                                        PeriodRecord updated = new PeriodRecord(id, start, end);
                                        if (matched != null) {
                                            usedIds.add(matched.id);
                                        }
                                        // Example: a record 2..4 matched to range 3..5 differs in
                                        // start and end, so PeriodRecord(id, 3, 5) is queued as
                                        // changed; a record already spanning 3..5 is not resent.
                                        if (matched == null || !Intrinsics.areEqual(matched.start, start) || !Intrinsics.areEqual(matched.end, end)) {
                                            changedPeriods.add(updated);
                                        }
                                    }
                                    ArrayList removedPeriods = new ArrayList<>();
                                    int periodCount = periodsInRange.size();
                                    int periodIndex = 0;
                                    while (periodIndex < periodCount) {
                                        Object item = periodsInRange.get(periodIndex);
                                        periodIndex++;
                                        // Records in the window that no range claimed are removed,
                                        // for example a record starting on the 12th once the 12th
                                        // is no longer selected.
                                        if (!usedIds.contains(((PeriodRecord) item).id)) {
                                            removedPeriods.add(item);
                                        }
                                    }
                                    ArrayList removedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removedPeriods, 10));
                                    int removedCount = removedPeriods.size();
                                    int removedIndex = 0;
                                    while (removedIndex < removedCount) {
                                        Object item = removedPeriods.get(removedIndex);
                                        removedIndex++;
                                        removedIds.add(((PeriodRecord) item).id);
                                    }
                                    SyncChanges syncChanges = new SyncChanges(changedPeriods, removedIds);
                                    // Changed records and removed ids go out together in one save
                                    // launched through the view model.
                                    PhotoUploadViewModel.launch(viewModel, new PeriodChangesSaveCoroutine(syncChanges, viewModel, session, null), 3);
                                }
                            }
                        }
                    }
                    // The dialog closes in every case once this branch finishes.
                    dialog.dismiss();
                    return;
                }
        }
    }

    /**
     * Kind 1: host holds the context and target the picker.
     */
    public DialogActionListener(Ref.ObjectRef first, MaterialTimePicker target, SettingsBinding container, Ref.ObjectRef second, Context host) {
        this.kind = 1;
        this.first = first;
        this.target = target;
        this.container = container;
        this.second = second;
        this.host = host;
    }

    /**
     * Kind 3: host holds the picker, target the binding and container the cycle fragment.
     */
    public DialogActionListener(Ref.ObjectRef first, MaterialTimePicker host, SettingsBinding target, Ref.ObjectRef second, CycleFragment container) {
        this.kind = 3;
        this.first = first;
        this.host = host;
        this.target = target;
        this.second = second;
        this.container = container;
    }

    /**
     * Kind 4, handled by the default branch: first is the current day selection, second the set it
     * is compared against, and target the earliest day the edit covers.
     */
    public DialogActionListener(Set first, Set second, ContextBinder host, LocalDate target, Dialog container) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.host = host;
        this.target = target;
        this.container = container;
    }

    /**
     * Kind 2: first holds the pill start date and second the reminder time.
     */
    public DialogActionListener(CycleFragment host, SettingsBinding target, Ref.ObjectRef first, Ref.ObjectRef second, BottomSheetDialog container) {
        this.kind = 2;
        this.host = host;
        this.target = target;
        this.first = first;
        this.second = second;
        this.container = container;
    }
}
