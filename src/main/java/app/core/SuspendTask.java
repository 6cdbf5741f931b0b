/*
 * A single suspend lambda class that runs one of nine small coroutine bodies, chosen by taskType,
 * each working on a captured object and an input value. The coroutine machinery calls invoke with
 * the lambda argument and a continuation. invoke builds a fresh instance carrying captured and
 * input, usually through create, and runs invokeSuspend on it once with Unit. The bodies compare
 * owners, attach a lifecycle observer or cancel the job, download a small bitmap, check whether a
 * package is installed, run a blocking block tied to the parent job, read a file as text, remove
 * preference keys, or pass a screen state to a planner callback.
 */
package app.core;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.calendar.PlannerCallback;
import app.calendar2.CycleFragment;
import app.calendar2.CycleScreenState;
import app.core3.AppService;
import app.cycle.ConsentState;
import app.data.PackageRepository;
import app.logging.Logger;
import app.media.LoggerHolder;
import app.packages.PackageHolder;
import app.platform.AppContext;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.couples.push.ResultBox;
import kotlin.Lazy;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.JobKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch taken in create, invoke and invokeSuspend. Values 0 to 7 have their own
     * cases, and any other value, including the 8 that create uses, takes the default branch.
     */
    public final int taskType;
    /**
     * Fixed at construction and used by the chosen body, for example an Owner, a lifecycle scope,
     * a holder of a logger or repository, a block, an AppService or a PlannerCallback.
     */
    public final Object captured;
    /**
     * Per-run argument. For most types create sets it from the lambda's parameter, but types 2, 3
     * and the default copy it from the instance that create is called on.
     */
    public Object input;

    public SuspendTask(Object captured, Continuation completion, int taskType) {
        // Arity 2 counts the lambda parameter plus the continuation.
        super(2, completion);
        this.taskType = taskType;
        this.captured = captured;
    }

    public SuspendTask(Object input, Object captured, Continuation completion, int taskType) {
        super(2, completion);
        this.taskType = taskType;
        this.input = input;
        this.captured = captured;
    }

    /**
     * Fixes taskType at 4. The cast requires block to be a Kotlin Lambda instance, otherwise it
     * throws ClassCastException.
     */
    public SuspendTask(Function0 block, Continuation completion) {
        super(2, completion);
        this.taskType = 4;
        this.captured = (Lambda) block;
    }

    /**
     * obj is the resume value, and each branch passes it to throwOnFailure so that a failed Result
     * is rethrown before any work is done.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = null;
        // Starts true and serves as the boolean answer for types 0 and 3.
        boolean z = true;
        switch (this.taskType) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Yields true only when input and captured are the same reference and captured is
                // neither an OperationKind nor a ServiceLocator.
                if (((Owner) input) != ((Owner) this.captured) || (this.captured instanceof OperationKind) || (this.captured instanceof ServiceLocator)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 1:
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) input;
                androidx.lifecycle.LifecycleCoroutineScopeImpl lifecycleScope = (androidx.lifecycle.LifecycleCoroutineScopeImpl) this.captured;
                androidx.lifecycle.Lifecycle lifecycle = lifecycleScope.getLifecycle$lifecycle_common();
                // States are ordered DESTROYED < INITIALIZED, so only a destroyed lifecycle
                // reaches the else branch, which cancels the coroutine's Job instead of
                // registering the observer.
                if (lifecycle.getCurrentState().compareTo(androidx.lifecycle.Lifecycle.State.INITIALIZED) >= 0) {
                    lifecycle.addObserver(lifecycleScope);
                } else {
                    // If the context holds no Job this is null, and nothing is cancelled.
                    Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
                    if (job != null) {
                        job.cancel((CancellationException) null);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                LoggerHolder loggerHolder = (LoggerHolder) this.captured;
                String imageUrl = (String) input;
                ResultKt.throwOnFailure(obj);
                try {
                    // A blank URL throws here and is caught below, so it ends as a logged error
                    // and a null result.
                    if (StringsKt.isBlank(imageUrl)) {
                        throw new IllegalArgumentException("You have to provide a valid URL");
                    }
                    URLConnection openConnection = new URL(imageUrl).openConnection();
                    // getContentLength returns -1 when the size is unknown, and that passes this
                    // check. Only a declared size over 1048576 bytes is skipped, with a warning
                    // and a null result.
                    if (openConnection.getContentLength() > 1048576) {
                        ((Logger) loggerHolder.logger.getValue()).warn((Throwable) null, "Image size exceeds 1048576 bytes");
                    } else {
                        // try-with-resources closes the stream even if decoding throws.
                        try (InputStream inputStream = openConnection.getInputStream()) {
                            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
                            // decodeStream returns null for data it cannot decode, so undecodable
                            // content gives null rather than an error.
                            if (decodeStream != null) {
                                obj2 = decodeStream;
                            } else {
                                obj2 = null;
                            }
                        }
                    }
                    return obj2;
                } catch (Exception e) {
                    ((Logger) loggerHolder.logger.getValue()).error((Throwable) e, "Could not download image");
                    // Any exception, such as a malformed URL or an I/O error, is logged and
                    // returns null.
                    return obj2;
                }
            case 3:
                ResultKt.throwOnFailure(obj);
                String packageName = (String) input;
                PackageRepository repository = ((PackageHolder) this.captured).repository;
                repository.getClass();
                // Throws if packageName is null, before the package manager is consulted.
                Intrinsics.checkNotNullParameter(packageName, "packageName");
                AppContext appContext = repository.context;
                appContext.getClass();
                PackageManager packageManager = (PackageManager) appContext.packageManager;
                Intrinsics.checkNotNullParameter(packageManager, "<this>");
                // getPackageInfo throws for a package that is not installed. Any throwable clears
                // the flag, so the result is, for example, (name, true) when the package is
                // installed and (name, false) when it is not.
                try {
                    packageManager.getPackageInfo(packageName, 0);
                } catch (Throwable th) {
                    z = false;
                }
                return new Pair(packageName, Boolean.valueOf(z));
            case 4:
                ResultKt.throwOnFailure(obj);
                // The block runs on the calling thread, with a state object registered as a
                // completion handler on the parent Job taken from this context.
                CoroutineContext context = ((CoroutineScope) input).getCoroutineContext();
                Lambda block = (Lambda) this.captured;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    Job parentJob;
                    qa.v1_2 threadState = new qa.v1_2(parentJob = JobKt.getJob(context));
                    // With onCancelling and invokeImmediately both true, the handler fires as soon
                    // as the parent starts cancelling, or at once if it already is. The returned
                    // handle is stored on the state object.
                    threadState.c = parentJob.invokeOnCompletion(true, true, threadState);
                    AtomicIntegerFieldUpdater stateUpdater = qa.v1_2.d;
                    // Retries only when state 0 fails its compare-and-set. A state of 0 with a
                    // successful set, or a state of 2 or 3, goes on to run the block, and any
                    // other state ends in a throw.
                    while (true) {
                        int state = stateUpdater.get(threadState);
                        if (state != 0) {
                            // Any state other than working (0) or interrupting/interrupted (2, 3) is invalid
                            if (state != 2 && state != 3) {
                                qa.v1_2.b(state);
                                throw null;
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                            continue;
                        }
                        try {
                            // The block's return value becomes the task's result, and the finally
                            // step on the state object runs whether the block returns or throws.
                            return ((Function0) block).invoke();
                        } finally {
                            threadState.a();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt raised while the block runs reaches the caller as a
                    // CancellationException with the interrupt as its cause.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            case 5:
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope2 = (CoroutineScope) input;
                AppService appService = (AppService) this.captured;
                // Any throwable, such as a missing file, is turned into a failure value instead of
                // propagating, and either outcome is passed to ResultBox.box.
                Object result;
                try {
                    result = FilesKt.readText((File) ((Lazy) appService.getState()).getValue(), Charsets.UTF_8);
                } catch (Throwable th2) {
                    result = ResultKt.createFailure(th2);
                }
                return ResultBox.box(result);
            case 6:
                ResultKt.throwOnFailure(obj);
                MutablePreferences preferences = (MutablePreferences) input;
                // Removes each key in the service's list. Removing an absent key changes nothing,
                // and checkNotFrozen throws if the preferences may no longer be edited.
                for (Preferences.Key key : (List<Preferences.Key>) ((AppService) this.captured).getClient()) {
                    preferences.getClass();
                    Intrinsics.checkNotNullParameter(key, "key");
                    preferences.checkNotFrozen$datastore_preferences_core();
                    preferences.getPreferencesMap$datastore_preferences_core().remove(key);
                }
                return Unit.INSTANCE;
            case 7:
                CycleScreenState screenState = (CycleScreenState) input;
                ResultKt.throwOnFailure(obj);
                // A null state is skipped, so the callback only ever receives a non-null state.
                if (screenState != null) {
                    ((PlannerCallback) this.captured).applyState(screenState);
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Reads the fragment's screenState when the task runs rather than when it was
                // created, and skips the callback if it is null.
                CycleScreenState fragmentState = ((CycleFragment) input).screenState;
                if (fragmentState != null) {
                    ((PlannerCallback) this.captured).applyState(fragmentState);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Entry point for the coroutine machinery. Each call runs a fresh instance, so captured and
     * input are never shared between runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.taskType) {
            case 0:
                return ((SuspendTask) create((Owner) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                // Types 1, 6, 7 and the default discard the body's return value and always yield
                // Unit.
                SuspendTask suspendTask = (SuspendTask) create((CoroutineScope) obj, (Continuation) obj2);
                Unit instance = Unit.INSTANCE;
                suspendTask.invokeSuspend(instance);
                return instance;
            case 2:
                // obj is cast but ignored by create for this type, which keeps this instance's
                // input URL.
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                // Builds the instance directly instead of through create, reusing this instance's
                // input string and ignoring obj.
                return new SuspendTask((String) input, (PackageHolder) this.captured, (Continuation) obj2, 3).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                SuspendTask suspendTask2 = (SuspendTask) create((MutablePreferences) obj, (Continuation) obj2);
                Unit instance2 = Unit.INSTANCE;
                suspendTask2.invokeSuspend(instance2);
                return instance2;
            case 7:
                SuspendTask suspendTask3 = (SuspendTask) create((CycleScreenState) obj, (Continuation) obj2);
                Unit instance3 = Unit.INSTANCE;
                suspendTask3.invokeSuspend(instance3);
                return instance3;
            default:
                SuspendTask suspendTask4 = (SuspendTask) create((ConsentState) obj, (Continuation) obj2);
                Unit instance4 = Unit.INSTANCE;
                suspendTask4.invokeSuspend(instance4);
                return instance4;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.taskType) {
            case 0:
                SuspendTask suspendTask = new SuspendTask((Owner) this.captured, continuation, 0);
                suspendTask.input = obj;
                return suspendTask;
            case 1:
                SuspendTask suspendTask2 = new SuspendTask((androidx.lifecycle.LifecycleCoroutineScopeImpl) this.captured, continuation, 1);
                suspendTask2.input = obj;
                return suspendTask2;
            case 2:
                return new SuspendTask((String) input, (LoggerHolder) this.captured, continuation, 2);
            case 3:
                return new SuspendTask((String) input, (PackageHolder) this.captured, continuation, 3);
            case 4:
                // The block constructor sets taskType to 4 by itself.
                SuspendTask suspendTask3 = new SuspendTask((Function0) (Lambda) this.captured, continuation);
                suspendTask3.input = obj;
                return suspendTask3;
            case 5:
                SuspendTask suspendTask4 = new SuspendTask((AppService) this.captured, continuation, 5);
                suspendTask4.input = obj;
                return suspendTask4;
            case 6:
                SuspendTask suspendTask5 = new SuspendTask((AppService) this.captured, continuation, 6);
                suspendTask5.input = obj;
                return suspendTask5;
            case 7:
                SuspendTask suspendTask6 = new SuspendTask((PlannerCallback) this.captured, continuation, 7);
                suspendTask6.input = obj;
                return suspendTask6;
            default:
                return new SuspendTask((CycleFragment) input, (PlannerCallback) this.captured, continuation, 8);
        }
    }
}
