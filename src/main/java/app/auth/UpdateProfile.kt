package app.auth

import app.cycle.ChatState
import app.cycle.Gender

  class UpdateProfile(private val repository: ProfileRepository, private val name: String, private val birthDate: String, private val partnerId: Int, private val isPartner: Boolean, private val gender: Gender) {
  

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
