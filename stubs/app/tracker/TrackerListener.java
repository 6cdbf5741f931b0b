// Stand-in for the fetch listener of the MyTracker remote-config SDK (not served), with the calls
// app.core3.AppService.syncTrackerEvents makes.
package app.tracker;

public interface TrackerListener {
    void onRequest(String request);

    void onStatusCode(int code);

    void onHttpError(TrackerSource source, int code);

    void onNotModified(TrackerSource source);

    void onSuccess(TrackerSource source);

    void onNetworkError(TrackerSource source, TrackerNetworkError error);

    void onFailure(TrackerSource source, Throwable error);

    void logError(Throwable error);
}
