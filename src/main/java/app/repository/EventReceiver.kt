package app.repository

/** The receiver that ReminderFlow.kt's EventForwarder hands each event to its handler with. */
interface EventReceiver
