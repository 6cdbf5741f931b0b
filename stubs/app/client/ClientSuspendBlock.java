// Stand-in for the push SDK's step run when the app comes to the foreground (app.client.ClientSuspendBlock,
// BackgroundTask kind 7).
package app.client;

import kotlin.coroutines.Continuation;

public final class ClientSuspendBlock {
    public ClientSuspendBlock(Object owner, Continuation<?> completion) {
    }
}
