package app.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import app.calendar2.CycleFragment;
import app.ustwo.couples.R;

import com.google.android.material.tabs.TabLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts two child fragments, planner and cycle, switched by a two-tab TabLayout. The selected tab
 * survives recreation through the "tab" key.
 */
public final class CalendarFragment extends Fragment {
    /**
     * Non-null only between a successful onViewCreated and onDestroyView.
     */
    public TabLayout tabLayout;

    public CalendarFragment() {
        super(R.layout.fragment_calendar);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // After onDestroyView the field is null and nothing is saved, so a later restore falls
        // back to tab 0.
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            bundle.putInt("tab", tabLayout.getSelectedTabPosition());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int missingId = R.id.calendarHost;
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId is updated before each lookup so the exception names the first absent view.
        if (((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.calendarHost)) != null) {
            missingId = R.id.tabs;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
            if (tabLayout != null) {
                LinearLayout root = (LinearLayout) view;
                // Order must match the tab order below: index 0 is the planner and index 1 the
                // cycle. showTab creates fragments by this index.
                List tags = CollectionsKt.listOf(new String[]{"planner", "cycle"});

                // Planner tab: text and icon, then appended to the tab strip
                TabLayout.Tab plannerTab = tabLayout.newTab();
                // These checks throw if the tab has no owning TabLayout.
                View plannerTextParent = plannerTab.parent;
                if (plannerTextParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                CharSequence plannerText = plannerTextParent.getResources().getText(R.string.tab_planner);
                // The first isEmpty test is always true, so the content description becomes the
                // tab text whenever that text is non-empty.
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(plannerText)) {
                    plannerTab.view.setContentDescription(plannerText);
                }
                plannerTab.setText(plannerText);
                View plannerIconParent = plannerTab.parent;
                if (plannerIconParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                plannerTab.setIcon(AppCompatResources.getDrawable(plannerIconParent.getContext(), R.drawable.ic_calendar));
                // Captured before the add, so only the very first tab is auto-selected. Here the
                // planner tab is first, so it becomes selected.
                boolean plannerFirst = tabLayout.getTabCount() == 0;
                int plannerPosition = tabLayout.getTabCount();
                if (plannerTab.parent != tabLayout) {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }
                tabLayout.addTab(plannerTab, plannerPosition, false);
                TabLayout.TabView plannerView = plannerTab.view;
                int selected = 0;
                plannerView.setSelected(false);
                plannerView.setActivated(false);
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
                View cycleIconParent = cycleTab.parent;
                if (cycleIconParent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                cycleTab.setIcon(AppCompatResources.getDrawable(cycleIconParent.getContext(), R.drawable.ic_drop));
                // False here because the planner tab is already in the list, so adding the cycle
                // tab does not move the selection.
                boolean cycleFirst = tabLayout.getTabCount() == 0;
                int cyclePosition = tabLayout.getTabCount();
                if (cycleTab.parent != tabLayout) {
                    throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
                }
                tabLayout.addTab(cycleTab, cyclePosition, false);
                TabLayout.TabView cycleView = cycleTab.view;
                cycleView.setSelected(false);
                cycleView.setActivated(false);
                if (cycleFirst) {
                    TabLayout cycleSelector = cycleTab.parent;
                    if (cycleSelector == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    cycleSelector.selectTab(cycleTab);
                }

                // Without saved state, selected stays 0 and the planner tab is shown.
                if (bundle != null) {
                    selected = bundle.getInt("tab");
                }
                TabLayout.Tab restoredTab;
                // An out-of-range saved index selects no tab. showTab is still called with it, so
                // no child matches and every existing child is hidden.
                if (selected >= 0 && selected < tabLayout.getTabCount()) {
                    restoredTab = tabLayout.getTabAt(selected);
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
                // Shows the child for the restored index; the listener registered next reacts to
                // later selection changes.
                showTab(this, tags, selected);
                ItemBundle listener = new ItemBundle(this, tags);
                // An equal listener already present is not added again.
                tabLayout.addOnTabSelectedListener(listener);
                // Assigned last, so onSaveInstanceState only ever reads a fully set-up TabLayout.
                this.tabLayout = tabLayout;
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Drops the reference to the destroyed view so it is not kept alive and not read by
        // onSaveInstanceState.
        this.tabLayout = null;
        // Fragment checks this flag after onDestroyView and throws SuperNotCalledException if it
        // is false.
        super.onDestroyView();

    }

    /**
     * Builds one transaction over all tags. The child at index selected is added if absent or
     * shown if present. Every other existing child is hidden, never removed, so its state is kept.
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
                // Index 0 creates a PlannerFragment and any other index a CycleFragment, so tags
                // must keep planner first.
                transaction.add(R.id.calendarHost, index == 0 ? new PlannerFragment() : new CycleFragment(), tag);
            } else if (index == selected) {
                // fragment is non-null on this branch, since the null case is handled above.
                Intrinsics.checkNotNull(fragment);
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            index++;
        }
        // The ordinary commit, so it throws if called after state has been saved.
        transaction.commit();
    }
}
