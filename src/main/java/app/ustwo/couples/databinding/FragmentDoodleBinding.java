/*
 * Binds the doodle composer's views. bind casts the given view to the root LinearLayout, and the
 * private constructor resolves each child by id through ItemMessageBinding.find, which throws when
 * an id is absent. A layout missing any of these views therefore fails at bind time rather than on
 * first use. canvas and doodleView end up as one object, so code reading either name acts on the
 * same view.
 */
package app.ustwo.couples.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.ralrotix.ui.doodle.DoodleView;

/** View binding of layout fragment_doodle: the doodle composer. */
public final class FragmentDoodleBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot.
     */
    private final LinearLayout root;
    public final MaterialButton close;
    public final MaterialButton undo;
    public final MaterialButton clear;
    public final MaterialButton send;
    public final DoodleView canvas;
    /** The canvas under the name the send click (ActionClickListener kind 10) reads. */
    public final DoodleView doodleView;
    public final LinearLayout palette;
    public final MaterialButtonToggleGroup brush;
    public final MaterialCardView partnerCard;
    public final DoodleView partnerDoodle;
    public final TextView partnerTitle;
    public final TextView partnerHint;
    public final MaterialButton addWidget;

    private FragmentDoodleBinding(LinearLayout root) {
        this.root = root;
        // find returns whatever view holds the id, so if the layout puts a view of another class
        // there, the cast into this field throws ClassCastException while the binding is built.
        this.close = ItemMessageBinding.find(root, R.id.close);
        this.undo = ItemMessageBinding.find(root, R.id.undo);
        this.clear = ItemMessageBinding.find(root, R.id.clear);
        this.send = ItemMessageBinding.find(root, R.id.send);
        this.canvas = ItemMessageBinding.find(root, R.id.canvas);
        // An alias and not a second lookup, so drawing read through doodleView is the canvas's
        // drawing.
        this.doodleView = this.canvas;
        this.palette = ItemMessageBinding.find(root, R.id.palette);
        this.brush = ItemMessageBinding.find(root, R.id.brush);
        this.partnerCard = ItemMessageBinding.find(root, R.id.partnerCard);
        this.partnerDoodle = ItemMessageBinding.find(root, R.id.partnerDoodle);
        this.partnerTitle = ItemMessageBinding.find(root, R.id.partnerTitle);
        this.partnerHint = ItemMessageBinding.find(root, R.id.partnerHint);
        this.addWidget = ItemMessageBinding.find(root, R.id.addWidget);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentDoodleBinding bind(View view) {
        // The view must be the layout's LinearLayout root; any other root type throws
        // ClassCastException here.
        return new FragmentDoodleBinding((LinearLayout) view);
    }
}
