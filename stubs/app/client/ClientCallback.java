// Stand-in for the push SDK's callback on app state changes (app.client.ClientCallback, BackgroundTask kind 7).
package app.client;

public final class ClientCallback {
    public final int kind;

    public ClientCallback(Object owner, int kind) {
        this.kind = kind;
    }
}
