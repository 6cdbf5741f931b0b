package com.ralrotix.widget;

import app.widget.WidgetStyle;
import app.widget.WidgetProviderBase;

public final class TogetherWidgetProvider extends WidgetProviderBase {
    /**
     * MilestoneWorker reads this field so that this class gets loaded.
     */
    public static final int COMPANION;

    static {
        COMPANION = 0;
    }

    /** The same field, under the name TogetherWidgetUtil reads. */
    public static final int companionId = COMPANION;
    /** And under the name the widget sync task reads. */
    public static final int CODE = COMPANION;

    public TogetherWidgetProvider() {
        super(WidgetStyle.CARD);
    }
}
