// Stand-in for androidx's FragmentStateManager (package-private) as the fragment store merged into
// app.core3.AppService uses it: the fragment it manages.
package app.ui;

public final class FragmentStateHolder {
    public final FragmentNode fragment;

    public FragmentStateHolder(FragmentNode fragment) {
        this.fragment = fragment;
    }
}
