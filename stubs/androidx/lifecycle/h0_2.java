// Stand-in for an R8-merged class of library lambdas. Kind 9 is CctTransportBackend's send step (private in
// datatransport), which the event uploader merged into app/session/SessionHolder.java calls; it is not reachable here.
// The push SDK's factory (app/push/ComponentFactory.java) builds its actions with it too; they only hold their owner.
package androidx.lifecycle;

import cct.HttpResponse;
import java.io.IOException;

public final class h0_2 {
    public final int kind;
    public final Object owner;

    public h0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The push SDK's token action over a preference holder (app/push/ComponentFactory.java group 11). */
    public h0_2(Object owner) {
        this(0, owner);
    }

    /** The push SDK's check that its state lets a worker run (app/pushtoken/BackgroundTask.kt kind 0); not served. */
    public static boolean f(Object status) {
        throw di.NotServed.error("h0_2.f");
    }

    public HttpResponse e(Object request) throws IOException {
        throw new IOException("CCT upload is not available");
    }
}
