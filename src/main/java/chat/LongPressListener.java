/*
 * Long-click listener whose kind picks how target is called. Kinds 0 to 3 pass the view to an
 * ActionLambda; any other kind calls a DialogActionCallback with no arguments.
 */
package chat;

import android.view.View;

import app.calendar2.DialogActionCallback;

import app.sync2.ActionLambda;

public final class LongPressListener implements View.OnLongClickListener {
    public final int kind;
    public final kotlin.Function target;

    public LongPressListener(kotlin.Function target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        // target must be of the type its kind expects, or the cast throws ClassCastException.
        // Every branch returns true, so the long click is always consumed.
        switch (this.kind) {
            case 0:
                ((ActionLambda) this.target).onLongPress(view);
                return Boolean.TRUE;
            case 1:
                ((ActionLambda) this.target).onLongPress(view);
                return Boolean.TRUE;
            case 2:
                ((ActionLambda) this.target).onLongPress(view);
                return Boolean.TRUE;
            case 3:
                ((ActionLambda) this.target).onLongPress(view);
                return Boolean.TRUE;
            default:
                ((DialogActionCallback) this.target).onLongPress();
                return true;
        }
    }
}
