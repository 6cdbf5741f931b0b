package app.partner

import app.compat.JsonExtensionsKt.toJsonObject as jsonObjectOf
import app.chat.Ready as Together
import app.sync2.SyncKind
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves a date picked on the together screen. */
class TogetherSinceUpdater(
    private val viewModel: TogetherViewModel,
    private val existing: Together,
    private val date: LocalDate?,
) : suspend (CoroutineScope) -> Unit {

    /** Kind 0 saves [date] as the birthday, any other kind as the together-since date. */
    private var kind = 1

    /** The form StatusFragment launches: the session's Ready, the picked date and the kind. */
    constructor(viewModel: TogetherViewModel, ready: Together, date: LocalDate?, completion: Continuation<*>?, kind: Int) : this(viewModel, ready, date) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) saveBirthday() else saveTogetherSince()
    }

    /** Stores [date] as the user's own birthday. */
    suspend fun saveBirthday() {
        // copy keeps every other profile field; a null date clears the birthday.
        viewModel.profiles.save(existing.profile.copy(birthday = date))
    }

    /** Queues an upsert of the couple's together-since date; a missing date is sent as an empty string. */
    suspend fun saveTogetherSince() {
        val coupleId = existing.couple.id
        // Queued under the couple's id in "couples"; toString gives the ISO form yyyy-MM-dd.
        viewModel.couples.syncManager.enqueueChange(
            SyncKind.UPSERT,
            "couples",
            coupleId,
            jsonObjectOf("togetherSince" to date?.toString().orEmpty()),
            null,
        )
    }
}
