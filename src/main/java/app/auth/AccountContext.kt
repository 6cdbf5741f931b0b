package app.auth

import app.session.SessionHolder

/**
 * What the consent calls of AppService work with: the signed-in session (whose uid keys the local consent
 * records) and, once the sync engine runs, who to ask for a pull after a consent changed.
 */
class AccountContext(@JvmField val session: SessionHolder, @JvmField val syncScheduler: SyncScheduler? = null)

/** Asks for a sync pass, so that the server's copy of a changed consent replaces the local one. */
fun interface SyncScheduler {
    fun requestSync()
}
