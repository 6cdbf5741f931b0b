// Stand-in for AppCompat's AlertController.AlertParams (inside a package-private class): what
// app.cache.BitmapCache's dialog builder collects before it builds the dialog.
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Holds values only; AppCompat's AlertParams also has apply, which copies them into the dialog's
 * controller.
 */
public final class b_2 {
    public final Context a;
    public final LayoutInflater b;
    public Drawable c;
    public CharSequence d;
    public View e;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public boolean k = true;
    public DialogInterface.OnKeyListener l;
    public CharSequence[] m;
    public ListAdapter n;
    public DialogInterface.OnClickListener o;
    public View p;
    public boolean q;
    public int r = -1;

    public b_2(Context context) {
        this.a = context;
        this.b = LayoutInflater.from(context);
    }
}
