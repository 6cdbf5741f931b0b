/*
 * Defers building the status widget's views until invoked. The captured context and WidgetState go
 * to HandshakeReader.buildWidgetViews with a layout picked by kind.
 */
package app.widget;

import android.content.Context;

import app.ustwo.couples.R;

import com.ralrotix.widget.StatusWidgetProvider;

import app.compat.HandshakeReader;

import kotlin.jvm.functions.Function0;

import java.util.List;

import app.chat.WidgetState;

public final class StatusWidgetRenderTask implements Function0 {
    /**
     * 0 selects the small status layout; any other value selects the full one.
     */
    public final int kind;
    public final Context context;
    public final WidgetState state;

    public StatusWidgetRenderTask(Context context, WidgetState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    /**
     * Each call rebuilds the views from the same captured state and returns the builder's result
     * unchanged.
     */
    @Override
    public final Object invoke() {
        int which = kind;
        WidgetState widgetState = state;
        Context ctx = context;
        switch (which) {
            case 0: {
                List items = StatusWidgetProvider.ITEMS;
                return HandshakeReader.buildWidgetViews(ctx, widgetState, R.layout.widget_status_small);
            }
            default: {
                List items = StatusWidgetProvider.ITEMS;
                return HandshakeReader.buildWidgetViews(ctx, widgetState, R.layout.widget_status);
            }
        }
    }
}
