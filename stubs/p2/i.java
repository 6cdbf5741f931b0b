// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config fetcher (executor, response parser, serializer).
package p2;

public final class i {
    public final Object executor;
    public final Object serializer;

    public i(Object executor, Object parser, Object serializer) {
        this.executor = executor;
        this.serializer = serializer;
    }
}
