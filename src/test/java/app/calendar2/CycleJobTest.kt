/*
 * Drives the cycle screen's view model for a fixture couple against the test server, then checks
 * the records left on the server: tracking switched on after consent, day logs, periods, cycle
 * settings, and what the partner sees of a published summary. Each test builds its own couple, and
 * the teardown closes it. Blocks that the view model would launch are built directly from their
 * classes and run blocking, so the test goes on only after the block ends. The test then polls
 * with await until the server's records match.
 */
@file:Suppress("UNCHECKED_CAST")

package app.calendar2

import android.app.Application
import androidx.lifecycle.l0
import app.calendar.CoupleFixture
import app.chat.Member
import app.compat.EventConverter
import app.core.PushSuspendLambda
import app.core3.AppService
import app.core3.ContextBinder
import app.chat.SyncState
import app.cycle.CycleSettings
import app.cycle.DayLog
import app.cycle.FlowLevel
import app.cycle.Mood
import app.cycle.PeriodRecord
import app.cycle.SharingSettings
import app.cycle.Symptom
import app.cycle.SyncChanges
import app.pushtoken.BackgroundTask
import app.sync.AppFixture
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Cycle tracking through the cycle screen's view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CycleJobTest {
    private lateinit var couple: CoupleFixture
    private val today = LocalDate.now()

    @After
    fun tearDown() = couple.close()

    /**
     * Each call builds a new view model on the account's session state and cycle data, with the
     * system clock, so predictions count from the real today.
     */
    private fun screen(account: CoupleFixture.Account) =
        CalendarViewModel(account.state, account.cycle, ContextBinder(couple.context), Clock.systemDefaultZone())

    private fun member(account: CoupleFixture.Account): Member = EventConverter.toRecord(account.state.value as SyncState)

    /** Runs a block the screen launches on its view model. */
    private fun run(block: Any) = runBlocking { (block as suspend CoroutineScope.() -> Unit).invoke(this) }

    @Test
    fun trackingIsTurnedOnOnceTheHealthConsentIsSigned() {
        couple = CoupleFixture(annTracksCycle = false)
        // Signs Ann's health consent first: it asks for a code, then verifies it with the last
        // code the server sent, as the consent sheet would.
        runBlocking {
            couple.ann.api.post("/api/ustwo/consents/health/code", null)
            AppService(couple.ann.api, app.auth.AccountContext(couple.ann.session), kotlinx.coroutines.flow.MutableStateFlow(false),
                kotlinx.coroutines.flow.MutableStateFlow(emptyMap<String, List<app.cycle.ConsentRecord>>())).verifyHealthCode(AppFixture.server.lastHealthCode())
        }
        val viewModel = screen(couple.ann)
        assertTrue(member(couple.ann).profile.showsCycleOff())

        run(PushSuspendLambda(viewModel, member(couple.ann), null, 25))
        // optBoolean reads a missing field as false, so the wait passes only once Ann's single
        // users record stores tracksCycle as true.
        couple.await { couple.records("users", "id = \"${couple.ann.uid}\"").singleOrNull()?.takeIf { it.optBoolean("tracksCycle") } }
    }

    @Test
    fun loggedDaysAreSavedAndAClearedDayIsRemoved() {
        couple = CoupleFixture(annTracksCycle = true)
        val viewModel = screen(couple.ann)
        val yesterday = today.minusDays(1)
        // Yesterday gets a flow, a symptom, a mood and notes; today gets only a mood. Both logs
        // are non-empty, so each produces a record.
        viewModel.saveDay(DayLog(yesterday, FlowLevel.MEDIUM, setOf(Symptom.CRAMPS), setOf(Mood.CALM), emptyList<Any>(), "slow day", false))
        viewModel.saveDay(DayLog(today, null, emptySet<Any>(), setOf(Mood.HAPPY), emptyList<Any>(), "", true))
        val logs = couple.await { couple.records("day_logs", null).takeIf { it.size == 2 } }
        val first = logs.single { it.getString("date") == yesterday.toString() }
        assertEquals("MEDIUM", first.getString("flow"))
        assertEquals("slow day", first.getString("notes"))

        // A DayLog with only a date clears the day. The wait for a single remaining record shows
        // that yesterday's record was deleted, not overwritten.
        viewModel.saveDay(DayLog(yesterday))
        couple.await { couple.records("day_logs", null).takeIf { it.size == 1 } }
    }

    @Test
    fun aPeriodIsMarkedThenEditedAndTheCycleLengthsAreChanged() {
        couple = CoupleFixture(annTracksCycle = true)
        val viewModel = screen(couple.ann)
        val start = today.minusDays(20)
        // The day sheet's "mark period" on a past day well before today: a period of the average length.
        run(PeriodDeleteOrSaveCoroutine(viewModel, member(couple.ann), PeriodRecord("", start, null), null, 1))
        // The stored record's id is read back, so the edit below changes this period instead of
        // adding a second one.
        val stored = couple.await { couple.records("periods", null).singleOrNull() }
        assertEquals(start.toString(), stored.getString("start"))

        // The period editor moves its end.
        val edited = PeriodRecord(stored.getString("id"), start, start.plusDays(3))
        run(PeriodChangesSaveCoroutine(SyncChanges(arrayListOf(edited), arrayListOf<String>()), viewModel, member(couple.ann), null))
        couple.await { couple.records("periods", null).singleOrNull()?.takeIf { it.getString("end") == start.plusDays(3).toString() } }

        // The settings sheet's save (lengths from its sliders).
        run(l0(viewModel, member(couple.ann), CycleSettings(31, 6, 14), null, 16))
        // optInt gives 0 for a missing field, so this wait cannot pass before 31 is actually
        // stored.
        couple.await { couple.records("cycle_settings", null).singleOrNull()?.takeIf { it.optInt("cycleLength") == 31 } }
        // The screen predicts with the stored lengths.
        val own = couple.await { (viewModel.uiState.value as CycleScreenState?)?.own?.takeIf { it.settings.cycleLength == 31 } }
        // With one period and a 31-day cycle, the next start is the period start plus 31: twenty
        // days ago plus 31 is eleven days ahead.
        assertEquals(start.plusDays(31), own.overview.nextPeriodStart)
    }

    @Test
    fun thePartnerSeesTheSharedPhaseAndNextPeriodButNotWhatIsNotShared() {
        couple = CoupleFixture(annTracksCycle = true)
        val ann = couple.ann
        // Ann's data is written straight to her cycle store: a period that began ten days ago and
        // ended six days ago, and sharing settings with only the first two flags on.
        ann.cycle.upsertPeriod(ann.uid, PeriodRecord("", today.minusDays(10), today.minusDays(6)))
        ann.cycle.upsertCycleSharing(ann.uid, SharingSettings(true, true, false, false))
        DayLog(today, null, emptySet<Any>(), setOf(Mood.HAPPY), emptyList<Any>(), "", false).let { screen(ann).saveDay(it) }

        // The summary publisher that RalroTix starts, with its cycle data, session, today and consent flag.
        val target = AppService(ann.cycle, ann.state, flowOf(today), flowOf(true))
        // The publisher is launched in the couple's scope instead of being run blocking. The test
        // only waits for the summary record it writes for Ann.
        couple.scope.launch(block = BackgroundTask(target, null, 2) as suspend CoroutineScope.() -> Unit)
        couple.await { couple.records("summaries", "id = \"${ann.uid}\"").singleOrNull() }

        val bobScreen = screen(couple.bob)
        val partner = couple.await { (bobScreen.uiState.value as CycleScreenState?)?.partnerSummary }
        assertNotNull(partner.nextPeriodStart)
        // The expected start is the period start plus 28 days: ten days ago plus 28 is eighteen
        // days ahead.
        assertEquals(today.minusDays(10).plusDays(28), partner.nextPeriodStart)
        assertNotNull(partner.phaseOn(today))
        // Moods are not shared.
        assertNull(partner.moods)
    }
}
