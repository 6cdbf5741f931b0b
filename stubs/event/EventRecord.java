// Stand-in for datatransport's EventInternal as SessionHolder.uploadBatch reads it.
package event;

import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final EncodedEvent payload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final Integer code;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, EncodedEvent payload, Long eventMillis, Long uptimeMillis, Integer code,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.code = code;
        this.metadata = metadata;
    }

    /**
     * A missing key gives null here, unlike datatransport's EventInternal, whose lookup gives an
     * empty string instead.
     */
    public String getString(String key) {
        return metadata.get(key);
    }

    public int getInteger(String key) {
        String value = metadata.get(key);
        return value == null ? 0 : Integer.valueOf(value);
    }
}
