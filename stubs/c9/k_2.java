// Stand-in for a RuStore push SDK type (not served) that app.datastore.CompositeTask case 1 hands to a function.
package c9;

public final class k_2 {
}
