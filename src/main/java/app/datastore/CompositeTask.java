/*
 * Bundles fourteen small no-argument actions (cases 0 through 12 plus a default) into one
 * Function0, and caseId picks the branch when invoke runs. The argument and target fields carry
 * whatever objects the chosen case casts them to. The cases build file paths, set up TLS socket
 * factories and cached trust managers, query a content provider, detach a constraint listener, and
 * store metrics events in SQLite before scheduling a daily upload job. Any throwable, checked or
 * not, leaves invoke unchanged through rethrow. Callers must pair caseId with matching object
 * types, because every cast is unchecked and a mismatch throws ClassCastException.
 */
package app.datastore;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.PersistableBundle;

import c9.k_2;

import app.compat.ba_2;
import app.compat.PayloadSerializer;
import app.couples.push.ResultBox;
import app.event.Event;
import app.compat.r9_2;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import constraints.ConstraintController;
import constraints.ControllerStateReporter;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

import metrics.data.n_2;
import metrics.data.p_2;
import metrics.data.r_2;
import metrics.data.t_2;

import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService;

public final class CompositeTask extends Lambda implements Function0 {
    /**
     * Selects the branch of invoke; any value above 12 falls to the default branch.
     */
    public final int caseId;
    /**
     * First operand; its type depends on caseId, such as a Context, a Function1 or a repository.
     */
    public final Object argument;
    /**
     * Second operand, cast per case like argument; some cases ignore it.
     */
    public final Object target;

