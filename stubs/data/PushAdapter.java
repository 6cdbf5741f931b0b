// Stand-in for the push SDK's push adapter (data.PushAdapter in app/push/ComponentFactory.java).
package data;

import providers.DelegatingProvider;

public final class PushAdapter {
    public PushAdapter(DelegatingProvider applicationProvider) {
    }
}
