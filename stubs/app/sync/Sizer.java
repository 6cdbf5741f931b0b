// Stand-in for an unidentified library-internal helper that app/io/HashKey.java (a library copy) builds with a capacity.
package app.sync;

public final class Sizer {
    public final int capacity;

    public Sizer(int capacity) {
        this.capacity = capacity;
    }
}
