/*
 * Wraps value as MetricsEventUuid(value=...); null prints as null.
 */
package app.compat;

public abstract class MetricsEventUuidFormatter {
    public static String formatValue(String value) {
        return "MetricsEventUuid(value=" + value + ")";
    }
}
