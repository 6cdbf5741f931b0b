// Stand-in for the push SDK's remote repository (data.RemoteRepository in app/push/ComponentFactory.java).
package data;

import settings.ConfigStore;

public final class RemoteRepository {
    public RemoteRepository(ConfigStore configStore) {
    }
}
