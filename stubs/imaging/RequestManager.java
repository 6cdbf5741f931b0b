// Stand-in for Coil's ViewTargetRequestManager (coil.request), whose currentRequest field is private: the holder of a
// view's current request that app/update/UpdateCheckTask.java kind 1 (a copy of its dispose coroutine) clears.
package imaging;

public final class RequestManager {
    public RequestDelegate currentRequest;
}
