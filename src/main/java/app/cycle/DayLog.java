/*
 * Holds one day's log entry: the date, an optional flow level, symptom and mood sets, a list of
 * ProtectionType entries for intimacy, notes and a pill flag. The one-argument constructor builds
 * an empty entry, and copy builds a changed entry field by field from a bit mask while always
 * keeping the date. allIntimacyLogged checks the intimacy list for NONE entries. equals and
 * hashCode cover all seven fields.
 */
package app.cycle;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import app.support.HashCombiner;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class DayLog {
    public final LocalDate date;
    public final FlowLevel flow;
    public final Set symptoms;
    public final Set moods;
    public final List intimacy;

    public final String notes;
    public final boolean pillTaken;

    public DayLog(LocalDate date) {
        // Empty defaults: no flow, empty symptoms, moods and intimacy, empty notes and pill not
        // taken.
        this(date, (FlowLevel) null, EmptySet.INSTANCE, EmptySet.INSTANCE, EmptyList.INSTANCE, "", false);
    }

    public DayLog(LocalDate date, FlowLevel flow, Set symptoms, Set moods, List intimacy, String notes, boolean pillTaken) {
        // Only date and notes are null-checked; hashCode and allIntimacyLogged call into symptoms,
        // moods and intimacy directly, so those are expected to be non-null.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.date = date;
        this.flow = flow;
        this.symptoms = symptoms;
        this.moods = moods;
        this.intimacy = intimacy;
        this.notes = notes;
        this.pillTaken = pillTaken;
    }

    /** Copies the log, replacing only the fields whose bit is clear in {@code mask}. */
    public static DayLog copy(DayLog dayLog, FlowLevel flow, LinkedHashSet symptoms, LinkedHashSet moods, ArrayList intimacy, String notes, boolean pillTaken, int mask) {
        // The date always comes from dayLog, since no bit selects it. Bits: 2 flow, 4 symptoms, 8
        // moods, 16 intimacy, 32 notes, 64 pillTaken. Example: mask 66 (2 + 64) keeps flow and
        // pillTaken from dayLog and takes the other four from the arguments; mask 126 returns an
        // equal copy whatever is passed.
        LocalDate newDate = dayLog.date;
        FlowLevel newFlow = (mask & 2) != 0 ? dayLog.flow : flow;
        Set newSymptoms = (mask & 4) != 0 ? dayLog.symptoms : symptoms;
        Set newMoods = (mask & 8) != 0 ? dayLog.moods : moods;
        List newIntimacy = (mask & 16) != 0 ? dayLog.intimacy : intimacy;
        String newNotes = (mask & 32) != 0 ? dayLog.notes : notes;
        return new DayLog(newDate, newFlow, newSymptoms, newMoods, newIntimacy, newNotes, (mask & 64) != 0 ? dayLog.pillTaken : pillTaken);
    }

    public final boolean allIntimacyLogged() {
        // An empty list counts as not logged.
        if (this.intimacy.isEmpty()) {
            return false;
        }
        Iterable levels = this.intimacy;
        boolean allLogged = false;
        // Returns true only after every entry has been checked and none was NONE; the first NONE
        // breaks out with allLogged still false. Example: two entries that are both not NONE give
        // true, while a NONE in any position gives false.
        if (!(levels instanceof Collection) || !((Collection) levels).isEmpty()) {
            Iterator it = levels.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object element = it.next();
                    ProtectionType level = (ProtectionType) element;
                    if (level == ProtectionType.NONE) {
                        break;
                    }
                } else {
                    allLogged = true;
                    break;
                }
            }
        }
        return allLogged;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DayLog) {
                DayLog dayLog = (DayLog) other;
                if (Intrinsics.areEqual(this.date, dayLog.date) && this.flow == dayLog.flow && Intrinsics.areEqual(this.symptoms, dayLog.symptoms) && Intrinsics.areEqual(this.moods, dayLog.moods) && Intrinsics.areEqual(this.intimacy, dayLog.intimacy) && Intrinsics.areEqual(this.notes, dayLog.notes) && this.pillTaken == dayLog.pillTaken) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int dateHash = this.date.hashCode() * 31;
        FlowLevel flowLevel = this.flow;
        // Folds date, flow (0 when null), symptoms, moods, intimacy, notes and pillTaken in the
        // same order equals compares them.
        return Boolean.hashCode(this.pillTaken) + HashCombiner.combineString((this.intimacy.hashCode() + ((this.moods.hashCode() + ((this.symptoms.hashCode() + ((dateHash + (flowLevel == null ? 0 : flowLevel.hashCode())) * 31)) * 31)) * 31)) * 31, 31, this.notes);
    }

    public String toString() {
        return "DayLog(date=" + this.date + ", flow=" + this.flow + ", symptoms=" + this.symptoms + ", moods=" + this.moods + ", intimacy=" + this.intimacy + ", notes=" + this.notes + ", pillTaken=" + this.pillTaken + ')';
    }
}
