/*
 * One class serving many small callbacks: the kind given at construction picks the branch of the
 * one-argument invoke, and target is the captured object that branch casts and uses. The
 * two-argument invoke ignores kind and always calls save on a calendar view model target. Branches
 * count shared and private entries per day cell, turn enum values into localized labels, open an
 * entry editor, render collection elements, decorate day cells with cycle data, toggle moods or
 * symptoms in a day log, move a day sheet to a date, and forward back presses, colour picks and
 * sharing changes. A target that does not match its kind fails with ClassCastException at the
 * cast.
 */
package app.calendar;

import android.content.Context;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.l0;

import app.ustwo.couples.R;

import app.calendar2.CalendarViewModel;
import app.calendar2.DaySheet;
import app.calendar2.OwnCycle;
import app.character.CharacterBinding;
import app.chat.Member;
import app.compat.Sessions;
import app.couples.ui.PhotoUploadViewModel;
import app.cycle.CalendarEntry;
import app.cycle.CycleOverview;
import app.cycle.DayLog;
import app.cycle.DayStatus;
import app.cycle.Mood;
import app.cycle.ProtectionType;
import app.cycle.SharingSettings;
import app.cycle.StickerType;
import app.cycle.Symptom;
import app.pose.MascotDrawer;
import chat.ChatFragment;
import com.ralrotix.MainActivity;
import com.ralrotix.ui.art.CharacterView;
import couples.profile.ProfileFragment;
import couples.profile.ProfileViewModel;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.EmptyList;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import java.util.List;
import java.util.Set;
import java.time.LocalDate;

