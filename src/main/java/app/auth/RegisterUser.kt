/*
 * Signs in with the trimmed email when rememberMe is false. Otherwise it registers the untrimmed
 * email and accepts the TERMS then PD consents, keeping the consents cache flag raised meanwhile.
 */
package app.auth

import app.cycle.ConsentKind as ConsentType
import kotlinx.coroutines.flow.MutableStateFlow

  class RegisterUser(private val email: String, private val password: String, private val context: ServiceLocator, private val rememberMe: Boolean) {
  

  suspend fun run() {
  val auth = context.auth
  val consents = context.consents
  if (!rememberMe) {
  auth.signInWithEmail(email.trim(), password)
  return
  }
  // The flag stays raised while registering and accepting the consents.
  (consents.cache as MutableStateFlow<Boolean>).value = true
  try {
  auth.registerUser(email, password)
  // Consent failures are swallowed, and a failed registration still lowers the flag.
  runCatching {
  consents.acceptConsent(ConsentType.TERMS)
  consents.acceptConsent(ConsentType.PD)
  }
  } finally {
  (consents.cache as MutableStateFlow<Boolean>).value = false
  }
  }
  

  }
