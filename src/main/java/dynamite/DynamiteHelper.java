/*
 * Gathers unrelated static helpers: a lazily built view model for a fragment, locale-aware text
 * for a relationship duration, a milestone and a countdown in days, and a process-wide class
 * loader. The text helpers only read Android plural and string resources from the given Context.
 * The class loader path runs getClassLoader, which caches into classLoader, then loadClassLoader,
 * which reads the context class loader of loaderThread after first filling that field through
 * findOrCreateThread. All three loader methods are synchronized on the class, so the cache and the
 * thread lookup never run twice at once.
 */
package dynamite;

import app.core.DispatchLambda;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import app.ustwo.couples.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.compat.StateHolderFactory;

import app.auth.ProfileRepository;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;


import app.cycle.Together;

import app.calendar.ModuleProvider;

import app.cycle.Milestone;

import app.couples.ui.ViewModelStoreProvider;



public abstract class DynamiteHelper {

    /**
     * Set by loadClassLoader from findOrCreateThread; while it is non-null, later loads only read
     * this thread's context class loader and do not search again.
     */
    public static volatile Thread loaderThread;
    /**
     * Cached result of getClassLoader; a null result is not cached, so the lookup repeats on the
     * next call.
     */
    public static volatile ClassLoader classLoader;

    /** The onboarding screens' view model (createFactory) under the name they call. */
    public static final ViewModelLazy viewModel(Fragment ownerFragment) {
        // Returns exactly what createFactory builds, a new ViewModelLazy for each call.
        return createFactory(ownerFragment);
    }

