// Stand-in for the push SDK's request for one key (profiles.ProfileRequest in app/couples/push/KeyedFetchTask.kt).
package profiles;

public final class ProfileRequest {
    public final String key;

    public ProfileRequest(String key) {
        this.key = key;
    }
}
