package app.session;

/**
 * R8-merged holder whose untyped slots take the role their creator gives them. The planner's entry
 * rows (item_entry, EntryAdapter) keep their card in a and b, subtitle in c, done box in d, title in
 * e, type icon in f and visibility icon in g.
 */
public final class x3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
