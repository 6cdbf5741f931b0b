/*
 * Runs one of three deferred actions chosen by kind over three untyped arguments. Kinds 0 and 1
 * build doodle widget views from a Context, PairState and Bitmap with the small or full layout.
 * Any other kind dismisses a Dialog and passes arg3 to a LabelFunction. The casts depend on kind,
 * so wrong argument types throw ClassCastException.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;

import app.ustwo.couples.R;

import com.ralrotix.widget.DoodleWidgetProvider;

import app.compat.DoodleWidgetHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.calendar2.LabelFunction;

public final class WidgetRenderTask implements Function0 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public WidgetRenderTask(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        arg1 = obj;
        arg2 = obj2;
        arg3 = obj3;
    }

    @Override
    public final Object invoke() {
        int which = kind;
        Object third = arg3;
        Object second = arg2;
        Object first = arg1;
        switch (which) {
            case 0: {
                int requestCode = DoodleWidgetProvider.REQUEST_CODE;
                return DoodleWidgetHelper.buildViews((Context) first, (PairState) second, (Bitmap) third, R.layout.widget_doodle_small);
            }
            case 1: {
                int requestCode = DoodleWidgetProvider.REQUEST_CODE;
                return DoodleWidgetHelper.buildViews((Context) first, (PairState) second, (Bitmap) third, R.layout.widget_doodle);
            }
            // The dialog is dismissed before the callback runs, and Unit is returned because this
            // branch produces no views.
            default:
                ((android.app.Dialog) first).dismiss();
                ((LabelFunction) second).invoke(third);
                return Unit.INSTANCE;
        }
    }
}
