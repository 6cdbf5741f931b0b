// Stand-in for the VK push SDK's connection to the push service of a host app (app/calendar/ActionFunction.java
// case 7 picks the service component for a package through it); the SDK is not served.
package ud;

public class e_2 extends w8.h_2 {
    /** The SDK's logger: a(error, message) logs a warning. */
    public interface Log {
        void a(Throwable error, String message);
    }
}
