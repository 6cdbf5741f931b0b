package app.core3;

/**
 * R8-merged class: the callers give it several roles, each with its own constructor and members.
 */
public final class ChatWrapper {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)
}
