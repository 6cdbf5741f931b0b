package app.core3;

import app.chat.SessionsKt;
import app.cycle.ChatState;
import app.sync2.SyncKind;
import app.sync2.SyncManager;
import kotlinx.coroutines.flow.Flow;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ContextBinder {
    // -- start and onboarding (issues 5, 6)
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


    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    /** The app context, and the preferences that keep each scheduled entry reminder's signature. */
    public Object context;
    public Object prefs;
    /** The period editor's view model (app.calendar2.CalendarViewModel). */
    public Object viewModel;

    /** The entry reminders' role (app.sync.SyncTask case 1): keeps one signature per reminder job. */
    public ContextBinder(android.content.Context context) {
        this.context = context.getApplicationContext();
        this.prefs = context.getSharedPreferences("reminders", android.content.Context.MODE_PRIVATE);
    }

    /** The period editor of the cycle screen, shown by show(). */
    public ContextBinder(android.content.Context context, app.calendar2.CalendarViewModel viewModel) {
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
        android.content.Context ctx = (android.content.Context) this.context;
        app.calendar2.CalendarViewModel vm = (app.calendar2.CalendarViewModel) this.viewModel;
        app.calendar2.CycleScreenState state = (app.calendar2.CycleScreenState) vm.uiState.getValue();
        app.calendar2.OwnCycle own = state != null ? state.own : null;
        if (own == null) {
            return;
        }
        java.time.LocalDate today = vm.today();
        java.time.YearMonth thisMonth = java.time.YearMonth.from(today);
        java.time.LocalDate rangeStart = thisMonth.minusMonths(5).atDay(1);
        java.time.DayOfWeek firstDayOfWeek = (java.time.DayOfWeek) vm.calendarHelper.client;
        java.util.ArrayList items = new java.util.ArrayList();
        for (java.time.YearMonth month = java.time.YearMonth.from(rangeStart); !month.isAfter(thisMonth); month = month.plusMonths(1)) {
            items.add(new app.calendar2.Header(month));
            int offset = (month.atDay(1).getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
            for (int i = 0; i < offset; i++) {
                items.add(app.calendar2.SpacerItem.INSTANCE);
            }
            for (int day = 1; day <= month.lengthOfMonth(); day++) {
                items.add(new app.calendar2.Day(month.atDay(day), (offset + day - 1) % 7));
            }
        }
        java.util.LinkedHashSet selected = new java.util.LinkedHashSet();
        for (java.time.LocalDate day : app.compat.DayFactsBuilder.cycleDays(own.overview, today)) {
            if (!day.isBefore(rangeStart)) {
                selected.add(day);
            }
        }
        java.util.Set initial = new java.util.LinkedHashSet(selected);
        kotlin.jvm.internal.Ref.ObjectRef adapterRef = new kotlin.jvm.internal.Ref.ObjectRef();
        app.calendar2.PeriodEditorAdapter adapter = new app.calendar2.PeriodEditorAdapter(items, selected, today, own,
                own.overview.averagePeriod, adapterRef);
        adapterRef.element = adapter;

        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(ctx);
        int pad = app.compat.ViewHelpers.dpToPx(ctx, 16);
        android.widget.LinearLayout root = new android.widget.LinearLayout(ctx);
        root.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        android.widget.TextView title = new android.widget.TextView(ctx);
        title.setText(app.ustwo.couples.R.string.cycle_edit_dates);
        title.setTextAppearance(app.ustwo.couples.R.style.TextAppearance_Material3_TitleLarge);
        root.addView(title);
        androidx.recyclerview.widget.RecyclerView grid = new androidx.recyclerview.widget.RecyclerView(ctx);
        androidx.recyclerview.widget.GridLayoutManager layout = new androidx.recyclerview.widget.GridLayoutManager(ctx, 7);
        layout.setSpanSizeLookup(new app.calendar2.CycleItemAdapter(items));
        grid.setLayoutManager(layout);
        grid.setAdapter(adapter);
        root.addView(grid, new android.widget.LinearLayout.LayoutParams(-1, app.compat.ViewHelpers.dpToPx(ctx, 420)));
        android.widget.LinearLayout buttons = new android.widget.LinearLayout(ctx);
        buttons.setGravity(android.view.Gravity.END);
        com.google.android.material.button.MaterialButton cancel = new com.google.android.material.button.MaterialButton(ctx, null,
                com.google.android.material.R.attr.borderlessButtonStyle);
        cancel.setId(app.ustwo.couples.R.id.close);
        cancel.setText(app.ustwo.couples.R.string.action_cancel);
        cancel.setOnClickListener(new app.calendar.ActionClickListener2(selected, initial, dialog, 1));
        com.google.android.material.button.MaterialButton save = new com.google.android.material.button.MaterialButton(ctx);
        save.setId(app.ustwo.couples.R.id.save);
        save.setText(app.ustwo.couples.R.string.action_save);
        save.setOnClickListener(new app.calendar.DialogActionListener(selected, initial, this, rangeStart, dialog));
        buttons.addView(cancel);
        buttons.addView(save);
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.getBehavior().setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
        grid.scrollToPosition(items.size() - 1);
    }

    // -- profile, update, notifications, push (issues 11, 12)
    // (The profiles role's avatar upload and push token go through its syncManager, the start area's field.)

    /** The push SDK's storage roles: the application context and the store's version or project id. */
    public android.content.Context pushContext;
    public Object pushStore;

    public ContextBinder(android.content.Context context, int version) {
        this.pushContext = context;
        this.pushStore = version;
    }

    public ContextBinder(android.content.Context context, String projectId) {
        this.pushContext = context;
        this.pushStore = projectId;
    }

    /**
     * Uploads a new avatar photo for uid into its users record (multipart PATCH of the avatar file
     * field) and gives the photo's pbfile:// url. Suspends: returns the url or COROUTINE_SUSPENDED.
     */
    public final Object uploadAvatar(String uid, byte[] bytes, kotlin.coroutines.Continuation<? super String> continuation) {
        return couples.profile.AvatarUploadKt.uploadAvatar(syncManager.getApi(), uid, bytes, continuation);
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
        org.json.JSONObject record = app.compat.JsonExtensionsKt.toJsonObject(new kotlin.Pair<>("id", uid), new kotlin.Pair<>("owner", uid), new kotlin.Pair<>("token", token));
        syncManager.enqueueChange(app.sync2.SyncKind.UPSERT, "push_tokens", uid, record, null);
    }

    // -- library roles that app/core/DispatchLambda.java reads (hub-dl)
    /** The push SDK's preferences role (kind 7: the context) and the metrics SDK's database role (kind 15: its open helper). */
    public Object value;
}
