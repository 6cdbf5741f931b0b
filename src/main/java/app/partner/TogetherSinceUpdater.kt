package app.partner

import app.compat.jsonObjectOf
import app.cycle.Together
import app.sync2.SyncKind
import java.time.LocalDate

/** Saves a date picked on the together screen. */
class TogetherSinceUpdater(
    private val viewModel: TogetherViewModel,
    private val existing: Together,
    private val date: LocalDate?,
) {

    /** Stores [date] as the user's own birthday. */
    suspend fun saveBirthday() {
        // copy keeps every other profile field; a null date clears the birthday.
        viewModel.profileRepository.saveProfile(existing.me.copy(birthday = date))
    }

    /** Queues an upsert of the couple's together-since date; a missing date is sent as an empty string. */
    suspend fun saveTogetherSince() {
        val coupleId = existing.couple.id
        // Queued under the couple's id in "couples"; toString gives the ISO form yyyy-MM-dd.
        viewModel.coupleRepository.syncEngine.enqueueChange(
            SyncKind.UPSERT,
            "couples",
            coupleId,
            jsonObjectOf("togetherSince" to date?.toString().orEmpty()),
            null,
        )
    }
}
