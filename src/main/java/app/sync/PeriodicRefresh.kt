package app.sync

import chat.notify.ChatEvents
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun sendPending(text: String?, repo: AppComponent) {
    if (text != null) {
        ChatEvents.sendPendingMessage(text, repo.contextBinder)
    }
}

suspend fun refreshDates(
    flow: FlowCollector<LocalDate>,
    repo: AppComponent
) {
    // Emit at once so collectors get a date before the first wait.
    var s = LocalDate.now(repo.clock)
    flow.emit(s)

    // Re-emit the current date every ten minutes so a change of day is picked up
    while (true) {
        delay(TimeUnit.MINUTES.toMillis(10))
        s = LocalDate.now(repo.clock)
        flow.emit(s)
    }
}
