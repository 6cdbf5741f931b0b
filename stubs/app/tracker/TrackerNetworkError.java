// Stand-in for the network error of the MyTracker remote-config SDK (not served).
package app.tracker;

public final class TrackerNetworkError extends Exception {
    public TrackerNetworkError(String message) {
        super(message);
    }
}
