/*
 * Binds one chat message bubble. inflate inflates item_message without attaching it, adds it to
 * the parent itself only when asked, and then goes through bind, which casts the root and lets the
 * constructor resolve every child by id. find is package-visible and shared, so
 * FragmentDoodleBinding resolves its views with the same lookup and the same failure on a missing
 * id. Each field is resolved exactly once, at construction.
 */
package app.ustwo.couples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ustwo.couples.R;

import com.google.android.material.card.MaterialCardView;
import com.ralrotix.ui.art.CharacterView;
import com.ralrotix.ui.doodle.DoodleView;

/** View binding of layout item_message: one chat message bubble. */
public final class ItemMessageBinding implements ViewBinding {
    private final LinearLayout root;
    public final MaterialCardView bubble;
    public final TextView text;
    public final ImageView photo;
    public final LinearLayout sticker;
    public final CharacterView stickerArt;
    public final TextView stickerCaption;
    public final FrameLayout doodleFrame;
    public final DoodleView doodle;
    public final TextView meta;
    public final TextView reactions;

    private ItemMessageBinding(LinearLayout root) {
        this.root = root;
        this.bubble = find(root, R.id.bubble);
        this.text = find(root, R.id.text);
        this.photo = find(root, R.id.photo);
        this.sticker = find(root, R.id.sticker);
        this.stickerArt = find(root, R.id.stickerArt);
        this.stickerCaption = find(root, R.id.stickerCaption);
        this.doodleFrame = find(root, R.id.doodleFrame);
        this.doodle = find(root, R.id.doodle);
        this.meta = find(root, R.id.meta);
        this.reactions = find(root, R.id.reactions);
    }

    /**
     * Searches the root's children for the id and infers the field's view type from the
     * assignment; a missing view becomes a NullPointerException that names the id's resource name,
     * so the failing view can be found in the layout.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the new view gets layout params suited to it, while
        // attaching is left to the explicit addView below.
        View view = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on a view inflated elsewhere as well, provided its root is a LinearLayout.
     */
    public static ItemMessageBinding bind(View view) {
        return new ItemMessageBinding((LinearLayout) view);
    }
}
