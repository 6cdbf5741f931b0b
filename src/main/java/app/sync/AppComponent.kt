package app.sync

import app.core3.ContextBinder
import app.sync2.RemoteDataSource
import com.ralrotix.RalroTix
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/** The app's composition root, built once in RalroTix.onCreate: the stores, repositories and flows the screens and workers share. */
class AppComponent(@JvmField val app: RalroTix) {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    /** Entries, day logs, periods, cycle settings, pills and summaries: live queries and outbox writes. */
    @JvmField val cycle = RemoteDataSource(sync)

    /** The clock the planner and the cycle screen take today from. */
    @JvmField val clock: Clock = Clock.systemDefaultZone()

    /** Keeps the signature of each scheduled entry reminder (SyncTask case 1). */
    @JvmField val contextBinder = ContextBinder(app)

    /** Today's date, again after each midnight; the cycle summary publisher predicts from it. */
    @JvmField val today: Flow<LocalDate> = flow {
        while (true) {
            val now = LocalDateTime.now(clock)
            emit(now.toLocalDate())
            delay(Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).toMillis() + 1)
        }
    }.distinctUntilChanged()

    // -- profile, update, notifications, push (issues 11, 12)
}
