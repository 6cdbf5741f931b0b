/*
 * Holds one of two kinds of state, depending on which constructor built it. The first constructor
 * takes a bit mask of defaulted arguments, fills the query fields and derives a pipe-joined key;
 * getCollection, getFile and predicate read those fields. The second constructor stores an
 * executor, a profile diagnostics callback, a name and a file, plus format bytes picked by API
 * level; openInputStream and postEvent use the executor and callback it stores. Several fields are
 * typed Object or Serializable so that both constructors can share them, and the cast each method
 * applies decides which kind of instance it needs.
 */
package app.sync2;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import androidx.profileinstaller.ProfileInstaller;
import org.json.JSONObject;

public final class AssetSource {
    public final Object callback;
    public final Serializable bytecodeSet;
    public boolean enabled;
    public Serializable fallbackSet;
    public final Object executor;
    public Object stateHolder;
    public final String name;
    public final Object key;

    public AssetSource(String name, String group, String label, Integer number, String detail, boolean enabled, Function1 fallback, int mask) {
        // Each set bit of the mask leaves the matching parameter at its default
        if ((mask & 2) != 0) {
            group = null;
        }
        if ((mask & 4) != 0) {
            label = null;
        }
        if ((mask & 8) != 0) {
            number = null;
        }
        if ((mask & 16) != 0) {
            detail = null;
        }
        // Bit 32 forces enabled to false. No branch checks bit 1, so name is always taken exactly
        // as passed.
        enabled = (mask & 32) != 0 ? false : enabled;
        this.name = name;
        this.executor = group;
        this.callback = label;
        this.fallbackSet = number;
        this.bytecodeSet = detail;
        this.enabled = enabled;
        this.stateHolder = fallback;
        // The key joins the five query parts with '|' and no length limit, and a null part shows
        // up as the text null; for example, name notes with every other part defaulted gives
        // notes|null|null|null|null.
        this.key = CollectionsKt.joinToString(CollectionsKt.listOf(name, group, label, number, detail), "|", "", "", -1, "...", null);
    }

    /**
     * Opens the asset through its file descriptor. A missing asset returns null rather than
     * throwing, and when the exception message mentions compression the callback first receives
     * the compressed-profile diagnostic.
     */
    public FileInputStream openInputStream(AssetManager manager, String path) throws IOException {
        try {
            return manager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((ProfileInstaller.DiagnosticsCallback) this.callback).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
            }
            return null;
        }
    }

    /**
     * The result code and data reach the callback on the executor, not on the calling thread; the
     * casts need an instance from the second constructor.
     */
    public void postEvent(int action, Serializable data) {
        ((Executor) this.executor).execute(() -> ((ProfileInstaller.DiagnosticsCallback) this.callback).onResultReceived(action, data));
    }

    public AssetSource(AssetManager assetManager, Executor executor, ProfileInstaller.DiagnosticsCallback callback, String flags, File path) {
        this.enabled = false;
        this.executor = executor;
        this.callback = callback;
        this.name = flags;
        this.key = path;
        int apiLevel = Build.VERSION.SDK_INT;
        // Format bytes for the running API level, null where none applies
        byte[] configArray;
        configArray = switch (apiLevel) {
            case 24, 25 -> p1.d_2.h;
            case 26 -> p1.d_2.g;
            case 27 -> p1.d_2.f;
            case 28, 29, 30 -> p1.d_2.e;
            case 31, 32, 33, 34 -> p1.d_2.d;
            // For example, levels 28, 29 and 30 all share one table, while any level under 24 or
            // above 34 stores null.
            default -> null;
        };
        this.bytecodeSet = configArray;
    }

    // The live query (first constructor): collection, filter (executor), sort (callback), page
    // size (fallbackSet), expand (bytecodeSet), the record predicate (stateHolder) and key.
    public String getCollection() {
        return name;
    }

    /** The query's key, which names its cache file. */
    public String getFile() {
        return (String) key;
    }

    /**
     * Runs the stored record function and unboxes its result, so stateHolder must hold a function
     * that returns a Boolean.
     */
    public boolean predicate(JSONObject record) {
        return (Boolean) ((Function1) stateHolder).invoke(record);
    }
}
