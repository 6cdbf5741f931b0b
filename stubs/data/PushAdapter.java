// Stand-in for the push SDK's push adapter (data.PushAdapter in app/push/ComponentFactory.java).
package data;

import providers.DelegatingProvider;

public final class PushAdapter {
    public final DelegatingProvider applicationProvider;

    public PushAdapter(DelegatingProvider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }
}
