// Stand-in for the push SDK's registration use case (registration.RegistrationUseCase in
// client/mode/ClientModeSync.kt), holding the client mode repository.
package registration;

public final class RegistrationUseCase {
    public final ClientModeRepository repository;

    public RegistrationUseCase(ClientModeRepository repository) {
        this.repository = repository;
    }
}
