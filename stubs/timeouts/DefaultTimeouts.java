// Stand-in for the push SDK's default timeout (timeouts.DefaultTimeouts.value in app/push/ComponentFactory.java), in
// seconds.
package timeouts;

public final class DefaultTimeouts {
    public static final int value = 30;

    private DefaultTimeouts() {
    }
}
