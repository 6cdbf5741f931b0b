// Stand-in for the push SDK's client of the push service (app.ixnorel.PushClient, which di.ClientModule provides and
// the frames in app/ixnorel re-enter). It asks the push service stand-in, which answers at once, so these functions
// never suspend and their frames (PushContinuation, RegistrationContinuation, TokenContinuation ...) are not entered.
package app.ixnorel;

import com.vk.push.core.push.RegisterForPushesResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import push.PushServiceHost;

public final class PushClient {
    private final PushServiceHost service;

    public PushClient(PushServiceHost service) {
        this.service = service;
    }

    /** The push token. */
    public Object requestPush(Continuation<?> continuation) {
        return service.getToken();
    }

    /** The push token, asked for again. */
    public Object refreshToken(Object first, Object second, Continuation<?> continuation) {
        return service.getToken();
    }

    /** The push service stand-in takes every registration. */
    public Object register(Object request, Continuation<?> continuation) {
        return RegisterForPushesResult.OK;
    }

    /** The stand-in service keeps no topics. */
    public Object updateTopic(Object topic, Continuation<?> continuation) {
        return Unit.INSTANCE;
    }

    /** The stand-in service has no analytics to send. */
    public Object sendAnalytics(Continuation<?> continuation) {
        return Unit.INSTANCE;
    }

    public Object resumeOne(Continuation<?> continuation) {
        return Unit.INSTANCE;
    }
}
