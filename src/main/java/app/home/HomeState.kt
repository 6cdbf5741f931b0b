package app.home

import app.cycle.Overview
import app.session.UserSession

/** A session together with an overview of it (ReminderFlow.kt's HomeStateCollector). */
data class HomeState(val session: UserSession, val overview: Overview)
