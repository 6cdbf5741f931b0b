// Stand-in for the push SDK's device id provider (not served): the context whose content resolver
// app.datastore.CompositeTask case 7 asks for the device id.
package c5;

import android.content.Context;

public final class b_2 {
    public final Context a;

    public b_2(Context a) {
        this.a = a;
    }
}
