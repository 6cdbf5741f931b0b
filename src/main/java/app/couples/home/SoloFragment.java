package app.couples.home;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ustwo.couples.R;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.o_2;

import ga.i;

import app.compat.EventConverter;
import app.compat.ViewHelpers;

import app.chat.Member;
import app.chat.SyncState;

import app.cycle.StickerType;

import app.pose.MascotDrawer;
import app.pose.PoseMapper;

import app.compat.j0_2;
import k1.v_2;

import ta.y_2;

public final class SoloFragment extends v_2 {
   public SoloFragment() {
      super(R.layout.fragment_solo);
   }

   @Override
   public final void I(View view, Bundle savedInstanceState) {
      i.e(view, "view");
      View found = (CharacterView) j0_2.a(view, R.id.art);
      if (found == null) {
         throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.art));
      } else {
         CharacterView art = (CharacterView)found;
         found = (TextView) j0_2.a(view, R.id.body);
         if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.body));
         } else {
            TextView body = (TextView)found;
            found = (MaterialButton) j0_2.a(view, R.id.link);
            if (found == null) {
               throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.link));
            } else {
               MaterialButton link = (MaterialButton)found;
               found = (TextView) j0_2.a(view, R.id.title);
               if (found == null) {
                  throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.title));
               } else {
                  TextView title = (TextView)found;
                  LinearLayout root = (LinearLayout)view;
                  // Without arguments this throws. A "kind" other than "chat", including a missing
                  // one, shows the status variant.
                  BaseBundle arguments = this.g;
                  if (arguments == null) {
                     throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
                  } else {
                     boolean isChat = i.a(arguments.getString("kind"), "chat");
                     // Chat shows the MISS_YOU pose; status shows HUG.
                     art.setPose(PoseMapper.fromSticker(isChat ? StickerType.MISS_YOU : StickerType.HUG));
                     Member member = EventConverter.toRecord((SyncState)((y_2)ViewHelpers.getAppComponent(this).userSession.current).b.getValue());
                     // With no member, the view keeps its default body colour.
                     if (member != null) {
                        // floorMod keeps the index in 0..5 even for negative values: -1 gives 5, 7
                        // gives 1.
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
                     link.setOnClickListener(new o_2(1, this));
                  }
               }
            }
         }
      }
   }
}
