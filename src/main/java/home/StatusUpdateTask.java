/*
 * Each status screen state is turned into the view contents of both halves of the screen. The
 * class is a coroutine body: create copies the captured binding, fragment and adapter holder into
 * a fresh instance and stores the emitted state in screen, and invoke runs that copy at once.
 * invokeSuspend has no suspension point, so it fills the partner's side (name, mascot, activity
 * label, note, age) and then the user's side in one pass. It finally seeds the fragment's activity
 * picker once. The helpers map a status to a pose, colour, label and relative time.
 */
package home;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import app.couples.ui.ArtChoiceAdapter;
import app.cycle.Nudge;
import app.cycle.StatusUpdate;
import app.pose.MascotDrawer;
import app.pose.PoseMapper;
import app.status.StatusFragment;
import app.status.StatusScreen;
import app.ustwo.couples.R;

import binding.DoodleBinding;

import com.ralrotix.ui.art.CharacterView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

/**
 * Shows each status screen state (kind 4): both partners' mascots in their colours and poses,
 * their activities, notes and update times. While the user has not picked an activity, the
 * picker starts at the user's current one.
 */
public final class StatusUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * label indexes this by the activity enum's ordinal, so each constant needs a string at its
     * own position; reordering either one mislabels activities, and a constant past the twelfth
     * entry throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] ACTIVITY_LABELS = {
            R.string.activity_thinking_of_you, R.string.activity_missing_you, R.string.activity_working,
            R.string.activity_studying, R.string.activity_relaxing, R.string.activity_eating,
            R.string.activity_coffee, R.string.activity_sleeping, R.string.activity_on_the_way,
            R.string.activity_workout, R.string.activity_gaming, R.string.activity_shopping};

    public final DoodleBinding binding;
    public final StatusFragment fragment;
    /**
     * A holder rather than the adapter itself, so the adapter can be set after this task exists;
     * while its element is still null, the picker seeding below is skipped and waits for a later
     * state.
     */
    public final ObjectRef adapter;
    public final int kind;
    /**
     * Set only by create on the fresh copy, before invokeSuspend reads it.
     */
    public Object screen;

    public StatusUpdateTask(DoodleBinding binding, StatusFragment fragment, ObjectRef adapter, Continuation completion, int kind) {
        // Arity 2 matches Function2: the emitted state plus the continuation.
        super(2, completion);
        this.binding = binding;
        this.fragment = fragment;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each emission runs on a new instance sharing the same views, fragment and holder, so
        // screen is never reused between states.
        StatusUpdateTask task = new StatusUpdateTask(binding, fragment, adapter, completion, kind);
        task.screen = value;
        return task;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The body ends with Unit and has no suspension point, so this call always finishes the
        // whole update before it returns.
        return ((StatusUpdateTask) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any view is touched.
        ResultKt.throwOnFailure(result);
        StatusScreen state = (StatusScreen) screen;
        // A null state leaves every view as it was.
        if (state == null) {
            return Unit.INSTANCE;
        }
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        Context context = fragment.requireContext();
        StatusUpdate partner = state.partnerLatest;
        StatusUpdate me = state.userLatest;
        binding.tagView.setText(state.partnerName);
        // The partner's mascot uses the partner's colour index; the user's side below does the
        // same with its own.
        showMascot((CharacterView) binding.middleButton, partner, state.partnerColor);
        // With no partner update yet, the fixed none-yet text replaces the activity label.
        binding.endButton.setText(partner == null ? context.getString(R.string.status_none_yet) : label(context, partner));
        showNote(binding.bioView, partner);
        ((TextView) binding.toggleGroup).setText(partner == null ? "" : ago(context, partner.updatedAt));
        showMascot((CharacterView) binding.sideLayout, me, state.userColor);
        // The user's own missing status shows a dash; its age line stays empty.
        binding.nameView.setText(me == null ? "—" : label(context, me));
        binding.ageView.setText(me == null ? "" : ago(context, me.updatedAt));
        // Runs only while nothing has been picked, so once selectedActivity is set, later states
        // never overwrite the user's choice in the picker.
        if (fragment.selectedActivity == null && me != null && adapter.element != null) {
            fragment.selectedActivity = me.getActivity();
            ((ArtChoiceAdapter) adapter.element).setSelectedItem(fragment.selectedActivity);
        }
        return Unit.INSTANCE;
    }

    private static void showMascot(CharacterView art, StatusUpdate status, int color) {
        // No status falls back to the thinking-of-you pose.
        art.setPose(PoseMapper.fromActivity(status == null ? Nudge.THINKING_OF_YOU : status.getActivity()));
        // floorMod keeps any colour index in 0 to 5, so -1 gives 5 and 7 gives 1.
        art.setBodyColor(MascotDrawer.PALETTE[Math.floorMod(color, 6)]);
    }

    private static void showNote(TextView view, StatusUpdate status) {
        boolean hasNote = status != null && !StringsKt.isBlank(status.note);
        // GONE rather than INVISIBLE, so a null or whitespace-only note takes no space.
        view.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        view.setText(hasNote ? "“" + status.note + "”" : "");
    }

    private static String label(Context context, StatusUpdate status) {
        // Throws NullPointerException if the status has no activity.
        return context.getString(ACTIVITY_LABELS[status.getActivity().ordinal()]);
    }

    /** Minutes-resolution relative time; under a minute it reads "just now". */
    private static String ago(Context context, long at) {
        // Any difference under 60,000 ms, including a timestamp in the future, reads as just now.
        // Otherwise DateUtils counts whole minutes in abbreviated form, so an update 150,000 ms
        // old reads as 2 minutes ago.
        long now = System.currentTimeMillis();
        if (now - at < 60000L) {
            return context.getString(R.string.just_now);
        }
        return DateUtils.getRelativeTimeSpanString(at, now, 60000L, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }
}
