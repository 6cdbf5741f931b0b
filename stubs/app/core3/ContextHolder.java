// Stand-in for the RuStore push client's context holder (not served), as app/core/DispatchLambda.java cases 10 and
// 20 read its context.
package app.core3;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
