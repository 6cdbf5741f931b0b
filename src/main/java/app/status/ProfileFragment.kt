package app.status

import androidx.lifecycle.viewModelScope
import app.chat.Ready
import app.sync.SessionMapper
import app.sync2.CoupleStatusRepository
import java.time.Clock
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * The status screen's view model (the name is the one StatusFragment uses for it): both partners'
 * last statuses, read live for the paired session. Setting the own status runs as the lifecycle
 * task kind 12.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ProfileFragment(
    @JvmField val session: StateFlow<Any?>,
    @JvmField val statuses: CoupleStatusRepository,
    @JvmField val clock: Clock,
) : TogetherViewModel(session) {

    /** Null until the session is paired and the statuses are read. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val uiState: StateFlow<StatusScreen?> = session.transformLatest { value ->
        if (value is Ready) {
            statuses.fetchStatuses(value.couple.id).collect(SessionMapper(this as FlowCollector<Any?>, value, 3))
        } else {
            emit(null)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null) as StateFlow<StatusScreen?>
}
