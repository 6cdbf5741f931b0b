/*
 * Declares the presenter contract a menu popup implements: binding to a MenuBuilder, refreshing
 * its views, handling submenu selection and closing, expanding or collapsing action views, saving
 * and restoring state as a Parcelable, and reporting back through the AppCompat presenter
 * callback.
 */
package menu;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menuBuilder);

    void updateMenuView(boolean cleared);

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);

    int getId();

    Parcelable saveState();

    void restoreState(Parcelable state);

    void setCallback(androidx.appcompat.view.menu.MenuPresenter.Callback menuPresenterCallback);
}
