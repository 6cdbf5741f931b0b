package app.chat

/** The session state while signed out (no uid; CycleCoroutine kind 0). */
object ProfileFragment : SyncState
