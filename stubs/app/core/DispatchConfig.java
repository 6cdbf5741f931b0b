// Stand-in for the push SDK's dispatch settings, built as DispatchConfig(1, null, n) (app.core.DispatchConfig in
// app/push/ComponentFactory.java).
package app.core;

public final class DispatchConfig {
    public DispatchConfig(int parallelism, Object owner, int id) {
    }
}
