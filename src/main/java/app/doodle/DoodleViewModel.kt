package app.doodle

import androidx.lifecycle.viewModelScope
import app.chat.Ready
import app.core3.AppWorker
import app.couples.ui.PhotoUploadViewModel
import app.cycle.Doodle
import app.sync2.CoupleStatusRepository
import java.time.Clock
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The doodle composer's state: the couple's last doodles, read live for the paired session, and
 * the partner's name. Sending itself runs as the lifecycle task kind 17 (message plus
 * doodles record).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DoodleViewModel(
    @JvmField val session: StateFlow<Any?>,
    @JvmField val messages: AppWorker,
    @JvmField val doodles: CoupleStatusRepository,
    @JvmField val clock: Clock,
) : PhotoUploadViewModel() {

    @JvmField
    val state: StateFlow<DoodleScreen> = session.flatMapLatest { screenFor(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, DoodleScreen("", null, null, partnerLoading = true))

    /** The doodles of the session's couple keyed by their owner; nothing to show when unpaired. */
    @Suppress("UNCHECKED_CAST")
    private fun screenFor(value: Any?): Flow<DoodleScreen> {
        val ready = value as? Ready ?: return flowOf(DoodleScreen("", null, null))
        val partnerUid = ready.couple.partnerOf(ready.profile.uid)
        return (doodles.fetchDoodles(ready.couple.id) as Flow<Map<String, Doodle?>>).map { byOwner ->
            DoodleScreen(ready.partnerName, byOwner[partnerUid], byOwner[ready.profile.uid])
        }
    }

    /**
     * The send task reports through showMessage and closes the dialog itself (click kind 10), so
     * no send result is kept in the state and there is nothing to clear.
     */
    fun clearSendResult() {
    }
}
