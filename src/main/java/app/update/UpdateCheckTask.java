/*
 * Bundles four coroutine bodies selected by kind. Kind 0 downloads the update manifest and parses
 * it into an UpdateInfo, kind 1 cancels and detaches a RequestManager's current request, kind 2
 * loads the sync cache file into a map keyed by id, and kind 3 trims a DiskCache and rebuilds its
 * journal when needed. create copies the kind and target into a new task bound to the given
 * continuation. invoke runs that copy's invokeSuspend straight away with Unit and returns whatever
 * it returns. Errors, including checked ones, escape unwrapped through sneakyThrow, except in kind
 * 2, which turns them into an empty map.
 */
package app.update;

import androidx.lifecycle.Lifecycle;

import okio.Okio;
import kotlin.io.CloseableKt;
import app.compat.JsonExtensionsKt;
import kotlin.io.TextStreamsKt;
import app.compat.Results;

import app.sync2.SyncEngine;

import kotlin.Result;
import kotlin.Unit;

import cache.DiskCache;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function2;

import imaging.RequestDelegate;
import imaging.RequestManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import targets.RequestTarget;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class UpdateCheckTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Typed by kind: UpdateManager for 0, RequestManager for 1, SyncEngine for 2 and DiskCache for
     * any other value.
     */
    public final Object target;

    public UpdateCheckTask(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new UpdateCheckTask((UpdateManager) this.target, continuation, 0);
            case 1:
                return new UpdateCheckTask((RequestManager) this.target, continuation, 1);
            case 2:
                return new UpdateCheckTask((SyncEngine) this.target, continuation, 2);
            default:
                return new UpdateCheckTask((DiskCache) this.target, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int kind = this.kind;
        Continuation completion = (Continuation) continuation;
        switch (kind) {
            case 0:
                return ((UpdateCheckTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((UpdateCheckTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((UpdateCheckTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((UpdateCheckTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0:
                    Results.throwOnFailure(result);
                    // The manifest address comes from the couples.update.url system property, with
                    // a built-in default when it is unset.
                    InputStream inputStream = UpdateManager.openConnection(System.getProperty("couples.update.url", "https://updates.example/update.json")).getInputStream();
                    Charset charset = Charsets.UTF_8;
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                    String body;
                    // The reader is closed on both paths; on failure, closeFinally closes it and
                    // the original error keeps propagating.
                    try {
                        body = TextStreamsKt.readText(bufferedReader);
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(bufferedReader, error);
                        }
                    }
                    bufferedReader.close();
                    JSONObject json = new JSONObject(body);
                    JSONObject notesObject = json.optJSONObject("notes");
                    String language = Locale.getDefault().getLanguage();
                    // Only two note languages are asked for here: a ru locale keeps ru, and every
                    // other language, for example fr, asks for en.
                    if (!Intrinsics.areEqual(language, "ru")) {
                        language = "en";
                    }
                    // These three keys are required; a missing one throws JSONException out of the
                    // task.
                    long versionCode = json.getLong("versionCode");
                    String versionName = json.getString("versionName");
                    String apkUrl = json.getString("apk");
                    String sha256 = json.optString("sha256");
                    // An empty or whitespace sha256 is stored as null, so UpdateInfo.sha256 is
                    // either a non-blank string or null.
                    if (StringsKt.isBlank(sha256)) {
                        sha256 = null;
                    }
                    // optString returns an empty string for a missing key, so notes is never null
                    // past this point; with no notes object at all it is also empty.
                    String notes = notesObject != null ? notesObject.optString(language) : null;
                    if (notes == null) {
                        notes = "";
                    }
                    // Fall back to the English notes when the localized ones are blank.
                    if (StringsKt.isBlank(notes)) {
                        notes = notesObject != null ? notesObject.optString("en") : null;
                        if (notes == null) {
                            notes = "";
                        }
                    }
                    return new UpdateInfo(versionCode, versionName, apkUrl, sha256, notes);
                case 1:
                    Results.throwOnFailure(result);
                    RequestManager manager = (RequestManager) this.target;
                    RequestDelegate delegate = manager.currentRequest;
                    // Cancels the job before detaching, and removes the target observer before the
                    // delegate itself from the same lifecycle.
                    if (delegate != null) {
                        Lifecycle lifecycle = delegate.lifecycle;
                        delegate.job.cancel(null);
                        RequestTarget requestTarget = delegate.target;
                        if (requestTarget != null) {
                            lifecycle.removeObserver(requestTarget);
                        }
                        lifecycle.removeObserver(delegate);
                    }
                    // Cleared even when there was no request, so the manager never keeps a
                    // reference to a cancelled delegate.
                    manager.currentRequest = null;
                    return Unit.INSTANCE;
                case 2:
                    Results.throwOnFailure(result);
                    SyncEngine engine = (SyncEngine) this.target;
                    Object entries;
                    try {
                        JSONArray array = new JSONArray(FilesKt.readText(engine.getCacheFile(), Charsets.UTF_8));
                        LinkedHashMap map = new LinkedHashMap();
                        entries = map;
                        int length = array.length();
                        for (int index = 0; index < length; index++) {
                            // Non-object entries are skipped; an entry with a repeated id replaces
                            // the earlier value but keeps the earlier position in iteration order.
                            JSONObject item = array.optJSONObject(index);
                            if (item != null) {
                                map.put(JsonExtensionsKt.optStringValue("id", item), item);
                            }
                        }
                    } catch (Throwable error) {
                        entries = Results.failure(error);
                    }
                    // A missing file or malformed JSON yields an empty map instead of an error, so
                    // callers always get a map.
                    if (entries instanceof Result.Failure) {
                        entries = MapsKt.emptyMap();
                    }
                    return entries;
                default:
                    Results.throwOnFailure(result);
                    DiskCache cache = (DiskCache) this.target;
                    // Locks the cache object, so code synchronized on it cannot run during the
                    // trim and rebuild.
                    synchronized (cache) {
                        if (!cache.initialized || cache.closed) {
                            return Unit.INSTANCE;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // A failed trim is only recorded in trimFailed; the journal check
                            // below still runs.
                            cache.trimToSize();
                        } catch (IOException trimError) {
                            cache.trimFailed = true;
                        }
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            int rebuild;
                            // Rebuilds only after 2000 or more redundant operations; for example,
                            // 1999 leaves the journal alone.
                            if (cache.redundantOpCount >= 2000) {
                                rebuild = 1;
                            } else {
                                rebuild = 0;
                            }
                            if (rebuild != 0) {
                                cache.rebuildJournal();
                            }
                        } catch (IOException rebuildError) {
                            cache.rebuildFailed = true;
                            // After a failed rebuild, the writer is swapped for a buffered sink
                            // over Okio.blackhole, which discards every byte, so later journal
                            // writes are dropped instead of failing.
                            cache.journalWriter = Okio.buffer(Okio.blackhole());
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