    // Builds the lazily created view model bound to the given fragment
    public static final ViewModelLazy createFactory(Fragment ownerFragment) {
        ModuleProvider extrasProducer = new ModuleProvider(6, ownerFragment);
        DispatchLambda ownerStore = new DispatchLambda(22, ownerFragment);
        DispatchLambda factoryProducer = new DispatchLambda(23, ownerStore);
        // LazyThreadSafetyMode.NONE does no locking, so this value must first be read from one
        // thread; both providers below share it, so it is computed once for each ViewModelLazy.
        Lazy vmField = StateHolderFactory.createByOrdinal(LazyThreadSafetyMode.NONE, factoryProducer);
        KClass vmClass = Reflection.getOrCreateKotlinClass(ProfileRepository.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(vmField, 0);
        ViewModelStoreProvider factoryMaker = new ViewModelStoreProvider(vmField, 1);
        // The requested view model type is ProfileRepository, and nothing is created until the
        // returned ViewModelLazy is read.
        return new ViewModelLazy(vmClass, storeProducer, extrasProducer, factoryMaker);
    }

    /**
     * Builds the parts in year, month, day order, drops the null ones and joins the rest with
     * single spaces. For years 1, months 0, days 3 the month part is skipped and the year and day
     * phrases are joined; when all three are zero, only the day phrase for 0 remains. Years -1,
     * months 0, days 0 gives an empty string, because a negative count leaves its part null and
     * also blocks the zero-days fallback.
     */
    public static String formatDuration(Context ctx, Together t) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(t, "t");
        int years = t.years;
        int months = t.months;
        // y holds a boxed count only when that count is positive; it is reset and reused for the
        // months.
        Integer y = null;
        if (t.years > 0) {
            y = years;
        }
        String yPart;
        String mPart;
        if (y != null) {
            int i = y;
            yPart = ctx.getResources().getQuantityString(R.plurals.years, i, Integer.valueOf(i));
        } else {
            yPart = null;
        }
        y = null;
        if (t.months > 0) {
            y = months;
        }
        if (y != null) {
            int i = y;
            mPart = ctx.getResources().getQuantityString(R.plurals.months, i, Integer.valueOf(i));
        } else {
            mPart = null;
        }
        // Days are shown when present, or alone when there are no years and months
        String dPart = null;
        // Tests the raw years and months rather than the null parts, so a negative count
        // suppresses this fallback.
        if (t.days > 0 || (years == 0 && months == 0)) {
            dPart = ctx.getResources().getQuantityString(R.plurals.days, t.days, Integer.valueOf(t.days));
        }
        // A limit of -1 turns off truncation, so the "..." marker is never appended, and the empty
        // prefix and postfix leave only the joined phrases.
        return CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{yPart, mPart, dPart}), " ", "", "", -1, "...", null);
    }

    /**
     * Picks the text by the ordinal of m.type, so the mapping depends on that enum's declaration
     * order. Ordinals 0 to 2 use m.value as both the plural quantity and the format argument, 3
     * formats partnerName into the text, and 4 takes no argument. Any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static String milestoneText(Context ctx, Milestone m, String partnerName) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(m, "m");
        int v = m.value;
        switch (m.type.ordinal()) {
            case 0:
                String quantityString = ctx.getResources().getQuantityString(R.plurals.milestone_anniversary, v, Integer.valueOf(v));
                Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                return quantityString;
            case 1:
                String quantityString2 = ctx.getResources().getQuantityString(R.plurals.milestone_months, v, Integer.valueOf(v));
                Intrinsics.checkNotNullExpressionValue(quantityString2, "getQuantityString(...)");
                return quantityString2;
            case 2:
                String quantityString3 = ctx.getResources().getQuantityString(R.plurals.milestone_days, v, Integer.valueOf(v));
                Intrinsics.checkNotNullExpressionValue(quantityString3, "getQuantityString(...)");
                return quantityString3;
            case 3:
                String string = ctx.getString(R.string.milestone_partner_birthday, partnerName);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            case 4:
                String string2 = ctx.getString(R.string.milestone_my_birthday);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static String daysUntilText(Context ctx, LocalDate today, LocalDate date) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(today, "today");
        // Signed day difference, cut to int. A date three days after today gives 3 and the in_days
        // plural, and a past date gives a negative number that takes the same branch.
        int d = (int) ChronoUnit.DAYS.between(today, date);
        if (d == 0) {
            String string = ctx.getString(R.string.today_lower);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        } else if (d != 1) {
            String quantityString = ctx.getResources().getQuantityString(R.plurals.in_days, d, Integer.valueOf(d));
            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
            return quantityString;
        } else {
            String string2 = ctx.getString(R.string.tomorrow_lower);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            return string2;
        }
    }

    /**
     * Only a non-null loader is kept, so every call retries while loadClassLoader keeps returning
     * null.
     */
    public static synchronized ClassLoader getClassLoader() {
        if (classLoader == null) {
            classLoader = loadClassLoader();
        }
        return classLoader;
    }

    /**
     * Returns null when no thread group is found, when reading the loader throws
     * SecurityException, or when the thread's context class loader is null, as it is for a thread
     * that findOrCreateThread has just created.
     */
    public static synchronized ClassLoader loadClassLoader() {
        ClassLoader classLoader2 = null;
        if (loaderThread != null) {
            // Locking the thread object does not stall on an idle DynamiteThread, because its
            // wait() releases that monitor.
            synchronized (loaderThread) {
                try {
                    classLoader2 = loaderThread.getContextClassLoader();
                } catch (SecurityException e) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.getMessage());
                }
            }
            return classLoader2;
        }
        // The thread is stored before its loader is read, so later calls take the branch above
        // even when this read yields null.
        loaderThread = findOrCreateThread();
        if (loaderThread != null) {
            synchronized (loaderThread) {
                try {
                    classLoader2 = loaderThread.getContextClassLoader();
                } catch (SecurityException e2) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e2.getMessage());
                }
            }
            return classLoader2;
        }
        return null;
    }

    // Reuses the "GmsDynamite" thread of the "dynamiteLoader" group, starting one when none exists
    public static synchronized Thread findOrCreateThread() {
        Thread locatedThread;
        // The search starts from the thread group of the main looper's thread.
        ThreadGroup topThreadGroup = Looper.getMainLooper().getThread().getThreadGroup();
        if (topThreadGroup == null) {
            locatedThread = null;
        } else {
            locatedThread = null;
            // Locking Void.class makes the lookup and creation of the group and thread atomic
            // among callers that take the same lock, so two such callers cannot both create them.
            synchronized (Void.class) {
                try {
                    // The counts are estimates, and enumerate copies at most this many entries
                    // while also walking nested groups, so a match may sit below the top group.
                    int numGroups = topThreadGroup.activeGroupCount();
                    ThreadGroup[] groups = new ThreadGroup[numGroups];
                    topThreadGroup.enumerate(groups);
                    ThreadGroup group = null;
                    int index = 0;
                    while (true) {
                        if (index >= numGroups) {
                            break;
                        }
                        ThreadGroup threadGroup = groups[index];
                        if ("dynamiteLoader".equals(threadGroup.getName())) {
                            group = threadGroup;
                            break;
                        }
                        index++;
                    }
                    if (group == null) {
                        // A missing group is created as a child of the main thread's group.
                        group = new ThreadGroup(topThreadGroup, "dynamiteLoader");
                    }
                    // Thread enumeration is likewise recursive and also covers threads in the
                    // group's subgroups.
                    int numThreads = group.activeCount();
                    Thread[] threads = new Thread[numThreads];
                    group.enumerate(threads);
                    Thread thread = null;
                    int i = 0;
                    while (true) {
                        if (i >= numThreads) {
                            break;
                        }
                        Thread checkThread = threads[i];
                        if ("GmsDynamite".equals(checkThread.getName())) {
                            thread = checkThread;
                            break;
                        }
                        i++;
                    }
                    if (thread == null) {
                        // The group constructor selects DynamiteThread mode 0, which waits at low
                        // priority until interrupted, so the thread stays alive and can be found
                        // again by name.
                        thread = new DynamiteThread(group, "GmsDynamite");
                        // The new thread is returned even if it cannot be set up or started
                        locatedThread = thread;
                        // The context class loader is cleared before start, so loadClassLoader
                        // reads null from a thread made here.
                        thread.setContextClassLoader(null);
                        thread.start();
                    }
                    locatedThread = thread;
                } catch (SecurityException e) {
                    // The exception is only logged, and the method returns whatever locatedThread
                    // held, which is null if enumeration failed.
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.getMessage());
                }
            }
        }
        return locatedThread;
    }
}
