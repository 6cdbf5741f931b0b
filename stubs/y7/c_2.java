// Stand-in for the RuStore SDK's logger (not served) as app.datastore.CompositeTask uses it: an error with its message
// goes to the log, and so does an informational one (c, androidx/lifecycle/l0.kt); its other calls (f, d) need the
// SDK and fail with "not served".
package y7;

import android.util.Log;

import di.NotServed;

public class c_2 {
    public void b(Throwable error, String message) {
        Log.e("RuStoreSdk", message, error);
    }

    /** An informational message goes to the log. */
    public void c(String message) {
        Log.i("RuStoreSdk", message);
    }

    public Object f(Object value) {
        throw NotServed.error("RuStore SDK logger (f)");
    }

    public Object d(Object value) {
        throw NotServed.error("RuStore SDK logger (d)");
    }
}
