// Stand-in for the RuStore metrics SDK's storage failure (not served).
package mc;

public final class c_2 extends Exception {
    public c_2(Throwable cause) {
        super(cause);
    }

    public c_2(String message, Object unused) {
        super(message);
    }
}
