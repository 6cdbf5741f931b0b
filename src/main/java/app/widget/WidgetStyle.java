package app.widget;

import app.ustwo.couples.R;

import com.ralrotix.widget.TogetherCoupleWidgetProvider;
import com.ralrotix.widget.TogetherHeartWidgetProvider;
import com.ralrotix.widget.TogetherWidgetProvider;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The three looks of the together-since widget, each with its provider and its small and large
 * layout (chosen by the widget's size).
 */
public enum WidgetStyle {
    CARD(TogetherWidgetProvider.class, R.layout.widget_together_card_small, R.layout.widget_together_card),
    HEART(TogetherHeartWidgetProvider.class, R.layout.widget_together_heart_small, R.layout.widget_together_heart),
    COUPLE(TogetherCoupleWidgetProvider.class, R.layout.widget_together_couple_small, R.layout.widget_together_couple);

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public final Class providerClass;
    public final int smallLayout;
    public final int largeLayout;

    WidgetStyle(Class providerClass, int smallLayout, int largeLayout) {
        this.providerClass = providerClass;
        this.smallLayout = smallLayout;
        this.largeLayout = largeLayout;
    }
}
