// Stand-in for the push SDK's client start-up (target of BackgroundTask kind 7, which app/pushtoken names
// ServiceFactory, and the SDK state that kind 0 checks): the parts it reads. Nothing in the app builds these tasks and
// the SDK is not served.
package app.ixnorel;

import android.app.Application;
import di.NotServed;
import kotlin.coroutines.Continuation;

public final class PushClientSetup {
    /** The SDK's state, which kind 0 checks before deleting a token. */
    public static Object status;

    public Slot scopeHolder;
    public Slot configLoader;
    public Slot startupTask;
    public Slot appStateWatcher;
    public Application application;

    public static Object prepare(PushClientSetup setup, Continuation<?> continuation) {
        throw NotServed.error("PushClientSetup.prepare");
    }

    /** A lazily made SDK part. */
    public interface Slot {
        Object getValue();
    }
}
