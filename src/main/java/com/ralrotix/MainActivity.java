package com.ralrotix;

import androidx.appcompat.app.AppCompatActivity;

/** The app's one activity: hosts the screen that the session state calls for. */
public final class MainActivity extends AppCompatActivity {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)

    /** The self-update (profile "check for updates", and the 6-hourly check with checkForUpdate(false)). */
    public final kotlin.Lazy fileHelper = kotlin.LazyKt.lazy(
            () -> new app.update.UpdateManager(this, ((RalroTix) getApplication()).container.prefsStore));

    /** The profile's "what's new" dialog. */
    public final kotlin.Lazy versionChecker = kotlin.LazyKt.lazy(
            () -> new app.update.WhatsNewDialog(this, ((RalroTix) getApplication()).container.prefsStore));
}
