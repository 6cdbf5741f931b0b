// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.partner

import app.compat.RegistrationSync
import app.compat.JsonMappers
import app.cycle.Couple
import app.cycle.MilestoneType
import app.cycle.Overview
import app.cycle.Together as TogetherDuration
import app.cycle.milestonesBetween
import app.events.Event
import app.events.EventHandler
import app.home.HomeState
import app.repository.EventReceiver
import app.chat.Ready as Together
import app.session.UserSession
import app.sync.QueryResult
import app.sync.QueryGate as SyncManager
import app.sync.SyncStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit

/**
 * Turns each [Together] value into a [TogetherScreenState]: the time spent together,
 * the next two non-birthday milestones plus all birthdays, and both birthdays.
 */
class ReminderFlow(
    private val viewModel: TogetherViewModel,
    private val downstream: FlowCollector<TogetherScreenState>,
) : FlowCollector<Together> {

    override suspend fun emit(value: Together) {
        // The zone sets where the day boundary falls for today.
        val today = LocalDate.now(viewModel.zone)
        val couple = value.couple
        val partner = value.partner
        val me = value.profile
        val since = couple.togetherSince
        // A missing or future start gives no duration rather than a negative period.
        val duration = if (since != null && !since.isAfter(today)) {
            // Example: a span of 1 year and 10 days gives 1, 0, 10, and 375 or 376 total days
            // depending on a leap day.
            val period = Period.between(since, today)
            TogetherDuration(period.years, period.months, period.days, ChronoUnit.DAYS.between(since, today))
        } else {
            null
        }

        val all = milestonesBetween(since, me.birthday, partner?.birthday, today, 400L)
        val birthdays = setOf(MilestoneType.MY_BIRTHDAY, MilestoneType.PARTNER_BIRTHDAY)
        // Non-birthday milestones are capped at two, in the order milestonesBetween returns them;
        // every birthday is kept.
        val others = all.filter { it.type !in birthdays }.take(2)
        // Sorting merges both groups back into date order.
        val milestones = (others + all.filter { it.type in birthdays }).sortedBy { it.date }

        val screenState = TogetherScreenState(
            since,
            duration,
            milestones,
            value.partnerName,
            me.birthday,
            partner?.birthday,
        )
        downstream.emit(screenState)
    }
}

/** Passes every event to [handler] together with [receiver]. */
class EventForwarder(
    private val handler: EventHandler,
    private val receiver: EventReceiver,
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        handler.handle(receiver, value)
    }
}

/** Emits the first active couple that has [uid] as a member, or null. */
class ActiveCoupleCollector(
    private val uid: String,
    private val downstream: FlowCollector<Couple?>,
) : FlowCollector<QueryResult> {

    override suspend fun emit(value: QueryResult) {
        val couples = value.documents.map { JsonMappers.parseGroup(it) }
        // With no match, null is still emitted rather than skipped.
        downstream.emit(couples.firstOrNull { it.active && it.members.contains(uid) })
    }
}

/** On every change registers the current id, if there is one; failures are ignored. */
class RegistrationCollector(
    private val registeredId: Ref.ObjectRef<String?>,
    private val sync: RegistrationSync,
) : FlowCollector<Set<*>> {

    /**
     * The set's contents are ignored; any change triggers a registration.
     */
    override suspend fun emit(value: Set<*>) {
        val id = registeredId.element
        if (id != null) {
            // Failures are swallowed so one failed registration does not end collection of later
            // changes.
            runCatching { sync.register(id) }
        }
    }
}

/** Lets a loaded result through unless it is an empty, non-server result that should be waited out. */
class LoadedResultFilter(
    private val syncManager: SyncManager,
    private val downstream: FlowCollector<Pair<SyncStatus, QueryResult>>,
) : FlowCollector<Pair<SyncStatus, QueryResult>> {

    override suspend fun emit(value: Pair<SyncStatus, QueryResult>) {
        val status = value.first
        val result = value.second
        // With waitForServer set, an empty cache result is held back; empty server results and
        // non-empty cache results pass; unloaded statuses never pass.
        if (status.isLoaded &&
            (!syncManager.options.waitForServer || result.documents.isNotEmpty() || status.isFromServer)
        ) {
            downstream.emit(value)
        }
    }
}

/** Stores the first value matching [predicate] in [result] and stops the collection. */
class FirstMatchCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val result: Ref.ObjectRef<T?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            result.element = value
            // result is set before the abort so it is kept once collection stops early.
            throw AbortFlowException(this)
        }
    }
}

/** Sends [SharingCommand.START] once, when the first subscriber appears. */
class LazyStartCollector(
    private val started: Ref.BooleanRef,
    private val downstream: FlowCollector<SharingCommand>,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // START is sent only once; dropping back to zero subscribers sends nothing.
        if (value > 0 && !started.element) {
            started.element = true
            downstream.emit(SharingCommand.START)
        }
    }
}

/** Combines each [Overview] with [session] into a [HomeState]. */
class HomeStateCollector(
    private val session: UserSession,
    private val downstream: FlowCollector<HomeState>,
) : FlowCollector<Overview> {

    override suspend fun emit(value: Overview) {
        downstream.emit(HomeState(session, value))
    }
}
