// Stand-in for the push SDK's auth manager (auth.AuthManager in app/ixnorel/ServiceFactory.java).
package auth;

import apps.AppInfoSource;
import core.Logger;
import kotlinx.coroutines.CoroutineScope;

public final class AuthManager {
    public final AuthSource authSource;
    public final AppInfoSource appInfoSource;
    public final Logger logger;
    public final CoroutineScope scope;

    public AuthManager(AuthSource authSource, AppInfoSource appInfoSource, Logger logger, CoroutineScope scope) {
        this.authSource = authSource;
        this.appInfoSource = appInfoSource;
        this.logger = logger;
        this.scope = scope;
    }
}
