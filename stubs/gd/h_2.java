// Stand-in for the RuStore push SDK's test-mode config (not served), parsed by app.shape.DefaultCallbacks.
package gd;

public final class h_2 {
    public h_2(boolean testModeEnabled) {
    }
}
