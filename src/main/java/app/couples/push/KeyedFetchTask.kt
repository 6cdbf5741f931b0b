/*
 * Fetches by one key through the shared context, using the worker for kind 0 and otherwise the
 * profile's requests.
 */
package app.couples.push

import app.core3.ChatContext
import profiles.ProfileRequest

class KeyedFetchTask(
    private val env: ChatContext,
    private val key: String,
    private val kind: Int,
) {
    suspend fun run(): Any? = when (kind) {
        0 -> {
            val worker = env.worker
            worker.runSuspend(key)
        }
        else -> {
            val profile = env.profile
            val requests = profile.requests
            requests.send(ProfileRequest(key))
        }
    }
}
