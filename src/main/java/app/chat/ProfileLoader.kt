/*
 * Turns a couple value into a flow of pairing states. When the couple is active and lists the
 * user, it emits Paired with the partner's state observed through the binder, or with null when
 * partnerOf finds no partner. Otherwise it falls back to the findCouple flow.
 */
package app.chat

import app.core3.ChatContext
import app.cycle.ChatState
import app.cycle.Couple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ProfileLoader(private val uid: String, private val state: ChatState, private val c: ChatContext) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val couple = value as Couple?
        val next: Flow<Any?> = if (couple != null && couple.active && uid in couple.members) {
            val partnerUid = couple.partnerOf(uid)
            if (partnerUid == null) {
                flowOf(Paired(state, couple, null))
            } else {
                c.binder.observe(partnerUid).map { partner ->
                    Paired(state, couple, partner as ChatState?)
                }
            }
        } else {
            // Wrapping in flow defers the findCouple call until collection starts.
            flow { emitAll(c.findCouple(uid, state)) }
        }
        collector.emitAll(next)
    }
}
