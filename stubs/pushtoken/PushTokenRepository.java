// Stand-in for the push SDK's push token repository (pushtoken.PushTokenRepository in
// app/push/ComponentFactory.java). Classes of other areas that are not in the build yet are taken as Object.
package pushtoken;

import storage.PushStorage;

public final class PushTokenRepository {
    public final PushStorage pushStorage;
    public static final Object provider = new Object();

    public PushTokenRepository(Object contextBinder, PushStorage pushStorage) {
        this.pushStorage = pushStorage;
    }
}
