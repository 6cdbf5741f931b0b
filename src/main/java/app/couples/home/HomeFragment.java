/*
 * Hosts the main screen: a bottom navigation bar whose item ids map through tabs to child fragment
 * tags, and a container where showTab swaps child fragments by detaching, reattaching or creating
 * them. onViewCreated wires item selection to showTab. It badges nav icons when the stored palette
 * is "leopard" and opens the chat tab on first creation. It also collects the activity's
 * tabChannel and asks for notification permission on newer Android. Whether chat and status open
 * as SoloFragment placeholders depends on this fragment's own tag being "home_solo".
 */
package app.couples.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.color.MaterialColors;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.compat.ViewHelpers;

import app.calendar.CalendarFragment;
import app.status.StatusFragment;
import chat.ChatFragment;
import couples.profile.ProfileFragment;

import kotlin.jvm.internal.Intrinsics;
import nav.BottomNavHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class HomeFragment extends Fragment {
   /**
    * Maps menu item id to tab tag in insertion order chat, calendar, status, profile. showTab
    * walks the values in that order when detaching, and the same strings serve as FragmentManager
    * tags.
    */
   public final LinkedHashMap<Integer, String> tabs;
   public final ActivityResultLauncher permissionRequester;

   public HomeFragment() {
      super(R.layout.fragment_home);
      LinkedHashMap<Integer, String> tabMap = new LinkedHashMap<>(MapsKt.mapCapacity(4));
      MapsKt.putAll(tabMap, new Pair[]{new Pair(Integer.valueOf(R.id.nav_chat), "chat"), new Pair(Integer.valueOf(R.id.nav_calendar), "calendar"), new Pair(Integer.valueOf(R.id.nav_status), "status"), new Pair(Integer.valueOf(R.id.nav_profile), "profile")});
      this.tabs = tabMap;
      // Registered in the constructor because activity-result launchers must be registered before
      // the fragment is started. The callback ignores the answer, so a denial changes nothing
      // here.
      ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
      this.permissionRequester = launcher;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Each required child is looked up by id, and a missing one fails at once with the resource
      // name, so a layout change surfaces as a crash naming the view.
      View navView = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottomNav);
      if (navView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottomNav));
      } else {
         BottomNavigationView bottomNav = (BottomNavigationView)navView;
         View hostView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.homeHost);
         if (hostView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.homeHost));
         } else {
            LinearLayout root = (LinearLayout)view;
            BottomNavHelper navHelper = new BottomNavHelper(bottomNav);
            // The selected item's id is looked up in tabs and the tag is passed to showTab.
            // Returning true lets the bar mark the item as selected.
            bottomNav.setOnItemSelectedListener(item -> { this.showTab(this.tabs.get(item.getItemId())); return true; });
            // An empty reselection listener means tapping the current tab again does nothing,
            // instead of running showTab a second time.
            bottomNav.setOnItemReselectedListener(item -> { });
            Context context = bottomNav.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            SharedPreferences prefs = context.getSharedPreferences("app", 0);
            // The palette comes from the "app" preferences with "rose" as default. The null check
            // below guarantees a non-null value before the equals call.
            String storedPalette = prefs.getString("palette", "rose");
            String palette = storedPalette;
            if (storedPalette == null) {
               palette = "rose";
            }

            // Leopard palette: checked nav icons get a small paw badge in the top-end corner.
            if (palette.equals("leopard")) {
               Context navContext = bottomNav.getContext();
               int primaryColor = MaterialColors.getColor(bottomNav, R.attr.colorPrimary);
               int itemCount = bottomNav.getMenu().size();

               for(int index = 0; index < itemCount; ++index) {
                  MenuItem item = bottomNav.getMenu().getItem(index);
                  Drawable icon = item.getIcon();
                  if (icon != null) {
                     // The icon is copied through its constant state and mutated so the badged
                     // layer gets its own drawable state. If no copy can be made, the original
                     // icon is used for both the checked and unchecked state.
                     Drawable.ConstantState constantState = icon.getConstantState();
                     Drawable baseIcon;
                     if (constantState != null) {
                        Drawable copy = constantState.newDrawable();
                        if (copy != null) {
                           baseIcon = copy.mutate();
                           if (baseIcon == null) {
                              baseIcon = icon;
                           }
                        } else {
                           baseIcon = icon;
                        }
                     } else {
                        baseIcon = icon;
                     }

                     Intrinsics.checkNotNull(navContext);
                     Drawable[] layers = new Drawable[2];
                     Drawable paw = AppCompatResources.getDrawable(navContext, R.drawable.ic_paw);
                     Intrinsics.checkNotNull(paw);
                     layers[0] = baseIcon;
                     Drawable tintedPaw = paw.mutate();
                     layers[1] = tintedPaw;
                     Intrinsics.checkNotNullExpressionValue(tintedPaw, "wrap(...)");
                     DrawableCompat.setTintList(tintedPaw, ColorStateList.valueOf(primaryColor));
                     LayerDrawable badgedIcon = new LayerDrawable(layers);
                     // Layer 1, the paw, is forced to a 10dp square so it stays a small badge
                     // instead of stretching over the whole icon.
                     badgedIcon.setLayerSize(1, ViewHelpers.dpToPx(navContext, 10), ViewHelpers.dpToPx(navContext, 10));
                     badgedIcon.setLayerGravity(1, 8388661);
                     StateListDrawable stateIcon = new StateListDrawable();
                     // StateListDrawable uses the first state set that matches. The checked entry
                     // must therefore come before the empty set, which matches every state and
                     // serves the plain icon.
                     stateIcon.addState(new int[]{16842912}, badgedIcon);
                     stateIcon.addState(new int[0], icon);
                     item.setIcon((Drawable)stateIcon);
                  }
               }
            }

            // Runs only on first creation. After recreation the child FragmentManager restores its
            // fragments, and adding chat again would create a second copy.
            if (savedInstanceState == null) {
               this.showTab("chat");
            }

            MainActivity activity = (MainActivity)this.requireActivity();
            // The activity's tabChannel is collected with a SuspendingJob that receives this
            // fragment, the nav helper and the activity.
            ViewHelpers.collectFlow(this, activity.tabChannel, new SuspendingJob(this, navHelper, activity, null, 0));
            // On API 33 and above, notifications need a runtime permission. A check result other
            // than 0 (PERMISSION_GRANTED) triggers the request each time the view is created,
            // until it is granted.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
               this.permissionRequester.launch("android.permission.POST_NOTIFICATIONS");
            }

         }
      }
   }

   /**
    * Shows one tab in homeHost within a single transaction. Other tabs found by tag are detached,
    * which keeps them in the FragmentManager but drops their views. The target is reattached if it
    * exists or created on first use. Example: with chat showing and calendar requested for the
    * first time, chat is detached, no "calendar" fragment is found, and a new CalendarFragment is
    * added under that tag.
    */
   public final void showTab(String tag) {
      FragmentManager manager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.setReorderingAllowed(true);
      Collection tags = this.tabs.values();
      Intrinsics.checkNotNullExpressionValue(tags, "<get-values>(...)");
      Iterator iterator = tags.iterator();

      // Detach every other tab that is still attached.
      while(iterator.hasNext()) {
         String otherTag = (String)iterator.next();
         Fragment existing = manager.findFragmentByTag(otherTag);
         Fragment candidate = existing;
         if (existing != null) {
            boolean isTarget = Intrinsics.areEqual(otherTag, tag);
            candidate = existing;
            if (isTarget) {
               candidate = null;
            }

            // A hidden fragment is skipped, as is the target itself, so only the remaining tabs
            // get detached.
            if (candidate != null && candidate.isHidden()) {
               candidate = null;
            }

            if (candidate != null) {
               transaction.detach(candidate);
            }
         }
      }

      Fragment target;
      Fragment current = manager.findFragmentByTag(tag);
      if (current == null) {
         byte tabIndex = -1;
         // The tag's hash picks a case and equals confirms it, so a hash collision cannot pick the
         // wrong tab. "profile" has no case and, like any unknown tag, keeps index -1 and falls to
         // the default ProfileFragment.
         switch(tag.hashCode()) {
         case -892481550:
            if (tag.equals("status")) {
               tabIndex = 1;
            }
            break;
         case -178324674:
            if (tag.equals("calendar")) {
               tabIndex = 2;
            }
            break;
         case 3052376:
            if (tag.equals("chat")) {
               tabIndex = 0;
            }
         }

         switch(tabIndex) {
         case 0:
            Fragment chatTab;
            // When this HomeFragment was added under the tag "home_solo", chat and status open
            // SoloFragment with the "kind" argument it requires. Calendar and profile have no solo
            // variant.
            if (Intrinsics.areEqual(this.getTag(), "home_solo")) {
               chatTab = new SoloFragment();
               chatTab.setArguments(BundleKt.bundleOf(new Pair("kind", "chat")));
            } else {
               chatTab = new ChatFragment();
            }

            target = chatTab;
            break;
         case 1:
            if (Intrinsics.areEqual(this.getTag(), "home_solo")) {
               Fragment statusTab = new SoloFragment();
               statusTab.setArguments(BundleKt.bundleOf(new Pair("kind", "status")));
               target = statusTab;
            } else {
               target = new StatusFragment();
            }
            break;
         case 2:
            target = new CalendarFragment();
            break;
         default:
            target = new ProfileFragment();
         }

         // New fragments are added under the tab tag so the next showTab call finds them with
         // findFragmentByTag instead of creating another.
         transaction.add(R.id.homeHost, target, tag);
      } else {
         transaction.attach(current);
      }

      // commit is asynchronous, so the detach and add or attach take effect when the
      // FragmentManager next runs pending transactions.
      transaction.commit();
   }
}
