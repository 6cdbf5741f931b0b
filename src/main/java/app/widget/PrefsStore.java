/*
 * Wraps one SharedPreferences file chosen at construction. Mode 1 uses "milestones", 2
 * "widget_state", 5 "pills", and other Context modes "doodle_widget"; the app constructor uses
 * "app". Writers clear the file before writing and commit with apply, so the previous state never
 * leaks into the new one. Readers map missing or unparsable values to defaults or null instead of
 * throwing. Dates and times are stored as ISO strings and parsed back through LocalDate and
 * LocalTime.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrotix.RalroTix;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.chat.WidgetState;

import app.cycle.PillSettings;
import app.cycle.StatusUpdate;
import app.cycle.Doodle;
import app.cycle.StrokeCodec;

public final class PrefsStore {
    public final SharedPreferences prefs;
    /**
     * Besides picking the file, this decides how many keys markNotified keeps: 50 for mode 1, 30
     * otherwise.
     */
    public final int mode;

    /**
     * The int argument is ignored and the mode is always 3.
     */
    public PrefsStore(SharedPreferences sharedPreferences, int unused) {
        mode = 3;
        prefs = sharedPreferences;
    }

    /**
     * Keys are the prefix plus a suffix, so "partner" reads partnerActivity, partnerUid,
     * partnerNote and partnerAt. Only a missing Activity key means there is no record. A missing
     * uid or note becomes "" and a missing time becomes 0.
     */
    public StatusUpdate readActivity(String str) {
        SharedPreferences sharedPreferences = this.prefs;
        String string = sharedPreferences.getString(str.concat("Activity"), null);
        if (string == null) {
            return null;
        }
        String uid = sharedPreferences.getString(str.concat("Uid"), "");
        if (uid == null) {
            uid = "";
        }
        String note = sharedPreferences.getString(str.concat("Note"), "");
        return new StatusUpdate(uid, string, note == null ? "" : note, sharedPreferences.getLong(str.concat("At"), 0L));
    }

    /**
     * Writes the same four suffixed keys that readActivity reads. A null update writes nothing,
     * and because the caller cleared the file first, a later read returns null.
     */
    public static void putActivityRecord(SharedPreferences.Editor editor, String str, StatusUpdate update) {
        if (update == null) {
            return;
        }
        editor.putString(str.concat("Uid"), update.uid);
        editor.putString(str.concat("Activity"), update.activityId);
        editor.putString(str.concat("Note"), update.note);
        editor.putLong(str.concat("At"), update.updatedAt);
    }

    /**
     * Uses the application context, so the store never holds on to the caller's context.
     */
    public PrefsStore(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                this.prefs = context.getApplicationContext().getSharedPreferences("milestones", 0);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(context, "context");
                this.prefs = context.getApplicationContext().getSharedPreferences("widget_state", 0);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(context, "context");
                this.prefs = context.getApplicationContext().getSharedPreferences("pills", 0);
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                this.prefs = context.getApplicationContext().getSharedPreferences("doodle_widget", 0);
                return;
        }
    }

    /**
     * A missing key and a string that LocalDate.parse rejects both give null. The Throwable is
     * wrapped as a Result failure and then mapped to null.
     */
    public LocalDate readDate(String str) {
        String string = this.prefs.getString(str, null);
        if (string == null) {
            return null;
        }
        Object success;

        try {
            success = LocalDate.parse(string);
        } catch (Throwable th) {
            success = ResultKt.createFailure(th);
        }
        return (LocalDate) (success instanceof Result.Failure ? null : success);
    }

    /** writePairState under the name the widget sync task calls. */
    public final void savePairState(PairState state) {
        writePairState(state);
    }

    public final void writePairState(PairState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // clear() drops every key in this file, including the uid, strokes and time from an
        // earlier partner, so a state without a partner leaves none behind.
        SharedPreferences.Editor editor = this.prefs.edit().clear();
        editor.putBoolean("paired", state.paired);
        editor.putString("partnerName", state.partnerName);
        Doodle partner = state.partner;
        if (partner != null) {
            editor.putString("uid", partner.uid);
            List emptyInts = StrokeCodec.EMPTY_INTS;
            // Strokes are encoded by StrokeCodec and joined with newlines. A limit of -1 means the
            // output is never truncated.
            editor.putString("strokes", CollectionsKt.joinToString(StrokeCodec.encodeStrokes(partner.strokes), "\n", "", "", -1, "...", null));
            editor.putLong("at", partner.updatedAt);
        }
        editor.apply();
    }

    /**
     * Never returns a null name. Each date is null when absent or unparsable.
     */
    public final DatesState readPairState() {
        boolean paired = prefs.getBoolean("paired", false);
        String partnerName = prefs.getString("partnerName", "");
        return new DatesState(
                paired,
                partnerName != null ? partnerName : "",
                readDate("since"),
                readDate("myBirthday"),
                readDate("partnerBirthday")
        );
    }

    /** writeCoupleState under the name the widget sync task calls. */
    public final void saveWidgetState(WidgetState state) {
        writeCoupleState(state);
    }

    /**
     * Clears first, then writes the pairing fields and both activity records under the "partner"
     * and "me" prefixes.
     */
    public final void writeCoupleState(WidgetState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        SharedPreferences.Editor editor = this.prefs.edit().clear();
        editor.putBoolean("paired", state.paired);
        editor.putString("uid", state.uid);
        editor.putString("coupleId", state.coupleId);
        editor.putString("partnerName", state.partnerName);
        editor.putInt("partnerColor", state.partnerColor);

        editor.putInt("myColor", state.myColor);
        putActivityRecord(editor, "partner", state.partner);
        putActivityRecord(editor, "me", state.me);
        editor.apply();
    }

    /**
     * Mirrors writeCoupleState: missing strings become "", missing colors become 0, and absent
     * activity records become null.
     */
    public final WidgetState readCoupleState() {
        boolean paired = prefs.getBoolean("paired", false);
        String uid = prefs.getString("uid", "");
        String coupleId = prefs.getString("coupleId", "");
        String partnerName = prefs.getString("partnerName", "");
        return new WidgetState(
                paired,
                uid != null ? uid : "",
                coupleId != null ? coupleId : "",
                partnerName != null ? partnerName : "",
                prefs.getInt("partnerColor", 0),
                readActivity("partner"),
                prefs.getInt("myColor", 0),
                readActivity("me")
        );
    }

    /**
     * Returns the pill settings paired with the set of taken dates. packDays defaults to 28 and
     * remindDaysBefore to 3. packStart and dailyReminder become null when missing or unparsable.
     */
    public final Pair readPackState() {
        SharedPreferences sharedPreferences = this.prefs;
        boolean enabled = sharedPreferences.getBoolean("enabled", false);
        String string = sharedPreferences.getString("packStart", null);
        Object success;
        if (string != null) {
            try {
                success = LocalDate.parse(string);
            } catch (Throwable th) {
                success = ResultKt.createFailure(th);
            }
        } else {
            success = null;
        }
        LocalDate date = success instanceof Result.Failure ? null : (LocalDate) success;
        int packDays = sharedPreferences.getInt("packDays", 28);
        int remindDaysBefore = sharedPreferences.getInt("remindDaysBefore", 3);
        String reminder = sharedPreferences.getString("dailyReminder", null);
        Object success2;
        if (reminder != null) {
            try {
                success2 = LocalTime.parse(reminder);
            } catch (Throwable th2) {
                success2 = ResultKt.createFailure(th2);
            }
        } else {
            success2 = null;
        }
        PillSettings settings = new PillSettings(enabled, date, packDays, remindDaysBefore, success2 instanceof Result.Failure ? null : (LocalTime) success2);
        Set set = SetsKt.emptySet();
        Set<String> stringSet = sharedPreferences.getStringSet("taken", set);
        Set<String> result = stringSet != null ? stringSet : set;
        ArrayList localDates = new ArrayList();
        // Taken entries that fail to parse are silently dropped. For example, a stored set with
        // one valid date and one bad string yields a single date.
        for (String value : result) {
            Object objSuccess;
            try {
                objSuccess = LocalDate.parse(value);
            } catch (Throwable err) {
                objSuccess = ResultKt.createFailure(err);
            }
            LocalDate localDate = (LocalDate) (objSuccess instanceof Result.Failure ? null : objSuccess);
            if (localDate != null) {
                localDates.add(localDate);
            }
        }
        return new Pair(settings, CollectionsKt.toSet(localDates));
    }

    // Records the key once; the stored history keeps only the most recent entries.
    public final boolean markNotified(String key) {
        switch (this.mode) {
            case 1: {
                Intrinsics.checkNotNullParameter(key, "key");
                SharedPreferences sharedPreferences = this.prefs;
                Set set = SetsKt.emptySet();
                Set stringSet = sharedPreferences.getStringSet("notified", set);
                if (stringSet != null) {
                    set = stringSet;
                }

                if (set.contains(key)) {
                    return false;
                } else {
                    sharedPreferences.edit().putStringSet("notified", CollectionsKt.toSet((Iterable) CollectionsKt.takeLast(CollectionsKt.toList(SetsKt.plus(set, key)), 50))).apply();
                    return true;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(key, "key");
                SharedPreferences sharedPreferences = this.prefs;
                Set set = SetsKt.emptySet();
                Set stringSet = sharedPreferences.getStringSet("notified", set);
                if (stringSet != null) {
                    set = stringSet;
                }
                if (set.contains(key)) {
                    return false;
                } else {
                    sharedPreferences.edit().putStringSet("notified", CollectionsKt.toSet((Iterable) CollectionsKt.takeLast(CollectionsKt.toList(SetsKt.plus(set, key)), 30))).apply();
                    return true;
                }
            }
        }
    }

    /**
     * Opens the "app" file with mode 4, so markNotified keeps 30 keys.
     */
    public PrefsStore(RalroTix app) {
        this.mode = 4;
        this.prefs = app.getSharedPreferences("app", 0);
    }
}
