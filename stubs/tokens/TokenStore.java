// Stand-in for the push SDK's client id store (tokens.TokenStore in app/push/ComponentFactory.java).
package tokens;

import prefs.PreferenceHolder;

public final class TokenStore {
    public TokenStore(PreferenceHolder clientId) {
    }
}
