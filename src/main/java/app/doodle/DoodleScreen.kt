package app.doodle

import app.cycle.Doodle
import app.cycle.Stroke

/**
 * What the doodle screen shows: the partner's and the user's last doodles, and the state of the
 * load and of the last send. partnerLoading is set until the first doodles arrive.
 */
data class DoodleScreen(
    @JvmField val partnerName: String,
    @JvmField val partner: Doodle?,
    @JvmField val user: Doodle?,
    @JvmField val partnerLoading: Boolean = false,
    @JvmField val sendSuccess: Any? = null,
    @JvmField val sendError: Any? = null,
) {
    /** The partner's strokes; none without a doodle. */
    @Suppress("UNCHECKED_CAST")
    val partnerStrokes: List<Stroke> get() = (partner?.strokes as List<Stroke>?) ?: emptyList()
}
