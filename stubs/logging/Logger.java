// Stand-in for the push SDK's logger as client/mode/ClientModeSync.kt names it (logging.Logger); logging.SdkLogger is
// one.
package logging;

public interface Logger {
    void log(String message);
}
