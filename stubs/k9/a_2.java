// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: a remote config condition source (the app context, or the session counter).
package k9;

public final class a_2 {
    public final Object source;

    public a_2(Object source) {
        this.source = source;
    }
}
