package com.ralrotix;

import androidx.appcompat.app.AppCompatActivity;

/** The app's one activity: hosts the screen that the session state calls for. */
public final class MainActivity extends AppCompatActivity {
    // -- start and onboarding (issues 5, 6)

    // -- home, chat, status, widgets (issues 7, 8)

    // -- planner and cycle (issues 9, 10)

    // -- profile, update, notifications, push (issues 11, 12)
}
