// Stand-in for AppCompat's AlertDialog as the builder copied into app.cache.BitmapCache makes it: the protected
// constructor, the package-private resolveDialogTheme (g) and controller (mAlert, here h.e_2). What the builder puts
// in the controller is handed on to the real AlertDialog through its public setters when the dialog is created.
package h;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public class f_2 extends AlertDialog {
    public final e_2 g;

    public f_2(Context context, int themeResId) {
        super(context, themeResId);
        this.g = new e_2(this);
    }

    /** A full resource id is used as it is; anything else means the theme's alertDialogTheme. */
    public static int g(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 0x01) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (g.w != null) {
            setCustomTitle(g.w);
        } else {
            if (g.d != null) {
                setTitle(g.d);
            }
            if (g.s != null) {
                setIcon(g.s);
            }
        }
        if (g.e != null) {
            setMessage(g.e);
        }
        if (g.f != null) {
            g.f.setAdapter(g.x);
            if (g.y > -1) {
                g.f.setItemChecked(g.y, true);
                g.f.setSelection(g.y);
            }
            setView(g.f);
        } else if (g.g_3 != null) {
            setView(g.g_3);
        }
        super.onCreate(savedInstanceState);
    }
}
