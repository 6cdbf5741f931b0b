/*
 * A two-kind suspend lambda that pushes collected chat state into the chat screen. Kind 0 receives
 * a message list. It hands the list to the MessageAdapter with a ScrollToLatestTask, shows the
 * header layout only when the list is empty, and marks the newest message read while
 * ChatPresence.visible is set. Kind 1 receives a nullable ChatHeader. It fills the title, the
 * mascot's pose and colour, the avatar and the adapter's partner colour. It also builds a subtitle
 * from an activity label, an optional quoted note and a relative time. As with the other lambdas,
 * create copies the instance with the value in lastValue, and invoke runs the body at once.
 */
package chat;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.ustwo.couples.R;

import com.ralrotix.ui.art.CharacterView;

import app.compat.AvatarBinder;
import compat.ChatPresence;
import app.compat.Results;
import app.compat.ViewHelpers;
import app.cycle.Nudge;
import app.cycle.StatusUpdate;
import app.pose.MascotDrawer;
import app.pose.PoseMapper;

import binding.CharacterEditBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatusUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CharacterEditBinding binding;
    /**
     * Its item count is read before the new list is submitted, to detect growth.
     */
    public final MessageAdapter pager;
    public final ChatFragment fragment;
    /**
     * Holds a List for kind 0, or a ChatHeader (possibly null) for kind 1. It is set only by
     * create.
     */
    public Object lastValue;
    public final int kind;

    public StatusUpdateCoroutine(CharacterEditBinding characterEditBinding, MessageAdapter messageAdapter, ChatFragment chatFragment, Continuation continuation, int n) {
        super(2, continuation);
        this.kind = n;
        this.binding = characterEditBinding;
        this.pager = messageAdapter;
        this.fragment = chatFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        StatusUpdateCoroutine invoke;
        switch (this.kind) {
            case 0:
                invoke = new StatusUpdateCoroutine(this.binding, this.pager, this.fragment, continuation, 0);
                invoke.lastValue = object;
                return invoke;
            default:
                invoke = new StatusUpdateCoroutine(this.binding, this.pager, this.fragment, continuation, 1);
                invoke.lastValue = object;
        }
        return invoke;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        switch (this.kind) {
            case 0: {
                StatusUpdateCoroutine invoke;
                // A wrong value type throws ClassCastException here, before the body runs.
                invoke = (StatusUpdateCoroutine) this.create((List) object, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                invoke.invokeSuspend(unit);
                return unit;
            }
            default: {
                StatusUpdateCoroutine invoke;
                invoke = (StatusUpdateCoroutine) this.create((ChatHeader) object, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                invoke.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.kind) {
            case 0: {
                List messages = (List) this.lastValue;
                Results.throwOnFailure(object);
                // Both flags describe the list as it was before submitList. For example, with 20
                // items shown and 21 arriving, hasNewItems is true. A same-size or smaller list
                // gives false, so no auto-scroll happens.
                boolean atBottom = !this.binding.listView.canScrollVertically(1);
                boolean hasNewItems = messages.size() > this.pager.getItemCount();
                MessageAdapter listAdapter = this.pager;
                CharacterEditBinding characterEditBinding = this.binding;
                ScrollToLatestTask task = new ScrollToLatestTask(messages, hasNewItems, atBottom, characterEditBinding);
                // The task goes to submitList together with the new list and applies the two flags
                // computed above.
                listAdapter.submitList(messages, task);
                // The header shows only for an empty conversation and is hidden as soon as one
                // item exists.
                ViewHelpers.setVisible(characterEditBinding.headerLayout, messages.isEmpty());
                if (ChatPresence.visible) {
                    this.fragment.markNewestRead();
                }
                return Unit.INSTANCE;
            }
            default: {
                ChatFragment chatFragment = this.fragment;
                CharacterEditBinding characterEditBinding2 = this.binding;
                CharacterView characterView = characterEditBinding2.characterView;
                ChatHeader header = (ChatHeader) this.lastValue;
                Results.throwOnFailure(object);
                // A null header leaves every view unchanged.
                if (header != null) {
                    int colorIndex = header.partnerColor;
                    characterEditBinding2.titleView.setText(header.partnerName);
                    StatusUpdate status = header.partnerStatus;
                    Nudge nudge;
                    if (status != null) {
                        nudge = status.getActivity();
                    } else {
                        // With no status, the pose uses THINKING_OF_YOU, but the subtitle below
                        // shows status_none_yet instead of that label.
                        nudge = Nudge.THINKING_OF_YOU;
                    }
                    characterView.setPose(PoseMapper.fromActivity(nudge));
                    // floorMod keeps the index in 0 to 5 even for negatives. For example, -1 maps
                    // to 5 and 7 maps to 1.
                    characterView.setBodyColor(MascotDrawer.PALETTE[Math.floorMod(colorIndex, 6)]);
                    AvatarBinder.bind(characterEditBinding2.photoView, header.partnerAvatarUrl, characterView);
                    // The colour index is stored on the adapter as well as on the mascot.
                    this.pager.partnerColorIndex = colorIndex;
                    TextView subtitle = characterEditBinding2.subtitleView;
                    String text;
                    if (status == null) {
                        text = chatFragment.getString(R.string.status_none_yet);
                    } else {
                        Context context = chatFragment.requireContext();
                        int labelId;
                        // Maps ordinals 0 to 11 to labels by position, so this order must follow
                        // Nudge's declaration order. Any other ordinal throws
                        // NoWhenBranchMatchedException.
                        switch (nudge.ordinal()) {
                            case 0:
                                labelId = R.string.activity_thinking_of_you;
                                break;
                            case 1:
                                labelId = R.string.activity_missing_you;
                                break;
                            case 2:
                                labelId = R.string.activity_working;
                                break;
                            case 3:
                                labelId = R.string.activity_studying;
                                break;
                            case 4:
                                labelId = R.string.activity_relaxing;
                                break;
                            case 5:
                                labelId = R.string.activity_eating;
                                break;
                            case 6:
                                labelId = R.string.activity_coffee;
                                break;
                            case 7:
                                labelId = R.string.activity_sleeping;
                                break;
                            case 8:
                                labelId = R.string.activity_on_the_way;
                                break;
                            case 9:
                                labelId = R.string.activity_workout;
                                break;
                            case 10:
                                labelId = R.string.activity_gaming;
                                break;
                            case 11:
                                labelId = R.string.activity_shopping;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        String label = context.getString(labelId);
                        String str = status.note;
                        // A blank or whitespace-only note counts as absent, so no empty quote
                        // marks are shown.
                        if (StringsKt.isBlank(str)) {
                            str = null;
                        }
                        String quoted = str != null ? "“" + str + "”" : null;
                        Context context2 = chatFragment.requireContext();
                        long updatedAt = status.updatedAt;
                        long currentTimeMillis = System.currentTimeMillis();
                        String relative;
                        // Updates from the last minute show as "just now"
                        if (currentTimeMillis - updatedAt < 60000) {
                            relative = "";
                        } else {
                            // The minimum resolution is one minute (60000 ms), so the span is
                            // given at minute granularity or coarser.
                            relative = DateUtils.getRelativeTimeSpanString(updatedAt, currentTimeMillis, 60000, 262144).toString();
                        }
                        // Catches both the under-a-minute branch and any empty span from
                        // DateUtils, showing just_now instead.
                        if (relative.length() == 0) {
                            relative = context2.getString(R.string.just_now);
                        }
                        // Order is label, note, time. Only the quoted note can be null, and it is
                        // dropped, giving "label · time" without a note or "label · “note” · time"
                        // with one.
                        Iterable parts = (Iterable) CollectionsKt.listOf(new String[]{label, quoted, relative});
                        ArrayList collection = new ArrayList();
                        Iterator iterator = parts.iterator();
                        while (iterator.hasNext()) {
                            Object part = iterator.next();
                            if (part != null) {
                                collection.add(part);
                            }
                        }
                        // Uses " · " as the separator with no prefix or suffix. A limit of -1
                        // means nothing is truncated, so the "..." never appears.
                        text = CollectionsKt.joinToString(collection, " · ", "", "", -1, "...", null);
                    }
                    subtitle.setText(text);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
