// Stand-in for datatransport's BackendRegistry (backend by name) as SessionHolder.uploadBatch calls it.
package backend;

public interface BackendRegistry {
    Backend get(String backendName);
}
