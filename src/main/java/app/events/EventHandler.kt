package app.events

import app.repository.EventReceiver

/** An event passed on by ReminderFlow.kt's EventForwarder. */
interface Event

/** Handles each forwarded event for its receiver (ReminderFlow.kt's EventForwarder). */
fun interface EventHandler {
    suspend fun handle(receiver: EventReceiver, event: Event)
}
