// Stand-in for the androidx Fragment fields (package-private there) that the fragment store merged into
// app.core3.AppService reads: its id, added and retain flags, and the store of its child fragment manager.
package app.ui;

import app.core3.AppService;

public final class FragmentNode {
    public final String who;
    public final boolean retainInstance;
    public final ChildManager childManager;
    public boolean added;

    public FragmentNode(String who, boolean retainInstance, ChildManager childManager) {
        this.who = who;
        this.retainInstance = retainInstance;
        this.childManager = childManager;
    }

    /** The fragment's child FragmentManager, as far as the store reaches into it. */
    public static final class ChildManager {
        public final AppService fragmentStore;

        public ChildManager(AppService fragmentStore) {
            this.fragmentStore = fragmentStore;
        }
    }
}
