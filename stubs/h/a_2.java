// Stand-in for the item click listener of AppCompat's AlertController.AlertParams (anonymous): a click goes to the
// builder's item listener, and closes the dialog unless it is a single-choice list.
package h;

import android.view.View;
import android.widget.AdapterView;

public final class a_2 implements AdapterView.OnItemClickListener {
    public final b_2 params;
    public final e_2 controller;

    public a_2(b_2 params, e_2 controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.o.onClick(controller.dialog, position);
        if (!params.q) {
            controller.dialog.dismiss();
        }
    }
}
