/*
 * Builds the chat screen's item list. Messages are sorted, and a Day header is added whenever the
 * local date in the view model clock's zone changes. Each message becomes a Bubble that records
 * whether the current user sent it and whether it opens or closes a run of close messages.
 */
package app.chat

import chat.ChatViewModel as CycleViewModel
import app.cycle.Bubble
import app.cycle.ChatMessage
import app.cycle.Day
import app.cycle.SortKeyComparator
import app.cycle.isCloseSameDay
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant
import java.time.LocalDate

suspend fun ChatFlowCollector(
    collector: FlowCollector<List<Any>>,
    messages: List<ChatMessage>,
    first: Pair<*, *>,
    second: CycleViewModel,
) {
    val currentUid = first.second as String
    val zone = second.clock.zone
    val sorted = messages.sortedWith(SortKeyComparator(0))
    val items = ArrayList<Any>()
    var lastDay: LocalDate? = null
    sorted.forEachIndexed { i, a ->
        val day = Instant.ofEpochMilli(a.createdAt).atZone(zone).toLocalDate()
        // A day header goes before the first message of each calendar day.
        if (day != lastDay) {
            items.add(Day(day))
            lastDay = day
        }
        val prev = sorted.getOrNull(i - 1)
        val next = sorted.getOrNull(i + 1)
        val mine = a.senderId == currentUid
        // A run breaks wherever isCloseSameDay fails between neighbours. The first message always
        // opens a run and the last always closes one, so a lone message does both.
        val startGroup = prev == null || !prev.isCloseSameDay(a, zone)
        val endGroup = next == null || !a.isCloseSameDay(next, zone)
        items.add(
            Bubble(
                a, mine, startGroup,
                endGroup,
            ),
        )
    }
    // There is one emission per call, and empty input emits an empty list.
    collector.emit(items)
}

/**
 * Drops values while [predicate] holds and lets every value through once it has failed once;
 * [matched] records that switch. (UpdateFlow's last kind.)
 */
@Suppress("UNCHECKED_CAST")
fun <T> ChatFlowCollector(
    matched: kotlin.jvm.internal.Ref.BooleanRef,
    downstream: FlowCollector<T>,
    predicate: app.sync2.StateCheckLambda,
): FlowCollector<T> = FlowCollector { value ->
    if (!matched.element && !((predicate as suspend (Any?) -> Any?).invoke(value) as Boolean)) {
        matched.element = true
    }
    if (matched.element) downstream.emit(value)
}
