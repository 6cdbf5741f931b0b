/*
 * Shows what the partners share for a Ready session and hands the done button to
 * SharingReviewClickListener. onViewCreated binds the card, cycle-off text, done button, included
 * sharing layout and title, then fills them from the session profile and partner name. The t_2
 * controls built over the sharing layout are shared with the click listener. A missing view throws
 * a NullPointerException naming it.
 */
package app.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import c.t_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.compat.ViewBinder;
import app.compat.ViewHelpers;

import app.cycle.ChatState;
import app.cycle.SharingSettings;

import app.sync2.FieldSelector;

import app.chat.Ready;

import app.ustwo.couples.R;

import dynamite.DynamiteHelper;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.text.StringsKt;

import viewbinding.LayoutBinding;

/** Review after pairing of what is shared between the partners. */
public final class SharingReviewFragment extends Fragment {
    public final ViewModelLazy viewModel = DynamiteHelper.viewModel(this);

    public SharingReviewFragment() {
        super(R.layout.fragment_sharing_review);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bind every child view; the first one that is missing is reported below.
        int missingId = R.id.cycleCard;
        MaterialCardView materialCardView = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.cycleCard);
        if (materialCardView != null) {
            missingId = R.id.cycleOff;
            TextView cycleOff = (TextView) ViewBinder.findChildViewById(view, R.id.cycleOff);
            if (cycleOff != null) {
                missingId = R.id.done;
                View done = (MaterialButton) ViewBinder.findChildViewById(view, R.id.done);
                if (done != null) {
                    missingId = R.id.sharing;
                    View sharingView = ViewBinder.findChildViewById(view, R.id.sharing);
                    if (sharingView != null) {
                        // The sharing view is an included layout, bound as a whole with
                        // LayoutBinding.bind rather than looked up piece by piece.
                        LayoutBinding sharing = LayoutBinding.bind(sharingView);
                        // The title is looked up last, and missingId moves to R.id.title only when
                        // this lookup fails, just before the throw.
                        TextView titleView = (TextView) ViewBinder.findChildViewById(view, R.id.title);
                        if (titleView != null) {
                            ScrollView root = (ScrollView) view;
                            Object value = ((StateFlow) ViewHelpers.appContainer(this).session.state).getValue();
                            Ready session;
                            if (value instanceof Ready) {
                                session = (Ready) value;
                            } else {
                                session = null;
                            }
                            // Without a Ready session the method returns with the views bound, but
                            // the title, texts and done listener stay as the layout left them.
                            if (session == null) return;
                            ChatState profile = session.profile;
                            titleView.setText(getString(R.string.review_title));
                            boolean on = profile.tracksCycle();
                            ViewHelpers.setVisible(materialCardView, on);
                            ViewHelpers.setVisible(cycleOff, !on);
                            // The text is set even when cycleOff is hidden. showsCycleOff picks
                            // review_cycle_off, otherwise review_cycle_partner, and both are
                            // formatted with the partner name.
                            int res = profile.showsCycleOff() ? R.string.review_cycle_off : R.string.review_cycle_partner;
                            String partner = session.getPartnerName();
                            // A blank partner name falls back to the your_partner string.
                            if (StringsKt.isBlank(partner)) {
                                partner = getString(R.string.your_partner);
                            }
                            cycleOff.setText(getString(res, partner));

                            t_2 sharingControls = new t_2(sharing, new FieldSelector(16));
                            SharingSettings settings = new SharingSettings();
                            // The raw partner name is passed here rather than the fallback,
                            // together with a default SharingSettings.
                            sharingControls.d(session.getPartnerName(), settings);
                            // The cycle-tracking flag becomes sendToPartner, so settings are sent
                            // only when the profile tracks the cycle.
                            done.setOnClickListener(new SharingReviewClickListener(on, this, sharingControls, session));
                            return;
                        }
                        missingId = R.id.title;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
