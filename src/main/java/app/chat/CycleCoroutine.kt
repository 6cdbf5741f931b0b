/*
 * Turns each incoming value into a downstream flow for one screen or data publisher.
 * CycleCoroutine is a suspend function of a collector and a value, and its kind picks one of the
 * top-level functions below. Each function casts the owner and the value, builds a flow from the
 * owner's repositories, and then either forwards it with emitAll or collects it into a mapper
 * object. A kind, owner or value of the wrong type fails its cast with ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat

import app.calendar.CalendarViewModel
import app.calendar2.CycleStateCombiner
import app.calendar2.DayStateLoader
import app.core3.AppService
import app.core3.ChatContext
import app.core3.ChatStore
import app.cycle.ChatState
import app.couples.ui.PhotoUploadViewModel
import app.doodle.DoodleViewModel
import chat.ChatViewModel
import app.partner.ReminderFlow
import app.partner.UpdateFlow
import app.sync.ActionFlow
import app.sync.SessionMapper
import app.sync.OpsMergeTask
import app.sync2.CoroutineWrapper
import app.sync2.CoupleStatusRepository
import app.sync2.AssetSource
import app.sync2.RemoteDataSource
import app.sync2.SummaryMatcher
import app.sync2.SyncQueries
import couples.profile.ProfileScreenCollector
import couples.profile.ProfileViewModel
import java.time.LocalDate
import java.time.YearMonth
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.calendar2.CalendarViewModel as CalendarViewModel2

/**
 * With a null input the flow built by ActionFlow is emitted instead of a store query. Otherwise
 * the store (cast to ChatStore) is observed at the input key, and transformLatest lets each new
 * store emission cancel the ChatTransform work of the previous one.
 */
internal suspend fun cycleChatContext(context: ChatContext, input: String?, scope: FlowCollector<Any?>) {
    val flow: Flow<Any?> = if (input == null) {
        ActionFlow(3, ProfileFragment)
    } else {
        (context.store as ChatStore).observe(input).transformLatest(ChatTransform(null, input, context, 0))
    }
    scope.emitAll(flow)
}

/**
 * Expects a Pair of (Ready?, Boolean); any other element types fail the casts with
 * ClassCastException.
 */
internal suspend fun cycleAppService(service: AppService, collector: FlowCollector<Any?>, pair: Pair<*, *>) {
    val repository = service.store as RemoteDataSource
    val member = pair.first as Ready?

    val booleanValue = pair.second as Boolean
    val flow: Flow<Any?> = if (member == null) {
        ActionFlow(3, null)
    } else {
        val summary = member.profile
        val uid = summary.uid
        // Queries run only when the profile tracks the cycle and the flag is true. Every other
        // case sends a Triple of couple id, uid and null through ActionFlow.
        if (summary.tracksCycle() && booleanValue) {
            val cycleSettings = repository.client.observeQuery(SyncQueries.idQuery("cycle_settings", uid, false))
            // distinctUntilChanged drops equal consecutive snapshots, so combine does not rebuild
            // the calendar state when a query re-emits unchanged data.
            val h1 = CoroutineWrapper(cycleSettings, 7).distinctUntilChanged()
            val periods = repository.client.observeQuery(SyncQueries.ownerQuery("periods", uid, "start"))
            val h3 = CoroutineWrapper(periods, 5).distinctUntilChanged()
            val h4 = repository.fetchDayLogs(uid)
            val h5 = repository.fetchCycleSharing(uid)
            val d = service.cache as Flow<*>
            // combine emits nothing until all five flows have produced a value. After that it
            // calls CalendarStateBuilder with the latest value of each flow whenever any one of
            // them emits. The fifth flow is the service cache cast to Flow.
            combine(h1, h3, h4, h5, d, CalendarStateBuilder(member, uid, null) as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)
        } else {
            ActionFlow(3, Triple(member.couple.id, uid, null))
        }
    }
    collector.emitAll(flow)
}

/**
 * Without a couple id, the couple side is an empty list from ActionFlow, so the combine below
 * still produces results from the member's own entries alone.
 */
internal suspend fun cycleCalendarVm(viewModel: CalendarViewModel, collector: FlowCollector<Any?>, state: Member) {
    val repo = viewModel.calendar
    val coupleId = state.coupleId
    val coupleFlow = if (coupleId == null) {
        ActionFlow(3, emptyList<Any>())
    } else {
        repo.fetchEntry(coupleId)
    }
    val memberFlow = repo.fetchOwnedEntries(state.profile.uid)
    collector.emitAll(combine(coupleFlow, memberFlow, OpsMergeTask(1, state, null) as suspend (Any?, Any?) -> Any?))
}

internal suspend fun cycleChatViewModel(viewModel: ChatViewModel, collector: FlowCollector<Any?>, input: Pair<*, *>) {
    val key = input.first as Pair<*, *>
    // The Number is truncated by toLong, so 12.9 becomes 12. It is then passed to messages as the
    // starting point, together with the String in the first slot of the inner pair.
    val since = (input.second as Number).toLong()
    val flow = viewModel.chat.messages(since, key.first as String)
    // Each emission of the message flow goes to PairCollector, which also holds the downstream
    // collector, the key pair and the view model.
    flow.collect(PairCollector(collector, key, viewModel, 2))
}

