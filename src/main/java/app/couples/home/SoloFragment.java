/*
 * Fills a placeholder screen shown in place of the chat or status tab. The "kind" argument picks
 * the mascot pose, title and body text, and the signed-in member's colour index tints the mascot.
 * The link button asks MainActivity to open pairing. Arguments are required; HomeFragment sets
 * them whenever it creates this fragment.
 */
package app.couples.home;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ustwo.couples.R;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import com.ralrotix.MainActivity;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

import app.compat.EventConverter;
import app.compat.ViewHelpers;

import app.chat.Member;
import app.chat.SyncState;

import app.cycle.StickerType;

import app.pose.MascotDrawer;
import app.pose.PoseMapper;


public final class SoloFragment extends Fragment {

   public SoloFragment() {
      super(R.layout.fragment_solo);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The four views are looked up by id in turn, and each missing one fails with its resource
      // name.
      View found = (CharacterView) ViewBindings.findChildViewById(view, R.id.art);
      if (found == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.art));
      } else {
         CharacterView art = (CharacterView)found;
         found = (TextView) ViewBindings.findChildViewById(view, R.id.body);
         if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.body));
         } else {
            TextView body = (TextView)found;
            found = (MaterialButton) ViewBindings.findChildViewById(view, R.id.link);
            if (found == null) {
               throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.link));
            } else {
               MaterialButton link = (MaterialButton)found;
               found = (TextView) ViewBindings.findChildViewById(view, R.id.title);
               if (found == null) {
                  throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title));
               } else {
                  TextView title = (TextView)found;
                  LinearLayout root = (LinearLayout)view;
                  // Without arguments there is no kind to show, so the fragment throws instead of
                  // guessing. Any kind other than "chat" is treated as status.
                  BaseBundle arguments = this.getArguments();
                  if (arguments == null) {
                     throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
                  } else {
                     boolean isChat = Intrinsics.areEqual(arguments.getString("kind"), "chat");
                     art.setPose(PoseMapper.fromSticker(isChat ? StickerType.MISS_YOU : StickerType.HUG));
                     // The current session state is read once from its StateFlow and converted to
                     // a member. This screen does not react to later session changes.
                     Member member = EventConverter.toRecord((SyncState)((StateFlow)ViewHelpers.getAppComponent(this).userSession.current).getValue());
                     if (member != null) {
                        // floorMod keeps the index in 0..5 even for large or negative values: 7
                        // gives 1 and -1 gives 5. With no member the view keeps its default body
                        // colour.
                        art.setBodyColor(MascotDrawer.PALETTE[Math.floorMod(member.profile.colorIndex, 6)]);
                     }

                     int titleRes;
                     if (isChat) {
                        titleRes = R.string.solo_chat_title;
                     } else {
                        titleRes = R.string.solo_status_title;
                     }

                     title.setText(titleRes);
                     int bodyRes;
                     if (isChat) {
                        bodyRes = R.string.solo_chat_body;
                     } else {
                        bodyRes = R.string.solo_status_body;
                     }

                     body.setText(bodyRes);
                     // pairingOpen is set on the activity before refreshScreen is called, so the
                     // refresh runs with the flag already set.
                     link.setOnClickListener(v -> { MainActivity activity = (MainActivity) this.requireActivity(); activity.pairingOpen = true; activity.refreshScreen(); });
                  }
               }
            }
         }
      }
   }
}
