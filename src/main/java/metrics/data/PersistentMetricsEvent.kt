/*
 * Holds a metric name with its MetricsPayload and gives it value equality. Two events are equal
 * when both fields are equal, and hashCode mixes the same two fields, so equal events land in the
 * same hash bucket.
 */
package metrics.data

import model.MetricsPayload

class PersistentMetricsEvent(
    val name: String,
    val payload: MetricsPayload,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PersistentMetricsEvent

        if (name != other.name) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }
}
