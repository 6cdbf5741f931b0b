/*
 * Builds the pairing screen from its layout, wires its buttons and keeps it in step with app
 * state. onViewCreated looks up every child view and throws a NullPointerException naming the
 * first missing one. Otherwise it wraps the views in a SettingsBinding that the click, editor and
 * flow handlers share. The session state fills the title and decides whether the continue-alone
 * button becomes a way back. The activity's pending invite and the view model's invite and loading
 * flows are then handed to collectors that update the binding.
 */
package app.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.ralrotix.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import app.calendar.ActionClickListener;
import app.calendar.ActionClickListener2;
import app.calendar.CallbackDispatcher;
import app.chat.NeedsPartner;
import app.compat.ViewBinder;
import androidx.activity.OnBackPressedDispatcherKt;
import app.compat.ViewHelpers;
import app.couples.home.InviteUpdateCoroutine;
import app.ustwo.couples.R;
import app.widget.PrefsStore;
import binding.SettingsBinding;
import chat.ProgressUpdateCoroutine;
import chat.ScreenUpdateTask;
import dynamite.DynamiteHelper;
import kotlinx.coroutines.flow.StateFlow;

/** Pairing screen: create an invite to share, or join with a partner's invite code. */
public final class PairingFragment extends Fragment {
    /**
     * The view model is created on the first getValue, which goes through getViewModel below,
     * where it is typed as ProfileRepository.
     */
    public final ViewModelLazy viewModel = DynamiteHelper.viewModel(this);

