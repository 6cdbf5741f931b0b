/*
 * Stores a metric name with its payload as raw bytes, with equality based on the content of the
 * bytes.
 */
package metrics.data

class PersistentMetricsEventDto(
    val name: String,
    val payload: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PersistentMetricsEventDto

        if (name != other.name) return false
        // ByteArray's own equals compares identity, so contentEquals is needed for two copies of
        // the same bytes to be equal.
        if (!payload.contentEquals(other.payload)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // contentHashCode matches contentEquals, so equal byte contents give equal hashes.
        result = 31 * result + payload.contentHashCode()
        return result
    }
}
