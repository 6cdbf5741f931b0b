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

import androidx.fragment.app.FragmentContainerView;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.compat.ViewHelpers;

import app.calendar.CalendarFragment;
import app.status.StatusFragment;
import chat.ChatFragment;
import profile.ProfileFragment;

import ga.i;
import h2.m_2;
import app.compat.c9_2;
import app.compat.j0_2;
import app.compat.u7_2;
import k1.k0_2;
import k1.o_2;
import k1.v_2;
import nav.BottomNavHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Hosts the bottom navigation and four tabs as child fragments, each found by its tag. Switching
 * tabs detaches and reattaches fragments instead of replacing them, so a tab's state survives
 * moving between tabs.
 */
public final class HomeFragment extends v_2 {
   /**
    * Maps menu item id to fragment tag. showTab goes through every value to detach the tabs that
    * are not selected, so each tab must appear here.
    */
   public final LinkedHashMap<Integer, String> tabs;
   public final o_2 permissionRequester;

   public HomeFragment() {
      super(R.layout.fragment_home);
      LinkedHashMap<Integer, String> tabMap = new LinkedHashMap<>(t9.v_2.b(4));
      t9.v_2.g(tabMap, new s9.d_2[]{new s9.d_2(Integer.valueOf(R.id.nav_chat), "chat"), new s9.d_2(Integer.valueOf(R.id.nav_calendar), "calendar"), new s9.d_2(Integer.valueOf(R.id.nav_status), "status"), new s9.d_2(Integer.valueOf(R.id.nav_profile), "profile")});
      this.tabs = tabMap;
      o_2 launcher = this.L(new ab.a_2(), new f.a_2(3));
      this.permissionRequester = launcher;
   }

