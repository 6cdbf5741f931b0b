// Stand-in for the push SDK's consent repository (app.consent.ConsentRepository, target of BackgroundTask kind 3,
// which loads it); nothing in the app builds that task and the SDK is not served.
package app.consent;

import di.NotServed;
import kotlin.coroutines.Continuation;

public final class ConsentRepository {
    public static Object load(ConsentRepository repository, Continuation<?> continuation) {
        throw NotServed.error("ConsentRepository.load");
    }
}
