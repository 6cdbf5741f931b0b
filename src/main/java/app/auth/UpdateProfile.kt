package app.auth

import app.cycle.ChatState
import app.cycle.Gender
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

  class UpdateProfile(private val repository: ProfileRepository, private val name: String, private val birthDate: String, private val partnerId: Int, private val isPartner: Boolean, private val gender: Gender) : suspend (CoroutineScope) -> Unit {

  /** The form the profile setup's "next" starts it in, with the continuation slot of a suspend lambda left null. */
  constructor(repository: ProfileRepository, name: String, birthDate: String, partnerId: Int, isPartner: Boolean, gender: Gender, completion: Continuation<*>?) :
    this(repository, name, birthDate, partnerId, isPartner, gender)

  override suspend fun invoke(scope: CoroutineScope) {
    run()
  }
  

  suspend fun run() {
  repository.profiles.save(
  ChatState(
  name,
  birthDate.trim().take(40),
  partnerId,
  // Only set when the flag is on and the gender is FEMALE.
  isPartner && gender == Gender.FEMALE,
  null,
  gender,
  null,
  null,
  )
  )
  }
  }
