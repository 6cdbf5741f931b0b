// Stand-in for AppCompat's AlertController (package-private) as app.cache.BitmapCache's dialog builder fills it:
// the content fields that h.f_2 hands on to the real AlertDialog, the buttons (set on the dialog at once) and the
// list layouts of AppCompat's AlertDialog style.
package h;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public final class e_2 {
    public final f_2 dialog;
    public final int A = androidx.appcompat.R.layout.abc_select_dialog_material;
    public final int B = androidx.appcompat.R.layout.select_dialog_singlechoice_material;
    public final int C = androidx.appcompat.R.layout.select_dialog_item_material;
    public CharSequence d;
    public CharSequence e;
    public ListView f;
    public View g_3;
    public boolean h;
    public Drawable s;
    public ImageView t;
    public TextView u;
    public TextView v;
    public View w;
    public ListAdapter x;
    public int y = -1;

    public e_2(f_2 dialog) {
        this.dialog = dialog;
    }

    public void c(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(whichButton, text, listener);
    }
}
