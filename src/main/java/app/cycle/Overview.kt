package app.cycle

/** An overview value that ReminderFlow.kt's HomeStateCollector pairs with the session. */
interface Overview
