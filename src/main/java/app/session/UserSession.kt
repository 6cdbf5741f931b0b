package app.session

/** The session that ReminderFlow.kt's HomeStateCollector pairs with each overview. */
interface UserSession
