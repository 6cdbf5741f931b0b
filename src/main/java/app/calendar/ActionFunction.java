package app.calendar;

import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButton;

import app.base.Coroutines;
import app.calendar2.CycleViewModel;
import app.chat.Member;
import app.compat.Members;
import app.compat.ViewBinder;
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
public final class ActionFunction extends ga.h_2 implements fa.l_2 {
    /**
     * kind selects the case in j. 0 and 1 launch work for an entry on a CalendarViewModel. 2 and 3
     * change the calendar selection. 4 and 5 open chat dialogs. 6 and the default map to poses. 7
     * resolves a component. 8 selects a month on a CycleViewModel. Any value outside 0 to 8 falls
     * to the sticker mapping.
     */
    public final int kind;

    /**
     * The first seven arguments go to the superclass unchanged; only kind is kept here.
     */
    public ActionFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int extra, int kind) {
        super(arity, receiver, owner, name, signature, flags, extra);
        this.kind = kind;
    }

    /**
     * Each case casts o and this.c to fixed types. Pairing a kind with the wrong receiver or
     * argument fails with ClassCastException when called.
     */
    @Override
    public final Object j(Object o) {
        switch (kind) {
            case 0:
                {
                    CalendarEntry entry = (CalendarEntry) o;
                    CalendarViewModel viewModel = (CalendarViewModel) this.c;
                    // With no current member, nothing is launched.
                    Member member = Members.current(viewModel.scope);
                    if (member != null) {
                        String coupleId;
                        // Shared entries need a couple id; when the member has none, the launch
                        // below is skipped.
                        if (entry.shared) {
                            coupleId = member.getCoupleId();
                        } else {
                            coupleId = member.getCoupleId();
                            // Private entries go ahead with an empty id instead, so they are
                            // launched even without a couple.
                            if (coupleId == null) {
                                coupleId = "";
                            }
                        }
                        if (coupleId != null) {
                            // The last argument, 0 here and 1 in the next case, is the only
                            // difference between the two kinds.
                            Coroutines.launch(viewModel, new ServiceLocator(viewModel, coupleId, member, entry, null, 0), 3);
                        }
                    }
                    return s9.k_2.a;
                }
            case 1:
                {
                    CalendarEntry entry = (CalendarEntry) o;
                    CalendarViewModel viewModel = (CalendarViewModel) this.c;
                    Member member = Members.current(viewModel.scope);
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
                            Coroutines.launch(viewModel, new ServiceLocator(viewModel, coupleId, member, entry, null, 1), 3);
                        }
                    }
                    return s9.k_2.a;
                }
            case 2:
                {
                    LocalDate date = (LocalDate) o;
                    CalendarViewModel viewModel = (CalendarViewModel) this.c;
                    viewModel.calendar.selectDate(date);
                    return s9.k_2.a;
                }
            case 3:
                {
                    // Case 8 does the same on a CycleViewModel.
                    long longValue = ((Number) o).longValue();
                    ((CalendarViewModel) this.c).calendar.selectMonth(longValue);
                    return s9.k_2.a;
                }
            case 4:
                {
                    ChatMessage message = (ChatMessage) o;
                    ChatFragment fragment = (ChatFragment) this.c;
                    String userId = ViewHelpers.getAppComponent(fragment).session.userId();
                    v5.e_2 dialog = new v5.e_2(fragment.N());
                    View view = fragment.i().inflate(R.layout.sheet_message_actions, null, false);
                    // missingId is updated before each lookup, so the exception below names the
                    // first required child that was not found.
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
                                // Adds one checkable 52 dp square button per reaction, in the
                                // iteration order of Reactions.REACTIONS.
                                Iterator iterator = ((Iterable) Reactions.REACTIONS).iterator();
                                while (iterator.hasNext()) {
                                    Object[] args = new Object[1];
                                    String reaction = (String) iterator.next();
                                    args[0] = reaction;
                                    MaterialButton button = new MaterialButton(fragment.N(), null,
                                            R.attr.materialIconButtonStyle);
                                    button.setText(reaction);
                                    button.setTextSize(24.0F);
                                    button.setCheckable(true);
                                    // Checked state comes from the reaction stored for this user
                                    // on the message.
                                    button.setChecked(ga.i.a(message.reactions.get(userId), reaction));
                                    button.setContentDescription(fragment.n(R.string.chat_react_with, args));
                                    button.setOnClickListener(new ReactionClickListener(fragment, message, reaction, dialog, 0));
                                    reactionRow.addView(button,
                                            new ViewGroup.LayoutParams(ViewHelpers.dpToPx(fragment.N(), 52), ViewHelpers.dpToPx(fragment.N(), 52)));
                                }
                                // Copy appears only for text messages; delete visibility depends
                                // on the sender id and the user id.
                                ViewHelpers.setVisible(copyButton, message.type == MessageType.TEXT);
                                copyButton.setOnClickListener(new MessageActionClickListener(fragment, message, dialog, 0));
                                ViewHelpers.setVisible(deleteButton, ga.i.a(message.senderId, userId));
                                deleteButton.setOnClickListener(new MessageActionClickListener(fragment, message, dialog, 1));
                                dialog.setContentView(layout);
                                dialog.show();
                                return s9.k_2.a;
                            }
                        }
                    }
                    // Reached only when one of the three required children is absent.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 5:
                {
                    ChatMessage message = (ChatMessage) o;
                    k1.v_2 fragment = (ChatFragment) this.c;
                    // Shows the photo full screen; a tap on the image is wired to this dialog.
                    Dialog dialog = new Dialog(fragment.N(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    ImageView view = new ImageView(fragment.N());
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    view.setContentDescription(fragment.m(R.string.chat_photo_message));
                    String photoUrl = message.photoUrl;
                    u2.i imageLoader = u2.a_2.a(view.getContext());
                    e3.h_2 request = new e3.h_2(view.getContext());
                    request.c = photoUrl;
                    request.d = new g3.a_2(view);
                    request.o = null;
                    request.p = null;
                    request.q = null;
                    imageLoader.b(request.a());
                    view.setOnClickListener(new com.google.android.material.datepicker.o_2(3, dialog));
                    dialog.setContentView(view);
                    dialog.show();
                    return s9.k_2.a;
                }
            case 6:
                {
                    Nudge nudge = (Nudge) o;
                    return PoseMapper.fromActivity(nudge);
                }
            case 7:
                {
                    String packageName = (String) o;
                    w8.h_2 service = (ud.e_2) this.c;
                    // When the action does not resolve in the package, a warning is logged and an
                    // explicit component in that package is used. The result is therefore never
                    // null.
                    ComponentName name = nc.l_2.c(service.a, packageName, "com.vk.push.PUSH_SERVICE");
                    if (name == null) {
                        String warning = a0.i.m("Unable to resolve service in ", packageName,
                                " by action com.vk.push.PUSH_SERVICE, try connect to com.vk.push.pushsdk.ipc.PushService");
                        service.f().a(null, warning);
                        name = new ComponentName(packageName, "com.vk.push.pushsdk.ipc.PushService");
                    }
                    return name;
                }
            case 8:
                {
                    long longValue = ((Number) o).longValue();
                    ((CycleViewModel) this.c).calendar.selectMonth(longValue);
                    return s9.k_2.a;
                }
            // Catches every kind not listed above.
            default:
                {
                    StickerType sticker = (StickerType) o;
                    return PoseMapper.fromSticker(sticker);
                }
        }
    }
}
