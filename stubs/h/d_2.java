// Stand-in for AppCompat's AlertController.CheckedItemAdapter (private): the dialog's item list, with stable ids.
package h;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class d_2 extends ArrayAdapter<CharSequence> {
    public d_2(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
