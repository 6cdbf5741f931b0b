/*
 * Runs RegisterUser with the given email, password and flag under a 20-second limit, and turns
 * known failures into user messages through the ServiceLocator. When invoked as a suspend lambda,
 * it ignores the scope and just calls run.
 */
package app.auth

import app.chat.EmailInUseError
import app.chat.InvalidCredentialsError
import app.chat.WeakPasswordError
import app.ustwo.couples.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class CreateAccount(private val email: String, private val password: String, private val context: ServiceLocator, private val rememberMe: Boolean) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    run()
  }

  /**
   * Failures other than the four caught types propagate to the caller.
   */
  suspend fun run() = try {
    withTimeout(20000L) {
      RegisterUser(email, password, context, rememberMe).run()
    }
  } catch (_: TimeoutCancellationException) {
    context.showMessage(R.string.error_network)
  } catch (_: WeakPasswordError) {
    context.showMessage(R.string.error_password_short)
  } catch (_: EmailInUseError) {
    context.showMessage(R.string.error_email_in_use)
  } catch (_: InvalidCredentialsError) {
    context.showMessage(R.string.error_wrong_credentials)
  }
}
