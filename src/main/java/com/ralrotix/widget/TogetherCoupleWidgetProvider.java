/*
 * Widget provider that leaves all behavior to WidgetProviderBase and picks the COUPLE style.
 */
package com.ralrotix.widget;

import app.widget.WidgetStyle;
import app.widget.WidgetProviderBase;

public final class TogetherCoupleWidgetProvider extends WidgetProviderBase {
    public TogetherCoupleWidgetProvider() {
        super(WidgetStyle.COUPLE);
    }
}
