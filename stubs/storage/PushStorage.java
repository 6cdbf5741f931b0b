// Stand-in for the push SDK's push id and device key storage (storage.PushStorage in app/ixnorel and
// app/push/ComponentFactory.java).
package storage;

import prefs.PreferenceHolder;

public final class PushStorage {
    public PushStorage(PreferenceHolder pushId, PreferenceHolder deviceKey) {
    }
}
