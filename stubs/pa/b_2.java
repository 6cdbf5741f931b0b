// Stand-in for a kotlin.time internal flag that app.datastore.CompositeTask reads after building a duration.
package pa;

public final class b_2 {
    public static final int a = 0;

    private b_2() {
    }
}