    public CompositeTask(Object argument, int caseId, Object target) {
        super(0);
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes caseId to 8, so invoke builds a t_2 from this component and context.
     */
    public CompositeTask(nc.a_2 component, Context context) {
        super(0);
        this.caseId = 8;
        this.argument = context;
        this.target = component;
    }

    @Override // fa.a_2
    public final Object invoke() {
        // The outer try passes every throwable, including checked IOException from case 3, to
        // rethrow.
        try {
            switch (caseId) {
                case 0: {
                    Context context = (Context) this.argument;
                    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                    DataStoreDelegate dataStoreDelegate = (DataStoreDelegate) this.target;
                    String str = dataStoreDelegate.fileName;
                    Intrinsics.checkNotNullParameter(str, "name");
                    // With fileName "settings" this gives "settings.preferences_pb", so the file
                    // becomes filesDir/datastore/settings.preferences_pb.
                    String h10 = Intrinsics.stringPlus(str, ".preferences_pb");
                    Intrinsics.checkNotNullParameter(h10, "fileName");
                    File filesDir = context.getApplicationContext().getFilesDir();
                    return new File(filesDir, Intrinsics.stringPlus("datastore/", h10));
                }
                case 1: {
                    // Applies the stored function to the target, unboxes the result and boxes it
                    // again for the caller.
                    Object value = ResultBox.unbox(((Function1) this.argument).invoke((k_2) this.target));
                    return ResultBox.box(value);
                }
                case 2: {
                    // Same unbox and rebox as case 1, but the function receives the target's field
                    // b rather than the target itself.
                    Object value = ResultBox.unbox(((Function1) this.argument).invoke(((d9.d_2) this.target).b));
                    return ResultBox.box(value);
                }
                case 3: {
                    o7.a_2 companion = e9.c_2.f;
                    y7.c_2 logger = (y7.c_2) this.argument;
                    Intrinsics.checkNotNullParameter(logger, "logger");
                    SSLContext sslContext;
                    try {
                        sslContext = SSLContext.getInstance("");
                        Intrinsics.checkNotNullExpressionValue(sslContext, "{\n                val pr\u2026e(protocol)\n            }");
                    } catch (NoSuchAlgorithmException e) {
                        // Falls back to plain TLS when the preferred protocol is unavailable
                        try {
                            // A failure here is logged and then surfaces as an IOException, so
                            // callers never get a null context.
                            sslContext = SSLContext.getInstance("TLS");
                        } catch (NoSuchAlgorithmException e2) {
                            logger.b(e2, "TLS algorithm not available");
                            throw new IOException("Failed to create SSL context", e2);
                        }
                        Intrinsics.checkNotNullExpressionValue(sslContext, "");
                    }
                    // No key managers are given, so no client certificate is offered; the single
                    // trust manager comes from the target's field a.
                    sslContext.init(new KeyManager[0], (TrustManager[]) new X509TrustManager[]{((e9.a_2) this.target).a},
                            new SecureRandom());
                    return sslContext.getSocketFactory();
                }
                case 4: {
                    Context context2 = ((e9.c_2) this.argument).a;
                    Context applicationContext = context2.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    k8.b_2 sdkUserHandleFactory = ((e9.c_2) this.argument).b;
                    y7.c_2 logger = ((e9.c_2) this.argument).c;
                    e9.b_2 cacheKey = new e9.b_2(applicationContext, sdkUserHandleFactory, logger);
                    // A static map shared by every caller, keyed by application context, handle
                    // factory and logger.
                    ConcurrentHashMap concurrentHashMap = e9.c_2.g;
                    e9.c_2 provider = (e9.c_2) this.argument;
                    y7.c_2 requestLogger = (y7.c_2) this.target;
                    e9.a_2 trustManagerHolder;
                    // Locking the map keeps the get and put together, so concurrent callers with
                    // equal keys create only one holder.
                    synchronized (concurrentHashMap) {
                        trustManagerHolder = (e9.a_2) concurrentHashMap.get(cacheKey);
                        if (trustManagerHolder == null) {
                            Set certificatePinSet = e9.c_2.a(provider);
                            k8.b_2 sdkUserHandleFactory2 = provider.b;
                            trustManagerHolder = new e9.a_2(certificatePinSet, sdkUserHandleFactory2, requestLogger);
                            concurrentHashMap.put(cacheKey, trustManagerHolder);
                        }
                    }
                    // Later calls with an equal key return this cached holder, and the pin set is
                    // not recomputed.
                    return trustManagerHolder;
                }
                case 5: {
                    File cacheDir = ((Context) this.argument).getCacheDir();
                    Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
                    // The path is cacheDir/tracer-lite-<target>/drops.json, so a target of "x"
                    // uses the folder tracer-lite-x.
                    return new ub.f_2(FilesKt.resolve(FilesKt.resolve(cacheDir, "tracer-lite-".concat((String) this.target)), "drops.json"));
                }
                case 6: {
                    ConstraintTracker tracker = ((ConstraintController) this.argument).tracker;
                    ControllerStateReporter listener = (ControllerStateReporter) this.target;
                    tracker.getClass();
                    // The tracker stops tracking once its last listener is gone.
                    tracker.removeListener(listener);
                    return Unit.INSTANCE;
                }
                case 7:
                    // Queries only the device_id_column column, with no selection or sort order,
                    // and returns the cursor to the caller.
                    return ((c5.b_2) this.argument).a.getContentResolver().query((Uri) this.target, new String[]{"device_id_column"}, null, null, null, null);
                case 8: {
                    nc.a_2 component = (nc.a_2) this.target;
                    nc.g_2 g_2Var = component.c;
                    // Wraps the component's store with a new q6.e_2, and reads f lazily through
                    // getValue.
                    return new t_2(new nc.g_2(g_2Var, new q6.e_2()), new nc.h_2((Context) this.argument), (r_2) component.f.getValue(), component.g);
                }
                case 9: {
                    p_2 repository = (p_2) this.argument;
                    ((q6.e_2) repository.f).getClass();
                    nc.g_2 eventStore = (nc.g_2) repository.c;
                    Event event = (Event) this.target;
                    nc.g_2 innerStore = (nc.g_2) eventStore.a;
                    innerStore.getClass();
                    // A fresh UUID per event labels the row and appears in the error message if
                    // the insert fails.
                    String uuid = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                    // The event is stored as UTF-8 bytes of its JSON form in a blob column.
                    byte[] bytes = PayloadSerializer.toJson(event).getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    Lazy databaseLazy = (Lazy) ((p2.l_2) innerStore.a).d;
                    ContentValues values = new ContentValues();
                    values.put("uuid", uuid);
                    values.put("metrics_event", bytes);
                    Object pendingJob;
                    long insertedId;
                    try {
                        ((SQLiteDatabase) databaseLazy.getValue()).beginTransactionNonExclusive();
                        SQLiteDatabase database = (SQLiteDatabase) databaseLazy.getValue();
                        pendingJob = null;
                        // SQLiteDatabase.insert returns the new row id, or -1 on failure instead
                        // of throwing.
                        insertedId = database.insert("metrics_event_table", null, values);
                        // Keeps only the newest 1000 events
                        ((SQLiteDatabase) databaseLazy.getValue())
                                .execSQL("DELETE FROM metrics_event_table\nWHERE _id NOT IN (\n    SELECT _id FROM metrics_event_table\n    ORDER BY _id DESC LIMIT 1000\n)");
                        ((SQLiteDatabase) databaseLazy.getValue()).setTransactionSuccessful();
                    } catch (Throwable error) {
                        try {
                            // Any failure inside the transaction is wrapped in mc.c_2, and the
                            // finally block still ends the transaction, rolling it back.
                            throw new mc.c_2(error);
                        } finally {
                            ((SQLiteDatabase) databaseLazy.getValue()).endTransaction();
                        }
                    }
                    ((SQLiteDatabase) databaseLazy.getValue()).endTransaction();
                    // The transaction has already ended here, so the failed insert is reported
                    // without leaving it open.
                    if (insertedId == -1L) {
                        String message = "Saving error " + r9_2.a(uuid);
                        Intrinsics.checkNotNullParameter(message, "message");
                        throw new mc.c_2(message, null);
                    }
                    // Starts sending and schedules the periodic upload job once
                    if (!repository.a) {
                        a1.t_2 sendAction = new a1.t_2(17, repository);
                        wd.c_2 task = new wd.c_2(sendAction);
                        Lazy dispatcherHolder = vd.e_2.a;
                        // The empty synchronized block only acquires and releases the lock before
                        // the dispatcher is read.
                        synchronized (vd.f_2.a) {
                        }
                        vd.a_2 dispatcher = (vd.a_2) vd.e_2.b.getValue();
                        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
                        // Starts the send task on the dispatcher, with the two n_2 callbacks for
                        // the repository, before any job scheduling.
                        q9.a_2.b(new wd.b_2(task, dispatcher), new n_2(repository, 0), new n_2(repository, 1));
                        Context context = ((nc.h_2) repository.d).a;
                        Object systemService = context.getSystemService(JobScheduler.class);
                        Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService(JobScheduler::class.java)");
                        JobScheduler scheduler = (JobScheduler) systemService;
                        Iterable allPendingJobs = scheduler.getAllPendingJobs();
                        Intrinsics.checkNotNullExpressionValue(allPendingJobs, "jobScheduler.allPendingJobs");
                        for (Object job : allPendingJobs) {
                            // Looks for an already pending job with the fixed id that the builder
                            // below also uses.
                            if (((JobInfo) job).getId() == 88123556) {
                                pendingJob = job;
                                break;
                            }
                        }
                        JobInfo info = (JobInfo) pendingJob;
                        // Schedules only if no such job exists or it was built with an older
                        // job_config_version, so repeated calls do not replace a current job.
                        if (info == null || info.getExtras().getInt("job_config_version", 0) < 1) {
                            ComponentName name = new ComponentName(context, SendMetricsEventJobService.class);
                            List<JobInfo> jobs = scheduler.getAllPendingJobs();
                            Intrinsics.checkNotNullExpressionValue(jobs, "jobScheduler.allPendingJobs");
                            int pendingCount = 0;
                            // Counts pending jobs that target the same service; the check against
                            // a negative count guards against int overflow.
                            if (!(jobs instanceof Collection) || !jobs.isEmpty()) {
                                Iterator<JobInfo> iterator = jobs.iterator();
                                while (iterator.hasNext()) {
                                    if (Intrinsics.areEqual(iterator.next().getService(), name) && ++pendingCount < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                            // Reusing the same job id means schedule replaces any older pending
                            // job with that id.
                            JobInfo.Builder builder = new JobInfo.Builder(88123556, name);
                            int unusedDurationValue = pa.a_2.d;
                            // Period of 1440 minutes, encoded as a duration and converted to milliseconds
                            int parseInt = Integer.parseInt("1440");
                            DurationUnit unit = DurationUnit.MINUTES;
                            Intrinsics.checkNotNullParameter(unit, "unit");
                            long duration;
                            // Minutes rank above seconds, so 1440 minutes takes the else branch
                            // below.
                            if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
                                duration = ba_2.a(parseInt, unit, DurationUnit.NANOSECONDS) << 1;
                                int ignored = pa.b_2.a;
                            } else {
                                long amount = parseInt;
                                DurationUnit nanos = DurationUnit.NANOSECONDS;
                                long maxAmount = ba_2.a(4611686018426999999L, nanos, unit);
                                // 1440 minutes is well within the nanosecond range, so the value
                                // is stored as 86,400,000,000,000 ns shifted left with low bit 0.
                                if (-maxAmount <= amount && amount <= maxAmount) {
                                    duration = ba_2.a(amount, unit, nanos) << 1;
                                    int ignored = pa.b_2.a;
                                } else {
                                    // Only for amounts too large for nanoseconds: the value is
                                    // converted to milliseconds, clamped, and tagged with low bit
                                    // 1.
                                    DurationUnit millis = DurationUnit.MILLISECONDS;
                                    Intrinsics.checkNotNullParameter(millis, "targetUnit");
                                    duration = (RangesKt.coerceIn(DurationUnitKt.toTimeUnit(millis).convert(amount, DurationUnitKt.toTimeUnit(unit)), -4611686018427387903L, 4611686018427387903L)
                                            << 1) + 1L;
                                    int ignored = pa.b_2.a;
                                }
                            }
                            long negativeInfinite = pa.a_2.c;
                            long infinite = pa.a_2.b;
                            // The low bit of the encoded value marks its unit: 0 means nanoseconds
                            // and 1 means milliseconds.
                            int unitFlag = (int) duration & 1;
                            long periodMillis;
                            // For 1440 minutes the flag is 0, so this fast path is skipped and the
                            // else branch converts the value.
                            if (unitFlag == 1 && duration != infinite && duration != negativeInfinite) {
                                periodMillis = duration >> 1;
                            } else {
                                DurationUnit millis = DurationUnit.MILLISECONDS;
                                Intrinsics.checkNotNullParameter(millis, "unit");
                                if (duration == infinite) {
                                    periodMillis = Long.MAX_VALUE;
                                } else if (duration == negativeInfinite) {
                                    periodMillis = Long.MIN_VALUE;
                                } else {
                                    // For 1440 minutes, rawValue is 86,400,000,000,000 ns, which
                                    // converts to 86,400,000 ms, one day.
                                    long rawValue = duration >> 1;
                                    DurationUnit sourceUnit;
                                    if (unitFlag == 0) {
                                        sourceUnit = DurationUnit.NANOSECONDS;
                                    } else {
                                        sourceUnit = millis;
                                    }
                                    Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
                                    periodMillis = DurationUnitKt.toTimeUnit(millis).convert(rawValue, DurationUnitKt.toTimeUnit(sourceUnit));
                                }
                            }
                            // Network type 1 is JobInfo.NETWORK_TYPE_ANY; setPersisted keeps the
                            // job across device reboots.
                            JobInfo.Builder periodicBuilder = builder.setPeriodic(periodMillis).setRequiredNetworkType(1)
                                    .setPersisted(true);
                            PersistableBundle bundle = new PersistableBundle();
                            bundle.putInt("pending_jobs_count", pendingCount);
                            // Writing version 1 makes the check above skip rescheduling on later
                            // calls.
                            bundle.putInt("job_config_version", 1);
                            scheduler.schedule(periodicBuilder.setExtras(bundle).build());
                        }
                        // Set even when an existing job was kept, so this repository instance
                        // never repeats the start and scheduling steps.
                        repository.a = true;
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    SendMetricsEventJobService sendMetricsEventJobService = (SendMetricsEventJobService) this.argument;
                    JobParameters jobParameters = (JobParameters) this.target;
                    // When the service's flag d is false, the job is finished right away, and
                    // false asks the scheduler not to reschedule it.
                    if (!sendMetricsEventJobService.d) {
                        sendMetricsEventJobService.jobFinished(jobParameters, false);
                    }
                    return Unit.INSTANCE;
                }
                case 11:
                    // Passes the target unchanged to method f of the argument and returns its
                    // result.
                    return ((y7.c_2) this.argument).f(this.target);
                case 12:
                    // Calls e on the target first and passes that result to method d of the
                    // argument.
                    return ((y7.c_2) this.argument).d(((w8.h_2) this.target).e());
                default:
                    ((wd.c_2) ((wd.b_2) this.argument).b).a((wd.d_2) this.target);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so the return statement only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so a checked exception leaves the method
        // without a throws clause.
        throw (T) thrown;
    }
}
