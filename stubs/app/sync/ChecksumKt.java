// Stand-in for an unidentified library-internal constant holder that app/io/HashKey.java (a library copy) reads.
package app.sync;

public final class ChecksumKt {
    public static final int empty = 0;
}
