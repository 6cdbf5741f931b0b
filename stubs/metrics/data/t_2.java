// Stand-in for the RuStore metrics SDK's events repository (not served), as app.datastore.CompositeTask case 8
// builds it.
package metrics.data;

public final class t_2 {
    public final r_2 database;

    public t_2(nc.g_2 store, nc.h_2 contextHolder, r_2 database, Object settings) {
        this.database = database;
    }
}
