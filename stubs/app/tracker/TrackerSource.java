// Stand-in for the config source of the MyTracker remote-config SDK (not served): where the config is fetched,
// for which tracker id.
package app.tracker;

public final class TrackerSource {
    public final String url;
    public final String trackerId;

    public TrackerSource(String url, String trackerId) {
        this.url = url;
        this.trackerId = trackerId;
    }
}
