package app.consent

import android.content.Context
import app.core3.AppService
import app.core3.AppWorker
import app.cycle.CodeCheckResult
import app.databinding.ConsentSheetViews
import app.ustwo.couples.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Signs the health consent with the code typed into the sheet. Once the server accepts it the sheet
 * closes (signed is set, so closing does not count as cancelling) and the worker's follow-up runs;
 * otherwise the code field shows why.
 */
class ConsentSubmitCoroutine(
    private val service: AppService,
    private val views: ConsentSheetViews,
    private val signed: Ref.BooleanRef,
    private val context: Context,
    private val dialog: BottomSheetDialog,
    private val worker: AppWorker,
    private val sending: Ref.BooleanRef,
    private val resendTimer: Ref.ObjectRef<Any?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = try {
            when (service.verifyHealthCode(views.code.text.toString())) {
                CodeCheckResult.OK -> null
                CodeCheckResult.INVALID_CODE -> R.string.health_code_invalid
                CodeCheckResult.EXPIRED -> R.string.health_code_expired
                CodeCheckResult.TOO_MANY_ATTEMPTS -> R.string.health_code_attempts
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is IOException) R.string.error_network else R.string.error_generic
        }
        sending.element = false
        if (message == null) {
            signed.element = true
            dialog.dismiss()
            (worker.secondary as () -> Any?).invoke()
        } else {
            views.codeLayout.error = context.getString(message)
            AppWorker.updateButtons(views, sending, resendTimer)
        }
    }
}

/** The minute after a code was sent: the "send code" button shows the seconds left, then can be used again. */
class ResendCountdown(
    private val resendTimer: Ref.ObjectRef<Any?>,
    private val views: ConsentSheetViews,
    private val context: Context,
    private val sending: Ref.BooleanRef,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            for (left in 60 downTo 1) {
                views.getCode.text = context.getString(R.string.health_code_resend, left)
                delay(1000L)
            }
        } finally {
            views.getCode.setText(R.string.health_consent_get_code)
            resendTimer.element = null
            AppWorker.updateButtons(views, sending, resendTimer)
        }
    }
}
