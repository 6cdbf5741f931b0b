// Stand-in for the companion of the RuStore SDK's SSL provider (e9.c_2, not served), read by
// app.datastore.CompositeTask case 3.
package o7;

public final class a_2 {
}
