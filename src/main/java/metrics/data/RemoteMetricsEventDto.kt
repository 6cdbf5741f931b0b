/*
 * Describes a metric event for remote sending by name, group, key, optional tag and attributes. It
 * has value equality over all five fields, and hashCode folds in the same fields in the same order
 * with the factor 31.
 */
package metrics.data

import model.MetricsPayload

class RemoteMetricsEventDto(
    val name: String,
    val group: String,
    val key: String,
    val tag: String?,
    val attributes: MetricsPayload,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RemoteMetricsEventDto

        if (name != other.name) return false
        if (group != other.group) return false
        if (key != other.key) return false
        if (tag != other.tag) return false
        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + key.hashCode()
        // A null tag contributes 0, so two events that both lack a tag and agree on the other
        // fields hash alike and compare equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + attributes.hashCode()
        return result
    }
}
