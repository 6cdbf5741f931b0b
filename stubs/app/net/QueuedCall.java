// Stand-in for OkHttp's RealCall.AsyncCall (internal) as the dispatcher merged into app.core3.AppService uses it:
// an enqueued call with its per-host counter and callback. Running it executes the call through the real
// okhttp3.Call API, reports to the callback and tells the dispatcher that it finished.
package app.net;

import app.core3.AppService;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class QueuedCall implements Runnable {
    public final NetworkCall call;
    public final Callback responseCallback;
    public final AtomicInteger callsPerHost = new AtomicInteger(0);

    public QueuedCall(NetworkCall call, Callback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        try {
            Response response = call.execute();
            responseCallback.onResponse(call, response);
        } catch (IOException e) {
            responseCallback.onFailure(call, e);
        } finally {
            call.client.dispatcher.finishAsyncCall(this);
        }
    }

    /** The call (OkHttp's RealCall, internal there): an okhttp3.Call whose exchanges can be cancelled. */
    public abstract static class NetworkCall implements Call {
        public final Client client;

        protected NetworkCall(Client client) {
            this.client = client;
        }

        public abstract void cancelExchanges(IOException cause);

        @Override
        public abstract Call clone();
    }

    /** The client of a call, as far as the dispatcher reaches into it: the dispatcher itself. */
    public static final class Client {
        public final AppService dispatcher;

        public Client(AppService dispatcher) {
            this.dispatcher = dispatcher;
        }
    }
}
