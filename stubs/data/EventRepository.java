// Stand-in for the push SDK's event repository (data.EventRepository in app/push/ComponentFactory.java).
package data;

public final class EventRepository {

    public EventRepository() {
    }
}
