package app.core3;

/**
 * R8-merged class. Kind 4 is the CCT upload request of the event uploader in SessionHolder: end
 * point (primary), log request (secondary) and API key (tertiary).
 */
public final class AppWorker {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int kind;

    public AppWorker(Object primary, Object secondary, Object tertiary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
    }

    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)
}
