/*
 * Requests a password-reset email within 20 seconds and reports the outcome through the
 * ServiceLocator; invoking it as a lambda ignores the scope.
 */
package app.auth

import app.ustwo.couples.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

  class SendPasswordReset(private val holder: ServiceLocator, private val email: String) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    run()
  }
  

  suspend fun run() {
  try {
  withTimeout(20000L) { holder.auth.requestPasswordReset(email) }
  // Reached only if the request finished in time; other errors propagate.
  holder.showMessage(R.string.auth_reset_sent)
  } catch (e: TimeoutCancellationException) {
  holder.showMessage(R.string.error_network)
  }
  }
  

  }
