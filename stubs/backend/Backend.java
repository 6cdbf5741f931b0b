// Stand-in for datatransport's TransportBackend as the uploader merged into app/session/SessionHolder.java names it.
package backend;

public interface Backend {
}
