// Stand-in for the push SDK's token service (app.token.PushTokenService: the token service that BackgroundTask kind 0,
// the body of DeletePushTokenIfNoHostsWorker, deletes the token through). The SDK is not served.
package app.token;

import kotlin.coroutines.Continuation;

public interface PushTokenService {
    Object deleteToken(String token, Continuation<?> continuation);
}