internal suspend fun cycleCoupleStatus(repo: CoupleStatusRepository, collector: FlowCollector<Any?>, member: Ready) {
    val flow = repo.fetchStatuses(member.couple.id)
    // The same SessionMapper type is used with tag 1 here, tag 2 for doodles and tag 3 in
    // cycleStateOnce.
    flow.collect(SessionMapper(collector, member, 1))
}

internal suspend fun cycleCalendarState(viewModel: CalendarViewModel2, collector: FlowCollector<Any?>, state: Member) {
    val repository = viewModel.cycle
    val summary = state.profile
    // Unlike cycleAppService, the fifth input here is the cycle_pills query rather than the
    // service cache, and no flag gates the queries.
    val cycleFlow: Flow<Any?> = if (!summary.tracksCycle()) {
        ActionFlow(3, null)
    } else {
        val uid = summary.uid
        val dataSource = repository.client
        val cycleSettings = dataSource.observeQuery(SyncQueries.idQuery("cycle_settings", uid, false))
        val h1 = CoroutineWrapper(cycleSettings, 7).distinctUntilChanged()
        val periods = dataSource.observeQuery(SyncQueries.ownerQuery("periods", uid, "start"))
        val h3 = CoroutineWrapper(periods, 5).distinctUntilChanged()
        val h4 = repository.fetchDayLogs(uid)
        val h5 = repository.fetchCycleSharing(uid)
        val pills = dataSource.observeQuery(SyncQueries.idQuery("cycle_pills", uid, false))
        val h6 = CoroutineWrapper(pills, 6).distinctUntilChanged()
        combine(h1, h3, h4, h5, h6, CycleStateCombiner(viewModel, null) as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)
    }
    val coupleId = state.coupleId
    val summaryFlow: Flow<Any?> = if (coupleId != null) {
        // A missing key falls back to an empty id
        val summaryId = state.couple?.partnerOf(state.profile.uid) ?: ""
        // The filter matches on both the summary id and the couple id, each escaped through
        // SyncQueries.quote before it is joined into the string.
        val summaries = repository.client.observeQuery(
            AssetSource(
                "summaries",
                "id = " + SyncQueries.quote(summaryId) + " && couple = " + SyncQueries.quote(coupleId),
                null, null, null, false,
                SummaryMatcher(summaryId, 1, coupleId), 60
            )
        )
        val h3 = CoroutineWrapper(summaries, 4).distinctUntilChanged()
        // Emitting null first keeps the combine below from waiting on the first summaries result.
        // The day state can therefore appear with a null summary and update once data arrives.
        h3.onStart { emit(null) }
    } else {
        ActionFlow(3, null)
    }
    val service = viewModel.calendarHelper
    // Both casts expect state flows. These always hold a current value, so they never hold back
    // combine, and setting a new month or selected date re-runs DayStateLoader with the latest
    // cycle and summary values.
    val month = service.cache as MutableStateFlow<YearMonth>
    val date = service.state as MutableStateFlow<LocalDate>
    collector.emitAll(combine(cycleFlow, summaryFlow, month, date, DayStateLoader(viewModel, state, null) as suspend (Any?, Any?, Any?, Any?) -> Any?))
}

internal suspend fun cycleDoodles(viewModel: DoodleViewModel, collector: FlowCollector<Any?>, member: Ready) {
    val flow = viewModel.doodles.fetchDoodles(member.couple.id)
    flow.collect(SessionMapper(collector, member, 2))
}

internal suspend fun cycleMemberFlow(viewModel: ProfileViewModel, collector: FlowCollector<Any?>, state: Member) {
    // Only the cycle sharing flow of the state's own uid is read, and each emission is handed to
    // ProfileScreenCollector together with the state.
    val flow = viewModel.cycle.fetchCycleSharing(state.profile.uid)
    flow.collect(ProfileScreenCollector(collector, state))
}

internal suspend fun cycleStateOnce(owner: app.status.ProfileFragment, collector: FlowCollector<Any?>, member: Ready) {
    val flow = owner.statuses.fetchStatuses(member.couple.id)
    flow.collect(SessionMapper(collector, member, 3))
}

/**
 * The transformLatest steps of the view models' flows and of the cycle summary publisher; kind
 * picks the body for [owner] and the incoming value: 0 a chat context, 1 the summary publisher
 * (cycleAppService), 2 the planner, 3 the chat, 4 the couple status, 5 the doodles, 6 a screen's
 * couple state, 7 the cycle screen, 9 the profile. The callers pass null for [completion], the
 * continuation slot of their constructor call.
 */
class CycleCoroutine(
    private val kind: Int,
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Kinds 0 to 7 each map to one function. Any other kind, 9 included, falls through to
     * cycleMemberFlow with a ProfileViewModel owner.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> cycleChatContext(owner as ChatContext, value as String?, collector)
            1 -> cycleAppService(owner as AppService, collector, value as Pair<*, *>)
            2 -> cycleCalendarVm(owner as CalendarViewModel, collector, value as Member)
            3 -> cycleChatViewModel(owner as ChatViewModel, collector, value as Pair<*, *>)
            4 -> cycleCoupleStatus(owner as CoupleStatusRepository, collector, value as Ready)
            5 -> cycleDoodles(owner as DoodleViewModel, collector, value as Ready)
            6 -> cycleStateOnce(owner as app.status.ProfileFragment, collector, value as Ready)
            7 -> cycleCalendarState(owner as CalendarViewModel2, collector, value as Member)
            else -> cycleMemberFlow(owner as ProfileViewModel, collector, value as Member)
        }
    }
}
