// Stand-in for the push SDK's app id and secret storage (topics.DualStorage in app/push/ComponentFactory.java).
package topics;

import prefs.PreferenceHolder;

public final class DualStorage {
    public final PreferenceHolder secret;

    public DualStorage(PreferenceHolder appId, PreferenceHolder secret) {
        this.secret = secret;
    }
}
