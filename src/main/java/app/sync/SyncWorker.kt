package app.sync

import app.session.SessionFlow

/**
 * Mode picks which pipeline runs. Modes 1 to 3 differ only in their transform and task index.
 */
suspend fun AppComponent.syncWorker(sessions: ta.l0, mode: Int) {
    when(mode) {
        0 -> {
            val entry = ta.c0_2.m(
                ta.c0_2.e(SessionSelector(0), SessionFlow(sessions, 2)),
                SessionTransform(null, this@syncWorker, 1)
            )
            entry.collect(SyncStep(0, this@syncWorker))
        }
        1 -> {
            val entry = ta.c0_2.m(sessions, SessionTransform(null, this@syncWorker, 2))
            ta.c0_2.d(entry, SyncTask(this@syncWorker, null, 0) )
        }
        2 -> {
            val entry = ta.c0_2.m(sessions, SessionTransform(null, this@syncWorker, 3))
            ta.c0_2.d(entry, SyncTask(this@syncWorker, null, 1) )
        }
        3 -> {
            val entry = ta.c0_2.m(sessions, SessionTransform(null, this@syncWorker, 4))
            ta.c0_2.d(entry, SyncTask(this@syncWorker, null, 2) )
        }
        4 -> {
            // Mode 4 hands sessions to its task with no transform.
            ta.c0_2.d(sessions, SyncTask(this@syncWorker, null, 3) )
        }
        5 -> {
            val entry = ta.c0_2.m(
                ta.c0_2.f(SessionFlow(sessions, 3)),
                SessionTransform(null, this@syncWorker, 5)
            )
            ta.c0_2.d(entry, SyncTask(this@syncWorker, null, 4) )
        }
        else -> {
            // Modes above 5 send each emitted text. sendPending drops null texts.
            ta.c0_2.d(ta.c0_2.f(SessionFlow(sessions, 4))) { text: String? ->
                sendPending(text, this@syncWorker)
            }
        }
    }
}
