/*
 * Handles the day sheet's period button. In close-only mode it dismisses the sheet and calls the
 * host callback. Otherwise it works out a period edit for the selected date and saves it. The edit
 * needs a tracking session and a loaded own cycle, and the date must be neither in the future nor
 * already inside cycleDays for today. It extends a period that ended the day before; failing that,
 * it moves back one that starts the day after; failing that, it creates a new period. It then
 * launches PeriodDeleteOrSaveCoroutine with the result.
 */
package app.calendar2;

import android.view.View;

import app.chat.Member;
import app.compat.DayFactsBuilder;
import app.cycle.CycleCalculator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.couples.ui.PhotoUploadViewModel;
import app.cycle.CycleOverview;
import app.cycle.PeriodRecord;
import app.cycle.PhaseSpan;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;

public final class DateClickListener implements View.OnClickListener {
    public final boolean closeOnly;

    public final DaySheet daySheet;

    public DateClickListener(boolean closeOnly, DaySheet daySheet) {
        this.closeOnly = closeOnly;
        this.daySheet = daySheet;
    }

    @Override
    public final void onClick(View view) {
        DaySheet daySheet = this.daySheet;
        if (this.closeOnly) {
            BottomSheetDialog dialog = daySheet.sheet;
            if (dialog != null) {
                dialog.dismiss();
            }
            daySheet.sheetHost.invoke();
            return;
        }
        CalendarViewModel calendarViewModel = daySheet.viewModel;
        LocalDate localDate = daySheet.selectedDate;
        Intrinsics.checkNotNullParameter(localDate, "date");
        Member memberCurrentSession = calendarViewModel.currentSession();
        if (memberCurrentSession != null) {
            // uiState starts as null, and its own cycle can be null too; in either case the click
            // does nothing.
            CycleScreenState cycleScreenState = (CycleScreenState) calendarViewModel.uiState.getValue();
            if (cycleScreenState != null) {
                OwnCycle ownCycle = cycleScreenState.own;
                if (ownCycle != null) {
                    List list = ownCycle.periods;
                    CycleOverview cycleOverview = ownCycle.overview;
                    LocalDate localDateToday = calendarViewModel.today();
                    int periodLength = cycleOverview.averagePeriod;
                    PeriodRecord periodRecord;
                    // For future dates and days already counted by cycleDays, periodRecord stays
                    // null, so nothing is saved.
                    if (!localDate.isAfter(localDateToday) && !DayFactsBuilder.cycleDays(cycleOverview, localDateToday).contains(localDate)) {
                        Iterable iterable = (Iterable) cycleOverview.loggedPeriods;
                        // Logged spans are indexed by start date so that a period's end can come
                        // from its span. With duplicate start dates, the last span wins.
                        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                        for (Object span : iterable) {
                            linkedHashMap.put(((PhaseSpan) span).start, span);
                        }

                        // A period ending the day before the selected date is extended to it.
                        PeriodRecord endingBefore = null;
                        for (Object item : list) {
                            PeriodRecord periodRecord2 = (PeriodRecord) item;
                            PhaseSpan phaseSpan = (PhaseSpan) linkedHashMap.get(periodRecord2.start);
                            // The span's end is preferred; the record's own end is used only when
                            // no span matches or the span has no end.
                            LocalDate localDate2 = phaseSpan != null ? phaseSpan.end : null;
                            if (localDate2 == null) {
                                localDate2 = periodRecord2.end;
                            }
                            // Example: a period ending on the 4th matches when the 5th is
                            // selected, since 4 + 1 = 5. A period with no end at all never
                            // matches.
                            if (Intrinsics.areEqual(localDate2 != null ? localDate2.plusDays(1L) : null, localDate)) {
                                endingBefore = periodRecord2;
                                break;
                            }
                        }
                        if (endingBefore != null) {
                            // The end moves to the selected date. When that date is today, the end
                            // is cleared instead and the period stays open.
                            periodRecord = PeriodRecord.copy(endingBefore, null, null, localDate.equals(localDateToday) ? null : localDate, 3);
                        } else {
                            // A period starting the day after the selected date is moved back to it.
                            PeriodRecord startingAfter = null;
                            for (Object item : list) {
                                if (Intrinsics.areEqual(((PeriodRecord) item).start, localDate.plusDays(1L))) {
                                    startingAfter = (PeriodRecord) item;
                                    break;
                                }
                            }
                            if (startingAfter != null) {
                                // Example: a period starting on the 6th, with the 5th selected,
                                // now starts on the 5th and keeps its end.
                                periodRecord = PeriodRecord.copy(startingAfter, null, localDate, null, 5);
                            } else {
                                // A new period is left open when it starts fewer than
                                // min(averagePeriod, 10) days before today. With averagePeriod 5,
                                // a date 2 days ago gives 2 < 5, so no end is set. A date 20 days
                                // ago gets an end of date + 4, a five-day period.
                                boolean recent = CycleCalculator.daysBetween(localDate, localDateToday) < Math.min(periodLength, 10);
                                periodRecord = new PeriodRecord("", localDate, recent ? null : localDate.plusDays(periodLength - 1L));
                            }
                        }
                    } else {
                        periodRecord = null;
                    }
                    if (periodRecord != null) {
                        // The save runs in a coroutine on the view model, using the session read
                        // above.
                        PhotoUploadViewModel.launchCoroutine(calendarViewModel, new PeriodDeleteOrSaveCoroutine(calendarViewModel, memberCurrentSession, periodRecord, null, 1), 3);

                    }
                }
            }
        }
    }
}
