// Stand-in for the fetch outcome of the MyTracker remote-config SDK (not served).
package app.trackerconfig;

public enum FetchStatus {
    SUCCESS,
    NOT_MODIFIED,
    ERROR
}
