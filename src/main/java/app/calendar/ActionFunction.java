/*
 * Packs many one-argument callbacks into one function-reference class: the constructor stores
 * kind, and invoke switches on it, casting its argument and the bound receiver before acting.
 * Action cases return Unit, while the pose mappings and the component lookup return their computed
 * value to the caller. The receiver is fixed at construction, so whoever builds an instance must
 * pass the receiver its kind's case expects; the planner binding, for example, binds a
 * CalendarViewModel with kind 0.
 */
package app.calendar;

import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButton;

import androidx.fragment.app.Fragment;

import app.couples.ui.PhotoUploadViewModel;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.chat.Member;
import app.compat.ViewBinder;
import app.compat.Sessions;
import app.compat.ViewHelpers;
import app.pose.PoseMapper;
import chat.ChatFragment;
import chat.MessageActionClickListener;
import chat.ReactionClickListener;
import app.cycle.CalendarEntry;
import app.cycle.ChatMessage;
import app.cycle.MessageType;
import app.cycle.Nudge;
import app.cycle.Reactions;
import app.cycle.StickerType;

import java.time.LocalDate;
import java.util.Iterator;

/**
 * Bound function reference whose target is chosen by {@code kind}.
 */
public final class ActionFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * kind selects the case in j. 0 and 1 launch work for an entry on a CalendarViewModel. 2 and 3
     * change the calendar selection. 4 and 5 open chat dialogs. 6 and the default map to poses. 7
     * resolves a component. 8 shifts the month on the cycle screen's view model. Any value outside 0 to 8 falls
     * to the sticker mapping.
     */
    public final int kind;

    /**
     * The first six arguments go to the superclass unchanged; only kind is kept here.
     */
    public ActionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        // invoke takes one argument, so callers pass arity 1, as the planner binding does;
        // receiver becomes this.receiver, which each case reads back.
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Each case casts o and this.receiver to fixed types. Pairing a kind with the wrong receiver or
     * argument fails with ClassCastException when called.
     */
    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            // Reads the signed-in member from the view model's session, and with no member nothing
            // is launched. A shared entry needs a real couple id and is skipped when the member
            // has none. A private entry falls back to an empty id so the job still starts. The
            // ServiceLocator carries the view model, the id, the member and the entry, plus mode
            // 0.
            case 0:
                {
                    CalendarEntry entry = (CalendarEntry) o;
                    CalendarViewModel viewModel = (CalendarViewModel) this.receiver;
                    Member member = Sessions.currentMember(viewModel.session);
                    if (member != null) {
                        String coupleId;
                        // Both branches read the same id, but only the private branch replaces
                        // null, so the null check below can only ever skip shared entries.
                        if (entry.shared) {
                            coupleId = member.getCoupleId();
                        } else {
                            coupleId = member.getCoupleId();
                            if (coupleId == null) {
                                coupleId = "";
                            }
                        }
                        if (coupleId != null) {
                            PhotoUploadViewModel.launchUploadWithDefaults$default(viewModel, new ServiceLocator(viewModel, coupleId, member, entry, null, 0), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Same flow as case 0, except that the ServiceLocator is built with mode 1 instead of
            // 0.
            case 1:
                {
                    CalendarEntry entry = (CalendarEntry) o;
                    CalendarViewModel viewModel = (CalendarViewModel) this.receiver;
                    Member member = Sessions.currentMember(viewModel.session);
                    if (member != null) {
                        String coupleId;
                        if (entry.shared) {
                            coupleId = member.getCoupleId();
                        } else {
                            coupleId = member.getCoupleId();
                            if (coupleId == null) {
                                coupleId = "";
                            }
                        }
                        if (coupleId != null) {
                            PhotoUploadViewModel.launchUploadWithDefaults$default(viewModel, new ServiceLocator(viewModel, coupleId, member, entry, null, 1), 3);
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Forwards the tapped date to the week model as the new selection; nothing is returned
            // but Unit.
            case 2:
                {
                    LocalDate date = (LocalDate) o;
                    CalendarViewModel viewModel = (CalendarViewModel) this.receiver;
                    viewModel.weekModel.selectDate(date);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Case 8 does the same on the cycle screen's view model.
                    long longValue = ((Number) o).longValue();
                    ((CalendarViewModel) this.receiver).weekModel.shiftMonth(longValue);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    ChatMessage message = (ChatMessage) o;
                    ChatFragment fragment = (ChatFragment) this.receiver;
                    String userId = ViewHelpers.getAppComponent(fragment).session.userId();
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                    View view = fragment.getLayoutInflater().inflate(R.layout.sheet_message_actions, null, false);
                    // missingId always names the view currently being looked up, so if a lookup
                    // returns null the exception below reports that view. The lookups run copy,
                    // then delete, then reactionRow.
                    int missingId = R.id.copy;
                    View copyButton = (MaterialButton) ViewBinder.findChildView(view, R.id.copy);
                    if (copyButton != null) {
                        missingId = R.id.delete;
                        View deleteButton = (MaterialButton) ViewBinder.findChildView(view, R.id.delete);
                        if (deleteButton != null) {
                            missingId = R.id.reactionRow;
                            ViewGroup reactionRow = (LinearLayout) ViewBinder.findChildView(view, R.id.reactionRow);
                            if (reactionRow != null) {
                                LinearLayout layout = (LinearLayout) view;
                                // Adds one checkable 52 dp square button per reaction in
                                // Reactions.REACTIONS. A button starts checked when the current
                                // user's stored reaction on this message equals its text, so the
                                // sheet shows the user's existing choice.
                                Iterator iterator = ((Iterable) Reactions.REACTIONS).iterator();
                                while (iterator.hasNext()) {
                                    Object[] args = new Object[1];
                                    String reaction = (String) iterator.next();
                                    args[0] = reaction;
                                    MaterialButton button = new MaterialButton(fragment.requireContext(), null,
                                            R.attr.materialIconButtonStyle);
                                    button.setText(reaction);
                                    button.setTextSize(24.0F);
                                    button.setCheckable(true);
                                    button.setChecked(Intrinsics.areEqual(message.reactions.get(userId), reaction));
                                    button.setContentDescription(fragment.getString(R.string.chat_react_with, args));
                                    button.setOnClickListener(new ReactionClickListener(fragment, message, reaction, dialog, 0));
                                    reactionRow.addView(button,
                                            new ViewGroup.LayoutParams(ViewHelpers.dpToPx(fragment.requireContext(), 52), ViewHelpers.dpToPx(fragment.requireContext(), 52)));
                                }
                                // Copy is offered only for TEXT messages, and delete only when the
                                // current user sent the message. Both listeners get the same
                                // dialog, with kind 0 on copy and kind 1 on delete.
                                ViewHelpers.setVisible(copyButton, message.type == MessageType.TEXT);
                                copyButton.setOnClickListener(new MessageActionClickListener(fragment, message, dialog, 0));
                                ViewHelpers.setVisible(deleteButton, Intrinsics.areEqual(message.senderId, userId));
                                deleteButton.setOnClickListener(new MessageActionClickListener(fragment, message, dialog, 1));
                                dialog.setContentView(layout);
                                dialog.show();
                                return Unit.INSTANCE;
                            }
                        }
                    }
                    // Reached only when one of the three required views is absent from the
                    // inflated sheet layout.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            // Shows the message photo full screen. Coil enqueues the load for photoUrl
            // asynchronously and fills the ImageView when it finishes, so the dialog can appear
            // before the image does.
            case 5:
                {
                    ChatMessage message = (ChatMessage) o;
                    Fragment fragment = (ChatFragment) this.receiver;
                    Dialog dialog = new Dialog(fragment.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    ImageView view = new ImageView(fragment.requireContext());
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    view.setContentDescription(fragment.getString(R.string.chat_photo_message));
                    String photoUrl = message.photoUrl;
                    ImageLoader imageLoader = Coil.imageLoader(view.getContext());
                    ImageRequest.Builder request = new ImageRequest.Builder(view.getContext());
                    request.data(photoUrl);
                    request.target(new ImageViewTarget(view));
                    imageLoader.enqueue(request.build());
                    view.setOnClickListener(new com.google.android.material.datepicker.o_2(3, dialog));
                    dialog.setContentView(view);
                    dialog.show();
                    return Unit.INSTANCE;
                }
            // Returns the pose from PoseMapper rather than Unit, so callers of this kind use the
            // result.
            case 6:
                {
                    Nudge nudge = (Nudge) o;
                    return PoseMapper.fromActivity(nudge);
                }
            // Looks up a service in the given package by a fixed action string. When the lookup
            // yields null, the warning text is handed to the receiver, and a ComponentName for a
            // fixed class name in that same package is returned instead, so this case never
            // returns null.
            case 7:
                {
                    String packageName = (String) o;
                    w8.h_2 service = (ud.e_2) this.receiver;
                    ComponentName name = nc.l_2.c(service.a, packageName, "com.vk.push.PUSH_SERVICE");
                    if (name == null) {
                        String warning = "Unable to resolve service in " + packageName
                                + " by action com.vk.push.PUSH_SERVICE, try connect to com.vk.push.pushsdk.ipc.PushService";
                        service.f().a(null, warning);
                        name = new ComponentName(packageName, "com.vk.push.pushsdk.ipc.PushService");
                    }
                    return name;
                }
            // Needs the view model from the second calendar package as receiver, not the planner
            // one with the same simple name; the long goes to its calendarHelper.
            case 8:
                {
                    long longValue = ((Number) o).longValue();
                    ((app.calendar2.CalendarViewModel) this.receiver).calendarHelper.shiftMonth(longValue);
                    return Unit.INSTANCE;
                }
            default:
                {
                    StickerType sticker = (StickerType) o;
                    return PoseMapper.fromSticker(sticker);
                }
        }
    }
}
