package app.core3

import app.sync2.PocketBaseClient
import app.sync2.SyncManager

/**
 * The signed-in account as the profile screen reaches it on the backend: the outbox (sync) whose
 * realtime subscriptions are dropped before the account is deleted, and the client (client) that
 * asks the server to delete the account's data and reads its records for the export.
 */
class AccountService(@JvmField val sync: SyncManager, @JvmField val client: PocketBaseClient) {
    /** Reads the signed-in user's record from the server and gives its id; fails without a session. */
    suspend fun fetchAccountId(): String {
        val uid = sync.dataStore.uid.value ?: throw IllegalStateException("Not signed in")
        return client.requestJson("GET", "/api/collections/users/records/$uid", emptyMap(), null).getString("id")
    }
}
