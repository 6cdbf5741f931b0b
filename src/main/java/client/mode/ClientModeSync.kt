/*
 * Clears the stored push token when the registration repository reports a client SDK mode change,
 * and otherwise does nothing. The cast to RegistrationUseCase throws ClassCastException if the
 * view model holds another use case.
 */
package client.mode

import logging.Logger
import app.core3.ChatWrapper
import registration.RegistrationUseCase
import viewmodel.CycleViewModel

class ClientModeSync(
    private val networkClient: CycleViewModel,
    private val storage: ChatWrapper,
    private val logger: Logger,
) {
    suspend fun syncClientMode() {
        if ((networkClient.useCase as RegistrationUseCase).repository.hasModeChanged()) {
            logger.log("client sdk mode changed")
            storage.removePushToken(false)
        }
    }
}
