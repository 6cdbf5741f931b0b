package app.status

import app.cycle.StatusUpdate

/** What the status screen shows of both partners: name, mascot colour and last status. */
data class StatusScreen(
    @JvmField val partnerName: String,
    @JvmField val partnerColor: Int,
    @JvmField val partnerLatest: StatusUpdate?,
    @JvmField val userColor: Int,
    @JvmField val userLatest: StatusUpdate?,
)
