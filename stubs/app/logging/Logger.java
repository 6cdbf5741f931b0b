// Stand-in for the VK/RuStore push SDK's logger interface (not served here), as the image download in
// app/core/SuspendTask.java (kind 2) and app/pushtoken/BackgroundTask.kt call it.
package app.logging;

public interface Logger {
    void info(String message);

    void warn(Throwable error, String message);

    void error(Throwable error, String message);
}