   @Override
   public final void I(View view, Bundle savedInstanceState) {
      i.e(view, "view");
      View navView = (BottomNavigationView) j0_2.a(view, R.id.bottomNav);
      if (navView == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.bottomNav));
      } else {
         BottomNavigationView bottomNav = (BottomNavigationView)navView;
         View hostView = (FragmentContainerView) j0_2.a(view, R.id.homeHost);
         if (hostView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.homeHost));
         } else {
            LinearLayout root = (LinearLayout)view;
            BottomNavHelper navHelper = new BottomNavHelper(bottomNav);
            bottomNav.setOnItemSelectedListener(new m_2(2, this));
            bottomNav.setOnItemReselectedListener(new ab.a_2());
            Context context = bottomNav.getContext();
            i.d(context, "getContext(...)");
            SharedPreferences prefs = context.getSharedPreferences("app", 0);
            // A missing or null "palette" falls back to "rose". Only "leopard" changes the nav
            // icons.
            String storedPalette = prefs.getString("palette", "rose");
            String palette = storedPalette;
            if (storedPalette == null) {
               palette = "rose";
            }

            // Leopard palette: checked nav icons get a small paw badge in the top-end corner.
            if (palette.equals("leopard")) {
               Context navContext = bottomNav.getContext();
               int primaryColor = h5.m_2.f(bottomNav, R.attr.colorPrimary);
               int itemCount = bottomNav.getMenu().size();

               for(int index = 0; index < itemCount; ++index) {
                  MenuItem item = bottomNav.getMenu().getItem(index);
                  Drawable icon = item.getIcon();
                  if (icon != null) {
                     Drawable.ConstantState constantState = icon.getConstantState();
                     Drawable baseIcon;
                     if (constantState != null) {
                        // The badged icon is built on a mutated copy, so changes to it do not
                        // reach the plain icon, which is still used for the unchecked state.
                        // Without a constant state, the original icon is used for both.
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

                     i.b(navContext);
                     Drawable[] layers = new Drawable[2];
                     Drawable paw = u7_2.a(navContext, R.drawable.ic_paw);
                     i.b(paw);
                     layers[0] = baseIcon;
                     // Mutated before tinting so this tint does not carry over to other loads of
                     // ic_paw, which UiDecor tints differently.
                     Drawable tintedPaw = paw.mutate();
                     layers[1] = tintedPaw;
                     i.d(tintedPaw, "wrap(...)");
                     j0.b_2.h(tintedPaw, ColorStateList.valueOf(primaryColor));
                     LayerDrawable badgedIcon = new LayerDrawable(layers);
                     // Layer 1 is the paw, sized to a 10dp square.
                     badgedIcon.setLayerSize(1, ViewHelpers.dpToPx(navContext, 10), ViewHelpers.dpToPx(navContext, 10));
                     badgedIcon.setLayerGravity(1, 8388661);
                     StateListDrawable stateIcon = new StateListDrawable();
                     stateIcon.addState(new int[]{16842912}, badgedIcon);
                     // The empty state set must be added last. StateListDrawable picks the first
                     // matching entry, and an empty set matches every state.
                     stateIcon.addState(new int[0], icon);
                     item.setIcon((Drawable)stateIcon);
                  }
               }
            }

            // Only on first creation. After recreation the child fragment manager restores the
            // tabs, so the current selection is not reset to chat.
            if (savedInstanceState == null) {
               this.showTab("chat");
            }

            // The host activity must be a MainActivity, or this cast throws ClassCastException.
            MainActivity activity = (MainActivity)this.M();
            ViewHelpers.collectFlow(this, activity.tabChannel, new SuspendingJob(this, navHelper, activity, null, 0));
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Until it is granted, it
            // is requested each time this view is created.
            if (Build.VERSION.SDK_INT >= 33 && f0.f_2.a(this.N(), "android.permission.POST_NOTIFICATIONS") != 0) {
               this.permissionRequester.a("android.permission.POST_NOTIFICATIONS");
            }

         }
      }
   }

   /**
    * Detaches all other tabs and shows the one for tag, in a single transaction. If no fragment
    * has the tag yet, it is created and added.
    */
   public final void showTab(String tag) {
      k0_2 manager = this.g();
      i.d(manager, "getChildFragmentManager(...)");
      k1.a_2 transaction = new k1.a_2(manager);
      transaction.o = true;
      Collection tags = this.tabs.values();
      i.d(tags, "<get-values>(...)");
      Iterator iterator = tags.iterator();

      // Detach every other tab that is still attached.
      while(iterator.hasNext()) {
         String otherTag = (String)iterator.next();
         v_2 existing = manager.B(otherTag);
         v_2 candidate = existing;
         if (existing != null) {
            boolean isTarget = i.a(otherTag, tag);
            candidate = existing;
            if (isTarget) {
               candidate = null;
            }

            if (candidate != null && candidate.s()) {
               candidate = null;
            }

            if (candidate != null) {
               transaction.g(candidate);
            }
         }
      }

      v_2 target;
      v_2 current = manager.B(tag);
      if (current == null) {
         byte tabIndex = -1;
         // The hash only picks a candidate. The equals check confirms the match. "profile" has no
         // case here, so it falls through to the default, as does any unknown tag.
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
            v_2 chatTab;
            // If y equals "home_solo", the chat and status tabs become a SoloFragment with the
            // matching "kind" argument. Calendar and profile are unaffected.
            if (i.a(this.y, "home_solo")) {
               chatTab = new SoloFragment();
               chatTab.Q(c9_2.a(new s9.d_2("kind", "chat")));
            } else {
               chatTab = new ChatFragment();
            }

            target = chatTab;
            break;
         case 1:
            if (i.a(this.y, "home_solo")) {
               v_2 statusTab = new SoloFragment();
               statusTab.Q(c9_2.a(new s9.d_2("kind", "status")));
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

         // Added under tag, so the next manager.B(tag) finds this fragment and attaches it instead
         // of creating a second copy.
         transaction.e(R.id.homeHost, target, tag, 1);
      } else {
         transaction.h(current);
      }

      transaction.d(false);
   }
}
