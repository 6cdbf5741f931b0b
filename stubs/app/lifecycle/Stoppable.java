// Stand-in for the VK/RuStore push SDK's interface of a service part that can be asked whether it runs
// and be shut down, which app.core2.AppUiUtils (R8-merged) implements. The SDK is not served.
package app.lifecycle;

public interface Stoppable {
    boolean isActive();

    void shutdown();
}
