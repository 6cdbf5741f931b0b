// Stand-in for the push SDK's client profile (ChatContext.profile in app/couples/push/KeyedFetchTask.kt and
// PrefetchTask.kt): the channel of key requests, and the refresh and fetch that need the SDK's servers (not served).
package profiles

import di.NotServed
import kotlinx.coroutines.channels.Channel

class ProfileSource {
    val requests = Channel<ProfileRequest>(Channel.UNLIMITED)

    suspend fun refresh(): Any? = throw NotServed.error("ProfileSource.refresh")

    suspend fun fetch(): Any? = throw NotServed.error("ProfileSource.fetch")
}
