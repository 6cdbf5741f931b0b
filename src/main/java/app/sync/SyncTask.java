/*
 * Side-effect handler for values from several app streams, with the branch chosen by caseIndex.
 * Case 0 stores widget state and refreshes widgets, and case 1 reconciles calendar reminders with
 * WorkManager jobs. Case 2 stores pair state and refreshes doodle widgets, and case 3 writes
 * partner data for widgets and schedules milestones. Any other index persists pill settings and
 * schedules the pill jobs. create copies outer and caseIndex into a fresh instance holding the
 * input; invoke runs that instance's invokeSuspend at once and always returns Unit, so callers
 * never see a suspension or a branch result.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import app.chat.EmptyResult;
import app.chat.Ready;
import app.chat.SyncState;
import app.chat.WidgetState;
import app.compat.DoodleWidgetHelper;
import app.compat.HandshakeReader;
import app.compat.MilestoneScheduler;
import app.compat.TogetherWidgetUtil;
import app.cycle.CalendarEntry;
import app.cycle.ChatState;
import app.cycle.Couple;
import app.cycle.PillSettings;
import app.core3.ContextBinder;
import app.widget.PairState;
import app.widget.PrefsStore;
import app.widget.WidgetDefaults;

import com.ralrotix.RalroTix;
import com.ralrotix.notifications.PillPackWorker;
import com.ralrotix.notifications.PillTakeWorker;
import com.ralrotix.notifications.ReminderWorker;
import com.ralrotix.widget.DoodleWidgetProvider;
import com.ralrotix.widget.StatusRefreshWorker;
import com.ralrotix.widget.StatusWidgetProvider;
import com.ralrotix.widget.TogetherWidgetProvider;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class SyncTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared component that supplies the stores, preferences, application object and zone used by
     * every branch.
     */
    public final AppComponent outer;
    /**
     * The value being handled; its type depends on caseIndex, matching the casts in invoke.
     */
    public Object input;
    public final int caseIndex;

    public SyncTask(AppComponent appComponent, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.outer = appComponent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                SyncTask syncTask = new SyncTask(this.outer, continuation, 0);
                syncTask.input = obj;
                return syncTask;
            case 1:
                SyncTask syncTask2 = new SyncTask(this.outer, continuation, 1);
                syncTask2.input = obj;
                return syncTask2;
            case 2:
                SyncTask syncTask3 = new SyncTask(this.outer, continuation, 2);
                syncTask3.input = obj;
                return syncTask3;
            case 3:
                SyncTask syncTask4 = new SyncTask(this.outer, continuation, 3);
                syncTask4.input = obj;
                return syncTask4;
            default:
                SyncTask syncTask5 = new SyncTask(this.outer, continuation, 4);
                syncTask5.input = obj;
                return syncTask5;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                SyncTask syncTask = (SyncTask) create((WidgetState) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // The return value of invokeSuspend is discarded; every branch yields Unit anyway.
                syncTask.invokeSuspend(unit);
                return unit;
            case 1:
                SyncTask syncTask2 = (SyncTask) create((List) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                syncTask2.invokeSuspend(unit2);
                return unit2;
            case 2:
                SyncTask syncTask3 = (SyncTask) create((PairState) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                syncTask3.invokeSuspend(unit3);
                return unit3;
            case 3:
                SyncTask syncTask4 = (SyncTask) create((SyncState) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                syncTask4.invokeSuspend(unit4);
                return unit4;
            default:
                SyncTask syncTask5 = (SyncTask) create((Pair) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                syncTask5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        AppComponent appComponent = this.outer;
        switch (i) {
            case 0:
                RalroTix ralroTix = appComponent.app;
                WidgetState widgetState = (WidgetState) this.input;
                ResultKt.throwOnFailure(obj);
                // A null widget state is ignored: nothing is saved and no work changes.
                if (widgetState != null) {
                    appComponent.coupleStore.saveWidgetState(widgetState);
                    List widgetIds = StatusWidgetProvider.quickWidgetIds;
                    HandshakeReader.updateStatusWidgets(ralroTix);
                    int code = TogetherWidgetProvider.CODE;
                    TogetherWidgetUtil.updateAllWidgets(ralroTix);
                    if (widgetState.paired) {
                        // KEEP leaves an already-enqueued refresh job untouched, so repeated
                        // paired states do not restart its 15-minute period.
                        WorkManager.getInstance(ralroTix).enqueueUniquePeriodicWork("widget-refresh", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(StatusRefreshWorker.class, 15L, TimeUnit.MINUTES).setConstraints(WidgetDefaults.DEFAULTS).build());
                    } else {
                        // Unpairing stops the periodic refresh registered under the same unique
                        // name.
                        Intrinsics.checkNotNullExpressionValue(WorkManager.getInstance(ralroTix).cancelUniqueWork("widget-refresh"), "cancelUniqueWork(...)");
                    }
                }
                return unit;
            case 1:
                List list = (List) this.input;
                ResultKt.throwOnFailure(obj);
                if (list != null) {
                    ContextBinder contextBinder = appComponent.contextBinder;
                    // One "now" is captured so the future check and the delays computed later
                    // agree; only instants strictly after it survive, so every delay is positive.
                    long currentTimeMillis = System.currentTimeMillis();
                    ZoneId systemDefault = ZoneId.systemDefault();
                    Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefault(...)");
                    SharedPreferences sharedPreferences = (SharedPreferences) contextBinder.prefs;
                    Iterable<CalendarEntry> iterable = list;
                    ArrayList arrayList = new ArrayList<>();
                    for (Object obj3 : iterable) {
                        // Completed entries get no reminder; their old jobs are cancelled below
                        // because their keys are missing from the new map.
                        if (!((CalendarEntry) obj3).completed) {
                            arrayList.add(obj3);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList<>();
                    int size = arrayList.size();
                    int i2 = 0;
                    while (i2 < size) {
                        Object obj4 = arrayList.get(i2);
                        i2++;
                        CalendarEntry calendarEntry = (CalendarEntry) obj4;
                        calendarEntry.getClass();
                        Integer num = calendarEntry.remindMinutesBefore;
                        Instant minusSeconds = null;
                        if (num != null) {
                            int intValue = num.intValue();
                            LocalDate localDate = calendarEntry.date;
                            LocalTime localTime = calendarEntry.time;
                            if (localTime == null) {
                                localTime = CalendarEntry.DEFAULT_TIME;
                            }
                            // Reminder instant is the entry's local date and time in the system
                            // zone minus the lead minutes; 60L keeps the multiplication in long.
                            // Example: 09:00 with 30 minutes before gives 08:30 local.
                            minusSeconds = localDate.atTime(localTime).atZone(systemDefault).toInstant().minusSeconds(intValue * 60L);
                        }
                        Pair reminderPair = null;
                        if (minusSeconds != null) {
                            Long l = Long.valueOf(minusSeconds.toEpochMilli());
                            // Reminders at or before now are dropped rather than fired late.
                            if (!(l.longValue() > currentTimeMillis)) {
                                l = null;
                            }
                            if (l != null) {
                                long longValue = l.longValue();
                                // Key is unique per entry id and per shared ("s") or private ("p")
                                // kind; it is both the unique work name and the preference key.
                                String str = "reminder-" + (calendarEntry.shared ? "s" : "p") + "-" + calendarEntry.id;
                                // Fingerprint "epochMillis|title": a change to either the time or
                                // the title changes it and causes rescheduling.
                                StringBuilder sb = new StringBuilder();
                                sb.append(longValue);
                                sb.append('|');
                                sb.append(calendarEntry.title);
                                reminderPair = new Pair(str, new Triple(calendarEntry, l, sb.toString()));
                            }
                        }
                        if (reminderPair != null) {
                            arrayList2.add(reminderPair);
                        }
                    }
                    // If two entries produce the same key, the later one in the list wins.
                    Map map = MapsKt.toMap(arrayList2);
                    WorkManager workScheduler = WorkManager.getInstance((Context) contextBinder.context);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Every key stored in these preferences is treated as a reminder key: any key
                    // not in the new map has its job cancelled and its entry removed.
                    Set<String> keySet = sharedPreferences.getAll().keySet();
                    ArrayList arrayList3 = new ArrayList();
                    for (Object obj5 : keySet) {
                        if (!map.containsKey((String) obj5)) {
                            arrayList3.add(obj5);
                        }
                    }
                    int size2 = arrayList3.size();
                    int i3 = 0;
                    while (i3 < size2) {
                        Object obj6 = arrayList3.get(i3);
                        i3++;
                        String str2 = (String) obj6;
                        workScheduler.cancelUniqueWork(str2);
                        edit.remove(str2);
                    }
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        String str3 = (String) entry.getKey();
                        Triple reminderPayload = (Triple) entry.getValue();
                        CalendarEntry calendarEntry2 = (CalendarEntry) reminderPayload.getFirst();
                        long longValue2 = ((Number) reminderPayload.getSecond()).longValue();
                        String str4 = (String) reminderPayload.getThird();
                        // Only keys whose stored fingerprint differs, new keys included, are
                        // re-enqueued; unchanged reminders keep their existing job.
                        if (!Intrinsics.areEqual(sharedPreferences.getString(str3, null), str4)) {
                            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ReminderWorker.class).setInitialDelay(longValue2 - currentTimeMillis, TimeUnit.MILLISECONDS);
                            // The worker receives the title, the shared flag and the key's
                            // hashCode as an int id.
                            Pair[] entryArr = {new Pair("title", calendarEntry2.title), new Pair("shared", Boolean.valueOf(calendarEntry2.shared)), new Pair("id", Integer.valueOf(str3.hashCode()))};
                            Data.Builder dataBuilder = new Data.Builder();
                            for (int i4 = 0; i4 < 3; i4++) {
                                Pair entryPair = entryArr[i4];
                                String key = (String) entryPair.getFirst();
                                dataBuilder.put(key, entryPair.getSecond());
                            }
                            Data build = dataBuilder.build();
                            builder.setInputData(build);
                            // REPLACE drops any pending job for the key, so the new delay and data
                            // take effect.
                            workScheduler.enqueueUniqueWork(str3, ExistingWorkPolicy.REPLACE, builder.build());
                            edit.putString(str3, str4);
                        }
                    }
                    // Removals and new fingerprints are committed in one apply, after all jobs are
                    // enqueued or cancelled.
                    edit.apply();
                }
                return unit;
            case 2:
                PairState pairState = (PairState) this.input;
                ResultKt.throwOnFailure(obj);
                if (pairState != null) {
                    appComponent.pairStore.savePairState(pairState);
                    int code = DoodleWidgetProvider.CODE;
                    DoodleWidgetHelper.updateAllWidgets(appComponent.app);
                }
                return unit;
            case 3:
                RalroTix ralroTix2 = appComponent.app;
                SyncState syncState = (SyncState) this.input;
                ResultKt.throwOnFailure(obj);
                // EmptyResult leaves widget prefs and milestones alone; every other state is
                // written.
                if (!(syncState instanceof EmptyResult)) {
                    Ready ready = syncState instanceof Ready ? (Ready) syncState : null;
                    PrefsStore prefsStore = appComponent.widgetPrefs;
                    // A state that is not Ready is written as unpaired, with an empty partner name
                    // and null dates.
                    boolean z6 = ready != null;
                    String partnerName = ready != null ? ready.getPartnerName() : null;
                    String str3 = partnerName == null ? "" : partnerName;
                    Couple couple;
                    LocalDate localDate2 = (ready == null || (couple = ready.couple) == null) ? null : couple.togetherSince;
                    ChatState chatState;
                    LocalDate localDate3 = (ready == null || (chatState = ready.profile) == null) ? null : chatState.birthday;
                    ChatState chatState2;
                    LocalDate localDate4 = (ready == null || (chatState2 = ready.partner) == null) ? null : chatState2.birthday;
                    prefsStore.getClass();
                    // Dates are stored as ISO strings from LocalDate.toString, or null when
                    // missing.
                    prefsStore.prefs.edit().putBoolean("paired", z6).putString("partnerName", str3).putString("since", localDate2 != null ? localDate2.toString() : null).putString("myBirthday", localDate3 != null ? localDate3.toString() : null).putString("partnerBirthday", localDate4 != null ? localDate4.toString() : null).apply();
                    int code = TogetherWidgetProvider.CODE;
                    TogetherWidgetUtil.updateAllWidgets(ralroTix2);
                    if (ready != null) {
                        MilestoneScheduler.scheduleDaily(ralroTix2);
                        // Today's date comes from the component's zone rather than the system
                        // default.
                        LocalDate now = LocalDate.now(appComponent.zone);
                        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                        MilestoneScheduler.showMilestones(ralroTix2, now);
                    }
                }
                return unit;
            default:
                Pair settingsPair = (Pair) this.input;
                ResultKt.throwOnFailure(obj);
                PillSettings pillSettings = (PillSettings) settingsPair.getFirst();
                Set set = (Set) settingsPair.getSecond();
                RalroTix ralroTix3 = appComponent.app;
                Intrinsics.checkNotNullParameter(pillSettings, "settings");
                boolean z7 = pillSettings.enabled;
                LocalDate localDate5 = pillSettings.packStart;
                int i5 = pillSettings.packDays;
                int i6 = pillSettings.remindDaysBefore;
                LocalTime localTime2 = pillSettings.dailyReminder;
                Intrinsics.checkNotNullParameter(set, "taken");
                // Settings as PrefsStore reports them before this branch's edits are applied;
                // their dailyReminder is compared below to choose the work policy.
                PillSettings pillSettings2 = (PillSettings) new PrefsStore(ralroTix3, 5).readPackState().getFirst();
                SharedPreferences.Editor edit2 = ralroTix3.getApplicationContext().getSharedPreferences("pills", 0).edit();
                SharedPreferences.Editor putBoolean3 = edit2.putBoolean("enabled", z7);
                SharedPreferences.Editor putString12 = putBoolean3.putString("packStart", localDate5 != null ? localDate5.toString() : null);
                SharedPreferences.Editor putInt3 = putString12.putInt("packDays", i5);
                SharedPreferences.Editor putInt4 = putInt3.putInt("remindDaysBefore", i6);
                SharedPreferences.Editor putString13 = putInt4.putString("dailyReminder", localTime2 != null ? localTime2.toString() : null);
                // Only the seven most recent taken dates are stored: the set is sorted newest
                // first and the first seven are kept. Example: ten dates keep the latest seven; an
                // empty set stores an empty set.
                Iterable<LocalDate> iterable2 = (Iterable) CollectionsKt.take((Iterable) CollectionsKt.sortedWith(set, ComparisonsKt.reverseOrder()), 7);
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (LocalDate localDate6 : iterable2) {
                    arrayList4.add(localDate6.toString());
                }
                Set set2 = CollectionsKt.toSet(arrayList4);
                // One apply commits all pill fields and the taken set together.
                putString13.putStringSet("taken", set2).apply();
                WorkManager workScheduler2 = WorkManager.getInstance(ralroTix3);
                // Pill jobs are scheduled only when pills are enabled and a pack start is set;
                // otherwise both pill jobs are cancelled.
                if (z7 && localDate5 != null) {
                    LocalTime of = LocalTime.of(10, 0);
                    Intrinsics.checkNotNullExpressionValue(of, "of(...)");
                    LocalDateTime now2 = LocalDateTime.now();
                    LocalDateTime atTime = now2.toLocalDate().atTime(of);
                    // The first run is the next 10:00 strictly after now. Example: at 11:15 the
                    // delay is 22h45m, or 1365 minutes; at exactly 10:00 it moves to the next day.
                    if (!atTime.isAfter(now2)) {
                        atTime = atTime.plusDays(1L);
                    }
                    // toMinutes truncates, so a gap under a minute gives zero delay; KEEP leaves
                    // an existing pack job's schedule unchanged.
                    workScheduler2.enqueueUniquePeriodicWork("pills-pack-daily", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(PillPackWorker.class, 24L, TimeUnit.HOURS).setInitialDelay(Duration.between(now2, atTime).toMinutes(), TimeUnit.MINUTES).build());
                    if (localTime2 == null) {
                        // Without a daily reminder time there is no take job, even though the pack
                        // job stays scheduled.
                        workScheduler2.cancelUniqueWork("pills-take-daily");
                    } else {
                        // Replace the daily job only when the reminder time changed.
                        ExistingPeriodicWorkPolicy i7 = !Intrinsics.areEqual(pillSettings2.dailyReminder, localTime2) ? ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE : ExistingPeriodicWorkPolicy.KEEP;
                        LocalDateTime now3 = LocalDateTime.now();
                        LocalDateTime atTime2 = now3.toLocalDate().atTime(localTime2);
                        // Same next-occurrence rule as the pack job, using the user's reminder
                        // time instead of 10:00.
                        if (!atTime2.isAfter(now3)) {
                            atTime2 = atTime2.plusDays(1L);
                        }
                        workScheduler2.enqueueUniquePeriodicWork("pills-take-daily", i7, new PeriodicWorkRequest.Builder(PillTakeWorker.class, 24L, TimeUnit.HOURS).setInitialDelay(Duration.between(now3, atTime2).toMinutes(), TimeUnit.MINUTES).build());
                    }
                } else {
                    workScheduler2.cancelUniqueWork("pills-pack-daily");
                    workScheduler2.cancelUniqueWork("pills-take-daily");
                }
                return unit;
        }
    }
}
