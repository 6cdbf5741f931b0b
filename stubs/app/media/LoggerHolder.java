// Stand-in for the VK/RuStore push SDK's notification image loader state (not served here): the logger that
// app/core/SuspendTask.java (kind 2) reports a failed image download to.
package app.media;

import kotlin.Lazy;

public final class LoggerHolder {
    public final Lazy logger;

    public LoggerHolder(Lazy logger) {
        this.logger = logger;
    }
}
