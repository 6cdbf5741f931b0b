/*
 * Widget provider that leaves all behavior to WidgetProviderBase and picks the HEART style.
 */
package com.ralrotix.widget;

import app.widget.WidgetStyle;
import app.widget.WidgetProviderBase;

public final class TogetherHeartWidgetProvider extends WidgetProviderBase {
    public TogetherHeartWidgetProvider() {
        super(WidgetStyle.HEART);
    }
}
