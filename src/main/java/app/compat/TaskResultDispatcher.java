/*
 * Completes a TaskCompletionSource from a Play services Status. Success sets the given result;
 * otherwise it fails with ResolvableApiException when the status carries a resolution, else with
 * ApiException.
 */
package app.compat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskResultDispatcher {
    public static void dispatchStatus(Status status, Object result, TaskCompletionSource completionSource) {
        if (status.isSuccess()) {
            completionSource.setResult(result);
            return;
        }
        completionSource.setException(status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status));
    }
}
