package com.ralrotix.widget;

import widgets.ServiceLocator;
import app.widget.WidgetProviderBase;

public final class TogetherWidgetProvider extends WidgetProviderBase {
    /**
     * MilestoneWorker reads this field so that this class gets loaded.
     */
    public static final int COMPANION;

    static {
        COMPANION = 0;
    }

    public TogetherWidgetProvider() {
        super(ServiceLocator.CARD);
    }
}
