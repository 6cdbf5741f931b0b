// Stand-in for the text form of the RuStore metrics SDK's event id (a value class, not served).
package app.compat;

public final class r9_2 {
    private r9_2() {
    }

    public static String a(String uuid) {
        return "MetricsEventUuid(value=" + uuid + ")";
    }
}
