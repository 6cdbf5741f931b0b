package couples.profile

import app.chat.Member
import app.cycle.SharingSettings
import kotlinx.coroutines.flow.FlowCollector

/** The profile screen's state (CycleCoroutine kind 9): each sharing setting of [member] with the member. */
class ProfileScreenCollector(
    private val downstream: FlowCollector<Any?>,
    private val member: Member,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(ProfileScreen(member, value as SharingSettings))
    }
}
