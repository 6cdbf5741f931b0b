// Stand-in for the push SDK's resource provider (resources.ResourceProvider in app/push/ComponentFactory.java).
package resources;

import android.content.Context;

public final class ResourceProvider {
    public ResourceProvider(Context context) {
    }
}
