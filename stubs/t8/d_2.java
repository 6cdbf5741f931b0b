// Stand-in for an interface of the RuStore push SDK (not served) that app.shape.DefaultCallbacks implements with
// its defaults: a check that answers through a callback, and a suspend lookup.
package t8;

import android.content.Context;

import app.sync2.d1_2;

import kotlin.coroutines.Continuation;

public interface d_2 {
    Object e(Context context, d1_2 callback);

    Object f(Context context, Continuation continuation);
}
