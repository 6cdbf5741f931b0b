// Stand-in for the lock of the RuStore SDK's dispatcher holders (not served).
package vd;

public final class f_2 {
    public static final Object a = new Object();

    private f_2() {
    }
}
