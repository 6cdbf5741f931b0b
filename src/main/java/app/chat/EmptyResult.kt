package app.chat

/** The session state while it is not known yet (nothing loaded, or the couple record not synced yet). */
object EmptyResult : SyncState
