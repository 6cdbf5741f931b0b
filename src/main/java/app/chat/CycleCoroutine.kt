package app.chat

import app.calendar.CalendarViewModel
import app.calendar2.CycleStateCombiner
import app.calendar2.DayStateLoader
import app.core3.AppService
import app.core3.ChatContext
import app.core3.ChatStore
import app.couples.ui.PhotoUploadViewModel
import app.doodle.DoodleViewModel
import chat.ChatViewModel
import app.partner.ReminderFlow
import app.partner.UpdateFlow
import app.sync.ActionFlow
import app.sync.SessionMapper
import app.sync.StatusMerger
import app.sync2.CoroutineWrapper
import app.sync2.CoupleStatusRepository
import app.sync2.CycleRepository
import app.sync2.SubscriptionQuery
import app.sync2.SummaryDefault
import app.sync2.SummaryMatcher
import app.sync2.SyncQueries
import couples.profile.ProfileViewModel
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import app.calendar2.CalendarViewModel as CalendarViewModel2

/**
 * A null input skips the store and emits ActionFlow(3, ProfileFragment); otherwise the store is
 * observed for that input.
 */
internal suspend fun cycleChatContext(context: ChatContext, input: String?, scope: FlowCollector<Any?>) {
    val flow: Flow<Any?> = if (input == null) {
        ActionFlow(3, ProfileFragment)
    } else {
        ta.c0_2.m((context.store as ChatStore).observe(input), ChatTransform(null, input, context, 0))
    }
    scope.emitAll(flow)
}

/**
 * Expects a Pair of (Member?, Boolean); any other element types fail the casts with
 * ClassCastException.
 */
internal suspend fun cycleAppService(service: AppService, collector: FlowCollector<Any?>, pair: Pair<*, *>) {
    val repository = service.repository as CycleRepository
    val member = pair.first as Member?
    val booleanValue = pair.second as Boolean
    // A null member yields ActionFlow(3, null) and no repository subscriptions are opened.
    val flow: Flow<Any?> = if (member == null) {
        ActionFlow(3, null)
    } else {
        val summary = member.summary
        val uid = summary.uid
        // Cycle data is subscribed only when the member's summary is tracking and the flag is
        // true; otherwise the couple id and uid are emitted as a Triple.
        if (summary.isTracking() && booleanValue) {
            val cycleSettings = repository.dataSource.subscribe(SyncQueries.byUser("cycle_settings", uid, false))
            val h1 = ta.c0_2.f(CoroutineWrapper(cycleSettings, 7))
            // Periods are requested sorted by their "start" field.
            val periods = repository.dataSource.subscribe(SyncQueries.byUserSorted("periods", uid, "start"))
            val h3 = ta.c0_2.f(CoroutineWrapper(periods, 5))
            val h4 = repository.userFlow(uid)
            val h5 = repository.userDetailsFlow(uid)
            val d = service.selectedMonth as Flow<*>
            // combine emits nothing until all five sources have produced a value, and then
            // re-emits whenever any of them changes.
            combine(h1, h3, h4, h5, d, PartnerCycleCombiner(member, uid, null))
        } else {
            ActionFlow(3, Triple(member.couple.id, uid, null))
        }
    }
    collector.emitAll(flow)
}

/**
 * A state without a couple id gets an empty list in place of the couple stream, so the member
 * stream is still combined.
 */
internal suspend fun cycleCalendarVm(viewModel: CalendarViewModel, collector: FlowCollector<Any?>, state: ChatState) {
    val repo = viewModel.calendar
    val coupleId = state.coupleId()
    val coupleFlow = if (coupleId == null) {
        ActionFlow(3, emptyList<Any>())
    } else {
        repo.coupleFlow(coupleId)
    }
    val memberFlow = repo.memberFlow(state.summary.uid)
    collector.emitAll(combine(coupleFlow, memberFlow, StatusMerger(1, state, null)))
}

internal suspend fun cycleChatViewModel(viewModel: ChatViewModel, collector: FlowCollector<Any?>, input: Pair<*, *>) {
    val key = input.first as Pair<*, *>
    // Number is cast rather than Long, so an Int is accepted too.
    val since = (input.second as Number).toLong()
    val flow = viewModel.chat.messages(since, key.first as String)
    flow.collect(PairCollector(collector, key, viewModel, 2))
}

internal suspend fun cycleCoupleStatus(repo: CoupleStatusRepository, collector: FlowCollector<Any?>, member: Member) {
    val flow = repo.observe(member.couple.id)
    flow.collect(SessionMapper(collector, member, 1))
}

internal suspend fun cycleCalendarState(viewModel: CalendarViewModel2, collector: FlowCollector<Any?>, state: ChatState) {
    val repository = viewModel.repository
    val summary = state.summary
    // Each input to the final combine needs a flow in both branches, because combine only emits
    // after every source has emitted once.
    val cycleFlow: Flow<Any?> = if (!summary.isTracking()) {
        ActionFlow(3, null)
    } else {
        val uid = summary.uid
        val dataSource = repository.dataSource
        val cycleSettings = dataSource.subscribe(SyncQueries.byUser("cycle_settings", uid, false))
        val h1 = ta.c0_2.f(CoroutineWrapper(cycleSettings, 7))
        val periods = dataSource.subscribe(SyncQueries.byUserSorted("periods", uid, "start"))
        val h3 = ta.c0_2.f(CoroutineWrapper(periods, 5))
        val h4 = repository.userFlow(uid)
        val h5 = repository.userDetailsFlow(uid)
        val pills = dataSource.subscribe(SyncQueries.byUser("cycle_pills", uid, false))
        val h6 = ta.c0_2.f(CoroutineWrapper(pills, 6))
        combine(h1, h3, h4, h5, h6, CycleStateCombiner(viewModel, null))
    }
    val coupleId = state.coupleId()
    val summaryFlow: Flow<Any?> = if (coupleId != null) {
        // A missing key falls back to an empty id
        val summaryId = state.keys?.idFor(state.summary.uid) ?: ""
        val summaries = repository.dataSource.subscribe(
            SubscriptionQuery(
                "summaries",
                "id = " + SyncQueries.quote(summaryId) + " && couple = " + SyncQueries.quote(coupleId),
                null, null, null, false,
                SummaryMatcher(summaryId, 1, coupleId), 60
            )
        )
        val h3 = ta.c0_2.f(CoroutineWrapper(summaries, 4))
        UpdateFlow(SummaryDefault(2, null, 1), h3)
    } else {
        ActionFlow(3, null)
    }
    val service = viewModel.service
    // These casts are unchecked; a wrong element type only fails once a value is used.
    val month = service.selectedMonth as ta.n0_2<YearMonth>
    val date = service.selectedDate as ta.n0_2<LocalDate>
    collector.emitAll(combine(cycleFlow, summaryFlow, month, date, DayStateLoader(viewModel, state, null)))
}

internal suspend fun cycleDoodles(viewModel: DoodleViewModel, collector: FlowCollector<Any?>, member: Member) {
    val flow = viewModel.repository.observe(member.couple.id)
    flow.collect(SessionMapper(collector, member, 2))
}

internal suspend fun cycleMemberFlow(viewModel: ProfileViewModel, collector: FlowCollector<Any?>, state: ChatState) {
    val flow = viewModel.repository.observe(state.summary.uid)
    flow.collect(ReminderFlow(collector, 7, state))
}

internal suspend fun cycleStateOnce(owner: PhotoUploadViewModel, collector: FlowCollector<Any?>, member: Member) {
    val flow = owner.repository.observe(member.couple.id)
    flow.collect(SessionMapper(collector, member, 3))
}
