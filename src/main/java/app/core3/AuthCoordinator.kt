package app.core3

import app.session.SessionHolder
import app.sync2.AuthWatcher
import app.sync2.RecordStore
import app.sync2.ServiceHolder

/**
 * The sign-in check of the sync engine (AuthWatcher case 1): a session that a refresh has already
 * confirmed is trusted unless force is set; otherwise the token is refreshed with the server, one
 * refresh at a time. appService is the AppService whose awaitResult runs that refresh (its store is
 * the refresh call, its cache the scope it runs in).
 */
class AuthCoordinator(
    val sessionHolder: SessionHolder,
    val appService: AppService,
) : RecordStore, ServiceHolder {
    override val service: Any get() = appService
    override suspend fun verify(force: Boolean): Boolean = AuthWatcher(this, 1)(force) as Boolean

    override suspend fun ensureSession(force: Boolean): Boolean = verify(force)
}
