package app.core3;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.ActionClickListener2;
import app.calendar.DialogActionListener;
import app.calendar2.CalendarViewModel;
import app.calendar2.CycleItemAdapter;
import app.calendar2.CycleScreenState;
import app.calendar2.Day;
import app.calendar2.Header;
import app.calendar2.OwnCycle;
import app.calendar2.PeriodEditorAdapter;
import app.calendar2.SpacerItem;
import app.chat.SessionsKt;
import app.compat.DayFactsBuilder;
import app.compat.JsonExtensionsKt;
import app.compat.ViewHelpers;
import app.cycle.ChatState;
import app.sync2.SyncKind;
import app.sync2.SyncManager;
import app.ustwo.couples.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import couples.profile.AvatarUploadKt;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.Flow;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ContextBinder {
    /** Profiles role: the users records, read through the sync engine's live queries and written through its outbox. */
    public SyncManager syncManager;

    public ContextBinder(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    /** The profile of uid as it syncs (ChatState, null while the user has none). */
    public final Flow observe(String uid) {
        return SessionsKt.observeProfile(this.syncManager, uid);
    }

    /** The key of the signed-in user's stored profile (the user's id), or null while signed out. */
    public final String storedValue() {
        return this.syncManager.getDataStore().getUid().getValue();
    }

    /** Queues the profile's own fields (name, colour, cycle tracking, gender) for the user's record. */
    public final void save(ChatState profile) {
        JSONObject body = new JSONObject();
        try {
            body.put("displayName", profile.displayName);
            body.put("avatarColor", profile.avatarColor);
            body.put("tracksCycle", profile.tracksCycle);
            body.put("gender", profile.gender != null ? profile.gender.name() : "");
            body.put("birthday", profile.birthday != null ? profile.birthday.toString() : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.syncManager.enqueueChange(SyncKind.UPSERT, "users", profile.uid, body, null);
    }

    /** The app context, and the preferences that keep each scheduled entry reminder's signature. */
    public Object context;
    public Object prefs;
    /** The period editor's view model (app.calendar2.CalendarViewModel). */
    public Object viewModel;

    /** The entry reminders' role (app.sync.SyncTask case 1): keeps one signature per reminder job. */
    public ContextBinder(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
    }

    /** The period editor of the cycle screen, shown by show(). */
    public ContextBinder(Context context, CalendarViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * Shows the period editor: the months from five months back to this one, a day each cell, the
     * logged period days selected. A tap on a day toggles it (PeriodToggleAction); save sends the
     * changed periods (DialogActionListener kind 4), cancel asks before dropping changes
     * (ActionClickListener2 kind 1). Does nothing before the user's own cycle has loaded.
     */
    public final void show() {
        Context ctx = (Context) this.context;
        CalendarViewModel vm = (CalendarViewModel) this.viewModel;
        CycleScreenState state = (CycleScreenState) vm.uiState.getValue();
        OwnCycle own = state != null ? state.own : null;
        if (own == null) {
            return;
        }
        LocalDate today = vm.today();
        YearMonth thisMonth = YearMonth.from(today);
        LocalDate rangeStart = thisMonth.minusMonths(5).atDay(1);
        DayOfWeek firstDayOfWeek = (DayOfWeek) vm.calendarHelper.client;
        ArrayList items = new ArrayList();
        for (YearMonth month = YearMonth.from(rangeStart); !month.isAfter(thisMonth); month = month.plusMonths(1)) {
            items.add(new Header(month));
            int offset = (month.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
            for (int i = 0; i < offset; i++) {
                items.add(SpacerItem.INSTANCE);
            }
            for (int day = 1; day <= month.lengthOfMonth(); day++) {
                items.add(new Day(month.atDay(day), (offset + day - 1) % 7));
            }
        }
        LinkedHashSet selected = new LinkedHashSet();
        for (LocalDate day : DayFactsBuilder.cycleDays(own.overview, today)) {
            if (!day.isBefore(rangeStart)) {
                selected.add(day);
            }
        }
        Set initial = new LinkedHashSet(selected);
        Ref.ObjectRef adapterRef = new Ref.ObjectRef();
        PeriodEditorAdapter adapter = new PeriodEditorAdapter(items, selected, today, own,
                own.overview.averagePeriod, adapterRef);
        adapterRef.element = adapter;

        BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        int pad = ViewHelpers.dpToPx(ctx, 16);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(ctx);
        title.setText(R.string.cycle_edit_dates);
        title.setTextAppearance(R.style.TextAppearance_Material3_TitleLarge);
        root.addView(title);
        RecyclerView grid = new RecyclerView(ctx);
        GridLayoutManager layout = new GridLayoutManager(ctx, 7);
        layout.setSpanSizeLookup(new CycleItemAdapter(items));
        grid.setLayoutManager(layout);
        grid.setAdapter(adapter);
        root.addView(grid, new LinearLayout.LayoutParams(-1, ViewHelpers.dpToPx(ctx, 420)));
        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setGravity(Gravity.END);
        MaterialButton cancel = new MaterialButton(ctx, null,
                com.google.android.material.R.attr.borderlessButtonStyle);
        cancel.setId(R.id.close);
        cancel.setText(R.string.action_cancel);
        cancel.setOnClickListener(new ActionClickListener2(selected, initial, dialog, 1));
        MaterialButton save = new MaterialButton(ctx);
        save.setId(R.id.save);
        save.setText(R.string.action_save);
        save.setOnClickListener(new DialogActionListener(selected, initial, this, rangeStart, dialog));
        buttons.addView(cancel);
        buttons.addView(save);
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
        grid.scrollToPosition(items.size() - 1);
    }

    // (The profiles role's avatar upload and push token go through its syncManager field.)

    /** The push SDK's storage roles: the application context and the store's version or project id. */
    public Context pushContext;
    public Object pushStore;

    public ContextBinder(Context context, int version) {
        this.pushContext = context;
        this.pushStore = version;
    }

    public ContextBinder(Context context, String projectId) {
        this.pushContext = context;
        this.pushStore = projectId;
    }

    /**
     * Uploads a new avatar photo for uid into its users record (multipart PATCH of the avatar file
     * field) and gives the photo's pbfile:// url. Suspends: returns the url or COROUTINE_SUSPENDED.
     */
    public final Object uploadAvatar(String uid, byte[] bytes, Continuation<? super String> continuation) {
        return AvatarUploadKt.uploadAvatar(syncManager.getApi(), uid, bytes, continuation);
    }

    /**
     * Registers this device's push token for the signed-in user: the push_tokens record whose id is
     * the user's id ({owner, token}), written through the outbox.
     */
    public final void submit(String token) {
        String uid = syncManager.getDataStore().getUid().getValue();
        if (uid == null) {
            return;
        }
        JSONObject record = JsonExtensionsKt.toJsonObject(new Pair<>("id", uid), new Pair<>("owner", uid), new Pair<>("token", token));
        syncManager.enqueueChange(SyncKind.UPSERT, "push_tokens", uid, record, null);
    }

    /** The push SDK's preferences role (kind 7: the context) and the metrics SDK's database role (kind 15: its open helper). */
    public Object value;
}
