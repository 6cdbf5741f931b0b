/*
 * Abstract provider that reports whether it is ready and returns the View for a given position.
 */
package app.compat;

import android.view.View;

public abstract class ViewSource {
    public abstract boolean isReady();

    public abstract View getViewAt(int position);
}
