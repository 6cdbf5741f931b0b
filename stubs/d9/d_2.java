// Stand-in for a RuStore push SDK holder (not served) whose value (b) app.datastore.CompositeTask case 2 hands to a
// function.
package d9;

public final class d_2 {
    public final Object b;

    public d_2(Object b) {
        this.b = b;
    }
}
