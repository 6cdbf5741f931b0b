package app.compat

/** Registers an id again whenever a watched set changes (ReminderFlow.kt's RegistrationCollector). */
fun interface RegistrationSync {
    suspend fun register(id: String)
}
