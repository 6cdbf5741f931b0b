// Stand-in for the RuStore metrics SDK's event (not served): a name, text data and a time, as
// app.compat.PayloadSerializer writes it to JSON and app.datastore.CompositeTask stores it.
package app.event;

import java.util.Map;

public final class Event {
    public final String name;
    public final Map data;
    public final long time;

    public Event(String name, Map data, long time) {
        this.name = name;
        this.data = data;
        this.time = time;
    }
}
