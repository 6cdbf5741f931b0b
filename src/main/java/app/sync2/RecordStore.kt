package app.sync2

/**
 * The sign-in as the sync engine checks it. verify(false) and ensureSession(false) accept a session
 * already known to be valid; with true, or when none is, the session is checked with the server.
 * Both return whether a valid session exists.
 */
interface RecordStore {
    suspend fun verify(force: Boolean): Boolean

    suspend fun ensureSession(force: Boolean): Boolean
}
