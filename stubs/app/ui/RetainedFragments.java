// Stand-in for androidx's FragmentManagerViewModel (package-private) as the fragment store merged into
// app.core3.AppService uses it: the retained fragments by id.
package app.ui;

import java.util.HashMap;

public final class RetainedFragments {
    private final HashMap<String, FragmentNode> retained = new HashMap<>();

    public void remove(FragmentNode fragment) {
        retained.remove(fragment.who);
    }
}
