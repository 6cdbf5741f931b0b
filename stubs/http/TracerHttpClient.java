// Stand-in for OK Tracer's HTTP client (not served), which app/core/DispatchLambda.java case 9 builds with the
// Tracer user agent. Tracer's servers are not reached, so it keeps only its context.
package http;

import android.content.Context;

public final class TracerHttpClient {
    public final Context context;

    public TracerHttpClient(Context context, String userAgent) {
        this.context = context;
    }
}
