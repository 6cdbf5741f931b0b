package nav;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Switches the home screen's bottom navigation to a tab as if its item had been tapped. */
public final class BottomNavHelper {
    public final BottomNavigationView bottomNav;

    public BottomNavHelper(BottomNavigationView bottomNav) {
        this.bottomNav = bottomNav;
    }

    /** Selects the item; the item-selected listener then shows the tab. */
    public void select(int itemId) {
        if (bottomNav.getSelectedItemId() != itemId) {
            bottomNav.setSelectedItemId(itemId);
        }
    }
}