public final class CallbackDispatcher implements Function1, Function2 {
    /**
     * Selects the branch in invoke(Object); values 0 to 11 have their own cases and any other
     * value runs the profile sharing branch.
     */
    public final int kind;
    /**
     * Captured receiver whose runtime type must match what the kind's branch casts it to.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * The bound function reference form, with the reference's arity, receiver, owner, name,
     * signature and flags; only the receiver and kind are kept. Kind 1 is CalendarViewModel.save,
     * which the two-argument invoke calls.
     */
    public CallbackDispatcher(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        this.kind = kind;
        this.target = receiver;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((app.calendar.CalendarViewModel) this.target).save((CalendarEntry) p0, (CalendarEntry) p1);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // target maps a date to that day's entries; a date with no key counts as an empty
            // list. Example: entries shared, private, shared give sharedCount 2 and privateCount
            // 1, and the returned cell is a copy carrying those counts.
            case 0:
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.target;
                DayCell dayCell = (DayCell) p0;
                List list = (List) linkedHashMap.get(dayCell.date);
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                Iterable<CalendarEntry> iterable = list;
                boolean z = iterable instanceof Collection;
                int sharedCount = 0;
                // An empty collection skips counting and keeps 0; a counter that wraps negative
                // throws instead of returning a bad count.
                if (!z || !((Collection) iterable).isEmpty()) {
                    int counted = 0;
                    for (CalendarEntry calendarEntry : iterable) {
                        if (calendarEntry.shared && (counted = counted + 1) < 0) throw new ArithmeticException("Count overflow has happened.");
                    }
                    sharedCount = counted;
                }
                int privateCount = 0;
                if (!z || !((Collection) iterable).isEmpty()) {
                    int counted2 = 0;
                    for (CalendarEntry calendarEntry2 : iterable) {
                        if (!calendarEntry2.shared && (counted2 = counted2 + 1) < 0) throw new ArithmeticException("Count overflow has happened.");
                    }
                    privateCount = counted2;
                }
                return DayCell.copy$default(dayCell, null, sharedCount, privateCount, null, false, false, false, 3903);
            case 1:
                TextView textView = (TextView) this.target;
                ProtectionType protectionType = (ProtectionType) p0;
                Intrinsics.checkNotNullParameter(protectionType, "it");
                Context textContext = textView.getContext();
                int protectionRes;
                // Maps ProtectionType by ordinal, so adding or reordering its constants needs this
                // table changed; an ordinal above 6 throws NoWhenBranchMatchedException.
                switch (protectionType.ordinal()) {
                    case 0:
                        protectionRes = R.string.protection_none;
                        break;
                    case 1:
                        protectionRes = R.string.protection_condom;
                        break;
                    case 2:
                        protectionRes = R.string.protection_pill;
                        break;
                    case 3:
                        protectionRes = R.string.protection_iud;
                        break;
                    case 4:
                        protectionRes = R.string.protection_implant;
                        break;
                    case 5:
                        protectionRes = R.string.protection_withdrawal;
                        break;
                    case 6:
                        protectionRes = R.string.protection_other;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String string = textContext.getString(protectionRes);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            // The ObjectRef is created empty by PlannerFragment and shared with its state
            // collector; while its element is null, a tapped entry is ignored.
            case 2:
                Ref.ObjectRef objectRef = (Ref.ObjectRef) this.target;
                CalendarEntry calendarEntry3 = (CalendarEntry) p0;
                Intrinsics.checkNotNullParameter(calendarEntry3, "entry");
                PlannerEntryEditor plannerEntryEditor = (PlannerEntryEditor) objectRef.element;
                if (plannerEntryEditor != null) {
                    plannerEntryEditor.showEntryEditor(calendarEntry3.date, calendarEntry3);
                }
                return unit;
            case 3:
                ChatFragment chatFragment = (ChatFragment) this.target;
                StickerType stickerType = (StickerType) p0;
                Intrinsics.checkNotNullParameter(stickerType, "it");
                int stickerRes;
                // Twelve sticker ordinals, 0 to 11, map to strings in declaration order; any other
                // ordinal throws NoWhenBranchMatchedException.
                switch (stickerType.ordinal()) {
                    case 0:
                        stickerRes = R.string.sticker_love;
                        break;
                    case 1:
                        stickerRes = R.string.sticker_kiss;
                        break;
                    case 2:
                        stickerRes = R.string.sticker_hug;
                        break;
                    case 3:
                        stickerRes = R.string.sticker_lol;
                        break;
                    case 4:
                        stickerRes = R.string.sticker_miss_you;
                        break;
                    case 5:
                        stickerRes = R.string.sticker_grumpy;
                        break;
                    case 6:
                        stickerRes = R.string.sticker_sorry;
                        break;
                    case 7:
                        stickerRes = R.string.sticker_proud;
                        break;
                    case 8:
                        stickerRes = R.string.sticker_hungry;
                        break;
                    case 9:
                        stickerRes = R.string.sticker_sleepy;
                        break;
                    case 10:
                        stickerRes = R.string.sticker_good_morning;
                        break;
                    case 11:
                        stickerRes = R.string.sticker_good_night;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String strM = chatFragment.getString(stickerRes);
                Intrinsics.checkNotNullExpressionValue(strM, "getString(...)");
                return strM;
            case 4:
                // Element renderer for a collection's text form: an element that is the collection
                // itself prints as "(this Collection)", which keeps a self-containing collection
                // from recursing forever.
                return p0 == ((AbstractCollection) this.target) ? "(this Collection)" : String.valueOf(p0);
            case 5:
                OwnCycle ownCycle = (OwnCycle) this.target;
                DayCell c = (DayCell) p0;
                Intrinsics.checkNotNullParameter(c, "c");
                CycleOverview overview = ownCycle.overview;
                LocalDate localDate = c.date;
                // Status comes from the cycle overview, the intimacy mark from buildDayInfo (null
                // when it returns null), and the pill flag is true only when a log exists for the
                // date and has pillTaken set.
                DayStatus status = overview.statusOn(localDate);
                IntimacyDetail dayInfo = CalendarViewModel.buildDayInfo(ownCycle, localDate);
                IntimacyMark mark = dayInfo != null ? dayInfo.mark : null;
                DayLog dayLog = (DayLog) ownCycle.logs.get(localDate);
                return DayCell.copy$default(c, status, 0, 0, mark, dayLog != null && dayLog.pillTaken, false, false, 3311);
            case 6:
                Mood value = (Mood) this.target;
                DayLog it = (DayLog) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                Set set = it.moods;
                // Toggles one mood: already present means removed, absent means added. Example:
                // moods {a} toggled with a give {}, toggled with b give {a, b}; the rest of the
                // log is copied.
                return DayLog.copy(it, null, null, (LinkedHashSet) (set.contains(value) ? SetsKt.minus(set, value) : SetsKt.plus(set, value)), null, null, false, 119);
            case 7:
                Symptom symptom = (Symptom) this.target;
                DayLog it2 = (DayLog) p0;
                Intrinsics.checkNotNullParameter(it2, "it");
                Set set2 = it2.symptoms;
                // Same toggle rule as the mood case, applied to the log's symptoms.
                return DayLog.copy(it2, null, (LinkedHashSet) (set2.contains(symptom) ? SetsKt.minus(set2, symptom) : SetsKt.plus(set2, symptom)), null, null, null, false, 123);
            case 8:
                DaySheet daySheet = (DaySheet) this.target;
                LocalDate it3 = (LocalDate) p0;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Notes are saved while the previous date is still selected, before the sheet
                // moves to the new date.
                daySheet.saveNotes();
                daySheet.selectDate(it3);
                return unit;
            case 9:
                Context context = (Context) this.target;
                ProtectionType protectionType2 = (ProtectionType) p0;
                Intrinsics.checkNotNullParameter(protectionType2, "it");
                int protectionRes2;
                // Same ordinal table as the label case above, but the string comes from the
                // captured Context rather than a view's.
                switch (protectionType2.ordinal()) {
                    case 0:
                        protectionRes2 = R.string.protection_none;
                        break;
                    case 1:
                        protectionRes2 = R.string.protection_condom;
                        break;
                    case 2:
                        protectionRes2 = R.string.protection_pill;
                        break;
                    case 3:
                        protectionRes2 = R.string.protection_iud;
                        break;
                    case 4:
                        protectionRes2 = R.string.protection_implant;
                        break;
                    case 5:
                        protectionRes2 = R.string.protection_withdrawal;
                        break;
                    case 6:
                        protectionRes2 = R.string.protection_other;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String string2 = context.getString(protectionRes2);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            case 10:
                MainActivity mainActivity = (MainActivity) this.target;
                // p0 is the back-press callback itself; only its null check is done before the
                // activity's chooseSolo runs.
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) p0, "$this$addCallback");
                mainActivity.chooseSolo();
                return unit;
            case 11:
                CharacterBinding characterBinding = (CharacterBinding) this.target;
                int intValue = (Integer) p0;
                ((CharacterView) characterBinding.character).setBodyColor(MascotDrawer.PALETTE[Math.floorMod(intValue, 6)]);
                return unit;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                SharingSettings sharingSettings = (SharingSettings) p0;
                Intrinsics.checkNotNullParameter(sharingSettings, "it");
                ProfileViewModel viewModel = profileFragment.getViewModel();
                // With no current member in the session, the sharing change is dropped and nothing
                // is launched.
                Member member = Sessions.currentMember(viewModel.session);
                if (member != null) {
                    PhotoUploadViewModel.launch(viewModel, new l0(viewModel, member, sharingSettings, null, 21), 3);
                }
                return unit;
        }
    }
}
