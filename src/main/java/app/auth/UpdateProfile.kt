package app.auth

import app.cycle.ChatState
import app.cycle.Gender
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

  class UpdateProfile(private val repository: ProfileRepository, private val uid: String, private val displayName: String, private val avatarColor: Int, private val tracksCycle: Boolean, private val gender: Gender) : suspend (CoroutineScope) -> Unit {

  /** The form the profile setup's "next" starts it in, with the continuation slot of a suspend lambda left null. */
  constructor(repository: ProfileRepository, uid: String, displayName: String, avatarColor: Int, tracksCycle: Boolean, gender: Gender, completion: Continuation<*>?) :
    this(repository, uid, displayName, avatarColor, tracksCycle, gender)

  override suspend fun invoke(scope: CoroutineScope) {
    run()
  }
  

  suspend fun run() {
  repository.profiles.save(
  ChatState(
  uid,
  displayName.trim().take(40),
  avatarColor,
  // Only set when the flag is on and the gender is FEMALE.
  tracksCycle && gender == Gender.FEMALE,
  null,
  gender,
  null,
  null,
  )
  )
  }
  }
