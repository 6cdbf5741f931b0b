package app.ustwo.couples.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ustwo.couples.R;

/** View binding of layout item_chat_day: a day header in the chat, the root is the date text. */
public final class ItemChatDayBinding implements ViewBinding {
    /** The date text, also read as a field by chat/HeaderViewHolder.java. */
    public final TextView root;
    public final TextView dateText;

    private ItemChatDayBinding(TextView root) {
        this.root = root;
        this.dateText = root;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static ItemChatDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_chat_day, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemChatDayBinding bind(View view) {
        return new ItemChatDayBinding((TextView) view);
    }
}
