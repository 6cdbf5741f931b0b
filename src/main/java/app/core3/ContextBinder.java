package app.core3;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ContextBinder {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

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
        org.json.JSONObject record = app.compat.JsonExtensionsKt.toJsonObject(new kotlin.Pair<>("owner", uid), new kotlin.Pair<>("token", token));
        syncManager.enqueueChange(app.sync2.SyncKind.UPSERT, "push_tokens", uid, record, null);
    }
}
