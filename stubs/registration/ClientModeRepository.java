// Stand-in for the push SDK's client mode repository (the repository of registration.RegistrationUseCase that
// client/mode/ClientModeSync.kt asks): the mode changed when the stored mode differs from the current one.
package registration;

import java.util.Objects;

public final class ClientModeRepository {
    public final String storedMode;
    public final String currentMode;

    public ClientModeRepository(String storedMode, String currentMode) {
        this.storedMode = storedMode;
        this.currentMode = currentMode;
    }

    public boolean hasModeChanged() {
        return !Objects.equals(storedMode, currentMode);
    }
}
