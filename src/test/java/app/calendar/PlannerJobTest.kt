/*
 * These tests check the shared planner end to end on a fresh two-member couple per test. Each
 * builds a CalendarViewModel on an account's state and remote data source, then selects a day
 * three days from now. Actions go through the same ActionFunction and CallbackDispatcher
 * references the planner wires. Every check polls the view model's state through the fixture's
 * await until the agenda matches, because saves and syncs finish asynchronously.
 */
package app.calendar

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import app.cycle.CalendarEntry
import app.cycle.EntryType
import app.sync.AppFixture
import app.ustwo.couples.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import java.time.Clock
import java.time.LocalDate
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The shared planner: entries on the month grid and in the day's agenda, for the member and the partner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlannerJobTest {
    private lateinit var couple: CoupleFixture
    /**
     * The one day used by both the grid tap and every entry, so the agenda check can match on it.
     */
    private val day = LocalDate.now().plusDays(3)

    @Before
    fun setUp() {
        // A fresh couple and backend per test; tearDown closes them.
        couple = CoupleFixture()
    }

    @After
    fun tearDown() = couple.close()

    private fun planner(account: CoupleFixture.Account): CalendarViewModel {
        // Reads the account's session flow and remote data through the system clock.
        val viewModel = CalendarViewModel(account.state, account.cycle, Clock.systemDefaultZone())
        // The grid's day tap, as PlannerFragment wires it.
        ActionFunction(1, viewModel, CalendarViewModel::class.java, "select", "select(Ljava/time/LocalDate;)V", 0, 0, 2).invoke(day)
        return viewModel
    }

    /**
     * Waits until the state is a CalendarScreen for the chosen day holding exactly size entries,
     * and returns that screen.
     */
    private fun agenda(viewModel: CalendarViewModel, size: Int): CalendarScreen =
        couple.await { (viewModel.state.value as CalendarScreen?)?.takeIf { it.selectedDate == day && it.agenda.size == size } }

    @Test
    fun entriesWithRemindersShowOnTheGridAndInTheAgendaAndTheSharedOneReachesThePartner() {
        val viewModel = planner(couple.ann)
        // An empty id marks a new entry. The first flag after the time sets sharing: Dinner is
        // shared with a 30-minute reminder, and the 9:00 Dentist entry is private with 60.
        viewModel.save(CalendarEntry("", couple.ann.uid, EntryType.EVENT, "Dinner", "table for two", day, LocalTime.of(19, 0), true, false, 30, 0L, null, null), null)
        viewModel.save(CalendarEntry("", couple.ann.uid, EntryType.TASK, "Dentist", "", day, LocalTime.of(9, 0), false, false, 60, 0L, null, null), null)

        val screen = agenda(viewModel, 2)
        val cell = screen.cells.single { (it as DayCell).date == day } as DayCell
        // The day's cell counts one shared and one private entry.
        assertEquals(1, cell.sharedCount)
        assertEquals(1, cell.privateCount)
        val dinner = screen.agenda.single { (it as CalendarEntry).title == "Dinner" } as CalendarEntry
        val dentist = screen.agenda.single { (it as CalendarEntry).title == "Dentist" } as CalendarEntry
        assertEquals(Integer.valueOf(30), dinner.remindMinutesBefore)

        // The done box and the editor's delete button, through the function references the planner wires.
        ActionFunction(1, viewModel, CalendarViewModel::class.java, "toggleCompleted", "toggleCompleted(Lcom/ralrotix/domain/CalendarEntry;)V", 0, 0, 1).invoke(dinner)
        ActionFunction(1, viewModel, CalendarViewModel::class.java, "delete", "delete(Lcom/ralrotix/domain/CalendarEntry;)V", 0, 0, 0).invoke(dentist)
        // Polls until the delete has left one entry and the toggle has marked it completed.
        val after = couple.await { agenda(viewModel, 1).takeIf { (it.agenda.single() as CalendarEntry).completed } }
        // completedBy records who ticked the entry.
        assertEquals(couple.ann.uid, (after.agenda.single() as CalendarEntry).completedBy)

        // Bob sees the shared entry, done by Ann, and not her private one.
        val partnerScreen = couple.await { agenda(planner(couple.bob), 1).takeIf { (it.agenda.single() as CalendarEntry).completed } }
        assertEquals("Dinner", (partnerScreen.agenda.single() as CalendarEntry).title)
        // The partner's planner shows the first account's name as its partner.
        assertEquals("Ann", partnerScreen.partnerName)
    }

    @Test
    fun theEditorRefusesAnEmptyTitleAndSavesAFilledOne() {
        val viewModel = planner(couple.ann)
        // A plain fragment, shown by AppFixture, hosts the editor's bottom sheet.
        val host = Fragment()
        AppFixture.show(host)
        val onSave = CallbackDispatcher(2, viewModel, CalendarViewModel::class.java, "save",
            "save(Lcom/ralrotix/domain/CalendarEntry;Lcom/ralrotix/domain/CalendarEntry;)V", 0, 0, 1)
        val onDelete = ActionFunction(1, viewModel, CalendarViewModel::class.java, "delete", "delete(Lcom/ralrotix/domain/CalendarEntry;)V", 0, 0, 0)
        // A null entry opens the editor for a new entry on the chosen day.
        PlannerEntryEditor(host, couple.ann.uid, "Bob", onSave, onDelete, true).showEntryEditor(day, null)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val title = sheet.findViewById<TextInputEditText>(R.id.title)!!

        // With the title still empty, save sets an error and leaves the sheet open.
        sheet.findViewById<View>(R.id.save)!!.performClick()
        assertNotNull(title.error)
        assertTrue(sheet.isShowing)

        title.setText("Picnic")
        sheet.findViewById<View>(R.id.save)!!.performClick()
        // The filled title goes through onSave to the view model's save and shows as the day's
        // only entry.
        val saved = agenda(viewModel, 1).agenda.single() as CalendarEntry
        assertEquals("Picnic", saved.title)
        // New entries start as shared tasks.
        assertTrue(saved.shared)
        assertEquals(EntryType.TASK, saved.type)
    }
}
