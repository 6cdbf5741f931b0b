/*
 * Kind 0 refreshes the context's profile, and any other kind fetches it, returning that result.
 */
package app.couples.push

import app.core3.ChatContext

class PrefetchTask(
    private val env: ChatContext,
    private val kind: Int,
) {
    suspend fun run(): Any? = when (kind) {
        0 -> env.profile.refresh()
        else -> env.profile.fetch()
    }
}
