/*
 * Forwards tab selections to CalendarFragment.showTab together with the items list it was built
 * with. Unselect and reselect do nothing, so tapping the current tab again leaves it as it is.
 */
package app.calendar;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class ItemBundle implements TabLayout.OnTabSelectedListener {
    public final CalendarFragment source;
    public final List items;

    public ItemBundle(CalendarFragment source, List items) {
        this.source = source;
        this.items = items;
    }

    /** Shows the child fragment of the selected tab; the tab's position indexes items. */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        CalendarFragment.showTab(source, items, tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}

