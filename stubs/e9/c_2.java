// Stand-in for the RuStore SDK's SSL provider (not served) as app.datastore.CompositeTask cases 3 and 4 use it: its
// context, user handle factory and logger, the shared cache of trust managers (g) and the pinned certificates (a),
// of which none are served.
package e9;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;


public final class c_2 {
    public static final o7.a_2 f = new o7.a_2();
    public static final ConcurrentHashMap g = new ConcurrentHashMap();

    public final Context a;
    public final k8.b_2 b;
    public final y7.c_2 c;

    public c_2(Context a, k8.b_2 b, y7.c_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static Set a(c_2 provider) {
        return Collections.emptySet();
    }
}
