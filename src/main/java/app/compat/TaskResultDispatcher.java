package app.compat;

import com.google.android.gms.common.api.Status;

public abstract class TaskResultDispatcher {
    /**
     * A c of zero or less completes with result. Otherwise the task fails with t4.k_2 when e is
     * set, else t4.d_2.
     */
    public static void dispatchStatus(Status status, Object result, n5.g_2 completionSource) {
        if (status.c <= 0) {
            completionSource.a.g(result);
            return;
        }
        completionSource.a(status.e != null ? new t4.k_2(status) : new t4.d_2(status));
    }
}