    /**
     * Passing the layout id lets Fragment inflate fragment_pairing itself, so onViewCreated
     * receives the inflated root.
     */
    public PairingFragment() {
        super(R.layout.fragment_pairing);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bind every child view; the first one that is missing is reported below.
        int missingId = R.id.code;
        // Each lookup is nested inside the previous one's null check, and missingId is updated
        // just before the lookup. When the chain breaks, the value left is the id of the view that
        // was absent.
        TextView code = (TextView) ViewBinder.findChildViewById(view, R.id.code);
        if (code != null) {
            missingId = R.id.codeInput;
            TextInputEditText codeInput = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.codeInput);
            if (codeInput != null) {
                missingId = R.id.continueAlone;
                MaterialButton continueAlone = (MaterialButton) ViewBinder.findChildViewById(view, R.id.continueAlone);
                if (continueAlone != null) {
                    missingId = R.id.continueAloneHint;
                    TextView continueAloneHint = (TextView) ViewBinder.findChildViewById(view, R.id.continueAloneHint);
                    if (continueAloneHint != null) {
                        missingId = R.id.copy;
                        MaterialButton copy = (MaterialButton) ViewBinder.findChildViewById(view, R.id.copy);
                        if (copy != null) {
                            missingId = R.id.createInvite;
                            MaterialButton createInvite = (MaterialButton) ViewBinder.findChildViewById(view,
                                    R.id.createInvite);
                            if (createInvite != null) {
                                missingId = R.id.inviteGroup;
                                LinearLayout inviteGroup = (LinearLayout) ViewBinder.findChildViewById(view,
                                        R.id.inviteGroup);
                                if (inviteGroup != null) {
                                    missingId = R.id.join;
                                    MaterialButton join = (MaterialButton) ViewBinder.findChildViewById(view, R.id.join);
                                    if (join != null) {
                                        missingId = R.id.progress;
                                        LinearProgressIndicator progress = (LinearProgressIndicator) ViewBinder
                                                .findChildViewById(view, R.id.progress);
                                        if (progress != null) {
                                            missingId = R.id.qr;
                                            ImageView qr = (ImageView) ViewBinder.findChildViewById(view, R.id.qr);
                                            if (qr != null) {
                                                missingId = R.id.scanQr;
                                                MaterialButton scanQr = (MaterialButton) ViewBinder.findChildViewById(view,
                                                        R.id.scanQr);
                                                if (scanQr != null) {
                                                    missingId = R.id.share;
                                                    MaterialButton share = (MaterialButton) ViewBinder
                                                            .findChildViewById(view, R.id.share);
                                                    if (share != null) {
                                                        missingId = R.id.signOut;
                                                        MaterialButton signOut = (MaterialButton) ViewBinder
                                                                .findChildViewById(view, R.id.signOut);
                                                        if (signOut != null) {
                                                            missingId = R.id.title;
                                                            TextView title = (TextView) ViewBinder
                                                                    .findChildViewById(view, R.id.title);
                                                            if (title != null) {
                                                                // The cast requires the layout root to be a
                                                                // ScrollView; any other root type fails here with
                                                                // ClassCastException.
                                                                ScrollView root = (ScrollView) view;
                                                                // One SettingsBinding is shared by the join, editor,
                                                                // scan and flow handlers below, so they all work on
                                                                // these same view instances.
                                                                SettingsBinding settingsBinding = new SettingsBinding(code,
                                                                        codeInput, continueAlone, continueAloneHint, copy,
                                                                        createInvite, inviteGroup, join, progress, qr,
                                                                        scanQr, share, signOut, title);
                                                                View signOutView = signOut;
                                                                // The current session state is read once; any value
                                                                // that is not a NeedsPartner, including null, leaves
                                                                // needsPartner null and the title as the layout set
                                                                // it.
                                                                Object value = ((StateFlow) ViewHelpers
                                                                        .appContainer(this).session.state).getValue();
                                                                NeedsPartner needsPartner;
                                                                if (value instanceof NeedsPartner) {
                                                                    needsPartner = (NeedsPartner) value;
                                                                } else {
                                                                    needsPartner = null;
                                                                }
                                                                if (needsPartner != null) {
                                                                    // The title is formatted from pair_title_named, with
                                                                    // the profile name filled in.
                                                                    title.setText(getString(R.string.pair_title_named,
                                                                            needsPartner.profile.name));
                                                                }
                                                                // requireActivity throws if the fragment is
                                                                // detached, and the cast requires the host to be
                                                                // MainActivity; main is shared with the
                                                                // continue-alone, back-press and pending-invite
                                                                // handlers.
                                                                MainActivity main = (MainActivity) requireActivity();
                                                                // Create invite and sign out use the same
                                                                // ErrorRetryListener class, told apart by the kind
                                                                // argument 0 or 1.
                                                                createInvite.setOnClickListener(
                                                                        new ErrorRetryListener(this, 0));
                                                                // The join button and the keyboard action on
                                                                // codeInput both receive settingsBinding, which
                                                                // gives them the same views to work from.
                                                                join.setOnClickListener(
                                                                        new ActionClickListener(this, 12, settingsBinding));
                                                                codeInput.setOnEditorActionListener(
                                                                        new EditorSubmitListener(1, settingsBinding));
                                                                signOutView.setOnClickListener(
                                                                        new ErrorRetryListener(this, 1));
                                                                // Continue alone is given the host activity, with
                                                                // argument 13, rather than this fragment.
                                                                continueAlone.setOnClickListener(
                                                                        new com.google.android.material.datepicker.o_2(13,
                                                                                main));
                                                                // Scan QR receives the fragment, the binding and the
                                                                // root view, with argument 2.
                                                                scanQr.setOnClickListener(
                                                                        new ActionClickListener2(this, settingsBinding, view, 2));
                                                                // The session is read again here with the same
                                                                // NeedsPartner-or-null rule; when it is not a
                                                                // NeedsPartner, the continue-alone button keeps its
                                                                // layout text and hint.
                                                                Object value2 = ((StateFlow) ViewHelpers
                                                                        .appContainer(this).session.state).getValue();
                                                                NeedsPartner needsPartner2;
                                                                if (value2 instanceof NeedsPartner) {
                                                                    needsPartner2 = (NeedsPartner) value2;
                                                                } else {
                                                                    needsPartner2 = null;
                                                                }
                                                                if (needsPartner2 != null) {
                                                                    PrefsStore prefsStore = ViewHelpers
                                                                            .appContainer(this).prefsStore;
                                                                    // The flag key is per user: a uid of "u1" gives
                                                                    // "solo_u1", and a missing key counts as false.
                                                                    String uid = needsPartner2.profile.uid;
                                                                    // Users who already chose to continue alone can go back from here.
                                                                    if (prefsStore.prefs.getBoolean("solo_".concat(uid),
                                                                            false)) {
                                                                        // For such users the button text changes, the hint
                                                                        // is hidden and a back-press callback is added.
                                                                        continueAlone.setText(R.string.solo_back);
                                                                        ViewHelpers.setVisible(continueAloneHint, false);
                                                                        OnBackPressedDispatcher dispatcher = requireActivity()
                                                                                .getOnBackPressedDispatcher();
                                                                        // Registering with the view lifecycle owner removes
                                                                        // the callback when this view is destroyed, so a
                                                                        // recreated view adds one fresh callback instead of
                                                                        // stacking them. The true argument makes the
                                                                        // callback enabled at once.
                                                                        LifecycleOwner owner = getViewLifecycleOwner();
                                                                        CallbackDispatcher backCallback = new CallbackDispatcher(
                                                                                10, main);
                                                                        OnBackPressedDispatcherKt.addCallback(dispatcher, owner,
                                                                                true, backCallback);
                                                                    }
                                                                }
                                                                // Three flows drive the screen: the activity's
                                                                // pending invite, and the view model's invite and
                                                                // loading state. Each handler gets settingsBinding,
                                                                // and the invite handler also gets this fragment and
                                                                // the root view.
                                                                ViewHelpers.collect(this, main.pendingInvite,
                                                                        new ScreenUpdateTask(settingsBinding, main, null, 4));
                                                                ViewHelpers.collect(this, getViewModel().invite,
                                                                        new InviteUpdateCoroutine(settingsBinding, this, view,
                                                                                null, 1));
                                                                ViewHelpers.collect(this, getViewModel().loading,
                                                                        new ProgressUpdateCoroutine(settingsBinding, null, 1));
                                                                // The view model is passed to observeViewModel last,
                                                                // after all three collectors are registered.
                                                                ViewHelpers.observeViewModel(this, getViewModel());
                                                                // Returning here skips the failure path below, which
                                                                // runs only when a lookup came back null.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to copy is found but createInvite is not, missingId is
        // R.id.createInvite and the message ends with that view's resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Throwing stops setup outright, so no listener or collector is ever attached to a partly
        // bound screen.
        throw new NullPointerException(message);
    }

    /**
     * Each call goes through the lazy, which creates the view model on first use and returns the
     * same instance afterwards; the cast requires it to be a ProfileRepository.
     */
    public final ProfileRepository getViewModel() {
        return (ProfileRepository) this.viewModel.getValue();
    }
}
