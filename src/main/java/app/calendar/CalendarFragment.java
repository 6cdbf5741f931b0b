/*
 * Hosts two child screens, a planner and a cycle view, behind a two-tab strip and keeps only the
 * chosen one visible. onViewCreated finds the child container and the tab strip and builds the two
 * tabs in order. It then restores the tab index that onSaveInstanceState stored under "tab",
 * selects that tab, calls showTab, and registers a listener built from the same tag list. showTab
 * adds a child under its tag only when none is registered yet; otherwise it shows the chosen child
 * and hides the rest. The tabLayout field, set at the end of view setup and cleared in
 * onDestroyView, is the only state these methods share.
 */
package app.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import app.calendar2.CycleFragment;
import app.ustwo.couples.R;

import com.google.android.material.tabs.TabLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CalendarFragment extends Fragment {
    /**
     * Non-null only between a successful onViewCreated and onDestroyView, so a state save outside
     * that window stores nothing and the next restore falls back to tab 0.
     */
    public TabLayout tabLayout;

    /**
     * Passing the layout id lets the base Fragment inflate fragment_calendar; onViewCreated
     * expects its root to be a LinearLayout holding calendarHost and tabs.
     */
    public CalendarFragment() {
        super(R.layout.fragment_calendar);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            bundle.putInt("tab", tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // missingId moves to the next id only after the previous lookup succeeds, so the exception
        // at the end names the first view that could not be found.
        int missingId = R.id.calendarHost;
        Intrinsics.checkNotNullParameter(view, "view");
        if (((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.calendarHost)) != null) {
            missingId = R.id.tabs;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
            if (tabLayout != null) {
                // TabLayout keeps its tab list to itself: tabs holds the tabs added here, in order.
                ArrayList tabs = new ArrayList();
                LinearLayout root = (LinearLayout) view;
                // List position is the tab index everywhere: index 0 pairs with the planner tab
                // and PlannerFragment, index 1 with the cycle tab and CycleFragment, both here and
                // in showTab and the listener below.
                List tags = CollectionsKt.listOf(new String[]{"planner", "cycle"});

                // Planner tab: text and icon, then appended to the tab strip
                TabLayout.Tab plannerTab = tabLayout.newTab();
                // newTab sets the tab's parent to this strip, so this check only guards the
                // resource lookup that follows.
                View plannerTextParent = plannerTab.parent;
                if (plannerTextParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                CharSequence plannerText = plannerTextParent.getResources().getText(R.string.tab_planner);
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(plannerText)) {
                    plannerTab.view.setContentDescription(plannerText);
                }
                plannerTab.setText(plannerText);
                TabLayout.TabView plannerTextView = plannerTab.view;
                if (plannerTextView != null) {
                    plannerTextView.invalidate();
                }
                View plannerIconParent = plannerTab.parent;
                if (plannerIconParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                plannerTab.setIcon(AppCompatResources.getDrawable(plannerIconParent.getContext(), R.drawable.ic_calendar));
                TabLayout plannerOwner = plannerTab.parent;
                // In TabLayout, gravity 1 is GRAVITY_CENTER and mode 2 is MODE_AUTO; there the
                // strip measures tabs by content, so a new icon needs a relayout rather than only
                // a redraw.
                if (plannerOwner.getTabGravity() == 1 || plannerOwner.getTabMode() == 2) {
                    plannerOwner.requestLayout();
                }
                TabLayout.TabView plannerIconView = plannerTab.view;
                if (plannerIconView != null) {
                    plannerIconView.invalidate();
                }
                // tabs is still empty here, so the planner goes in at position 0 and is marked as
                // first; the cycle tab later lands at position 1.
                boolean plannerFirst = tabs.isEmpty();
                int plannerPosition = tabs.size();
                if (plannerTab.parent != tabLayout) {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }
                // Added with setSelected false; selection is done explicitly below once the tab
                // view is configured.
                tabLayout.addTab(plannerTab, plannerPosition, false);
                // The mirror list is kept in the same order as the strip, so tabs.get(selected)
                // later returns the tab at that strip position.
                tabs.add(plannerPosition, plannerTab);
                int plannerCount = tabs.size();
                int plannerIndicator = -1;
                for (int i = plannerPosition + 1; i < plannerCount; i++) {
                    if (((TabLayout.Tab) tabs.get(i)).getPosition() == tabLayout.getSelectedTabPosition()) {
                        plannerIndicator = i;
                    }
                    // addTab has already renumbered the tabs after it.
                }
                // TabLayout moves its indicator itself (plannerIndicator is what it computes).
                TabLayout.TabView plannerView = plannerTab.view;
                // Defaults to 0, the planner, when there is no saved bundle.
                int selected = 0;
                plannerView.setSelected(false);
                plannerView.setActivated(false);
                int plannerIndex = plannerTab.getPosition();
                // -2 is WRAP_CONTENT and -1 is MATCH_PARENT: the tab view spans the strip's height
                // and by default wraps its content in width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
                // Mode 1 is MODE_FIXED and gravity 0 is GRAVITY_FILL; in that combination each tab
                // gets width 0 and weight 1 so the two tabs split the strip equally.
                if (tabLayout.getTabMode() == 1 && tabLayout.getTabGravity() == 0) {
                    params.width = 0;
                    params.weight = 1.0F;
                } else {
                    params.width = -2;
                    params.weight = 0.0F;
                }
                plannerView.setLayoutParams(params);
                // True only for the first tab added, so a freshly built strip has the planner
                // selected before the saved position is applied.
                if (plannerFirst) {
                    TabLayout plannerSelector = plannerTab.parent;
                    if (plannerSelector == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    plannerSelector.selectTab(plannerTab);
                }

                // Cycle tab: text and icon, then appended to the tab strip
                TabLayout.Tab cycleTab = tabLayout.newTab();
                View cycleTextParent = cycleTab.parent;
                if (cycleTextParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                CharSequence cycleText = cycleTextParent.getResources().getText(R.string.tab_cycle);
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(cycleText)) {
                    cycleTab.view.setContentDescription(cycleText);
                }
                cycleTab.setText(cycleText);
                TabLayout.TabView cycleTextView = cycleTab.view;
                if (cycleTextView != null) {
                    cycleTextView.invalidate();
                }
                View cycleIconParent = cycleTab.parent;
                if (cycleIconParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                cycleTab.setIcon(AppCompatResources.getDrawable(cycleIconParent.getContext(), R.drawable.ic_drop));
                TabLayout cycleOwner = cycleTab.parent;
                if (cycleOwner.getTabGravity() == 1 || cycleOwner.getTabMode() == 2) {
                    cycleOwner.requestLayout();
                }
                TabLayout.TabView cycleIconView = cycleTab.view;
                if (cycleIconView != null) {
                    cycleIconView.invalidate();
                }
                // tabs already holds the planner here, so cycleFirst is false and the cycle tab is
                // not auto-selected.
                boolean cycleFirst = tabs.isEmpty();
                int cyclePosition = tabs.size();
                if (cycleTab.parent != tabLayout) {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }
                tabLayout.addTab(cycleTab, cyclePosition, false);
                tabs.add(cyclePosition, cycleTab);
                int cycleCount = tabs.size();
                cyclePosition++;
                int cycleIndicator = -1;
                for (; cyclePosition < cycleCount; cyclePosition++) {
                    if (((TabLayout.Tab) tabs.get(cyclePosition)).getPosition() == tabLayout.getSelectedTabPosition()) {
                        cycleIndicator = cyclePosition;
                    }
                    // addTab has already renumbered the tabs after it.
                }
                // TabLayout moves its indicator itself (cycleIndicator is what it computes).
                TabLayout.TabView cycleView = cycleTab.view;
                cycleView.setSelected(false);
                cycleView.setActivated(false);
                int cycleIndex = cycleTab.getPosition();
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-2, -1);
                if (tabLayout.getTabMode() == 1 && tabLayout.getTabGravity() == 0) {
                    params1.width = 0;
                    params1.weight = 1.0F;
                } else {
                    params1.width = -2;
                    params1.weight = 0.0F;
                }
                cycleView.setLayoutParams(params1);
                if (cycleFirst) {
                    TabLayout cycleSelector = cycleTab.parent;
                    if (cycleSelector == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    cycleSelector.selectTab(cycleTab);
                }

                // bundle is null on first creation, leaving selected at 0.
                if (bundle != null) {
                    selected = bundle.getInt("tab");
                }
                TabLayout.Tab restoredTab;
                // Bounds the saved index by the tab count, 2 here; a value outside 0..1 leaves
                // restoredTab null, yet that value still reaches showTab, which then adds or shows
                // nothing and only hides existing children.
                if (selected >= 0 && selected < tabLayout.getTabCount()) {
                    restoredTab = (TabLayout.Tab) tabs.get(selected);
                } else {
                    restoredTab = null;
                }
                if (restoredTab != null) {
                    TabLayout restoredParent = restoredTab.parent;
                    if (restoredParent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    restoredParent.selectTab(restoredTab);
                }
                // The listener is registered only after this line, so the restore selection above
                // does not reach it; showTab is called directly to put the restored child on
                // screen.
                showTab(this, tags, selected);
                // Built from this fragment and the same tag list and registered on the strip for
                // later tab selections.
                ItemBundle listener = new ItemBundle(this, tags);
                ArrayList listeners = new ArrayList();
                if (!listeners.contains(listener)) {
                    tabLayout.addOnTabSelectedListener(listener);
                }
                // Assigned last, after every lookup and tab setup has succeeded.
                this.tabLayout = tabLayout;
                return;
            }
        }
        // Reached when either lookup returns null; getResourceName turns missingId into the view's
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Drops the reference to the view-bound strip before the view is torn down; a later state
        // save then skips the "tab" key.
        this.tabLayout = null;
        super.onDestroyView();
    }

    /**
     * Walks tags with a running index and builds one transaction. Example: with selected 1 after
     * the planner exists, "planner" is found and hidden and "cycle" is missing, so a CycleFragment
     * is added under that tag; later with selected 0, the planner is shown and the cycle child
     * hidden. Index 0 creates a PlannerFragment and any other index a CycleFragment; a tag with no
     * child and not selected is skipped.
     */
    public static final void showTab(CalendarFragment calendarFragment, List list, int selected) {
        FragmentManager fragmentManager = calendarFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int index = 0;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String tag = (String) it.next();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (index == selected && fragment == null) {
                transaction.add(R.id.calendarHost, index == 0 ? new PlannerFragment() : new CycleFragment(), tag);
            } else if (index == selected) {
                Intrinsics.checkNotNull(fragment);
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            index++;
        }
        // commit schedules the transaction instead of running it immediately.
        transaction.commit();
    }
}
