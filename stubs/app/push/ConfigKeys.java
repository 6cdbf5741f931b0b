// Stand-in for the push SDK's preference keys (app.push.ConfigKeys in app/push/ComponentFactory.java): one delegate
// per stored value, all in the SDK's preferences file, and the properties they are read through, at the indexes the
// factory uses (3 and 6 are not read by the copies here).
package app.push;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import prefs.PreferenceDelegate;

public final class ConfigKeys {
    private static final PreferenceDelegate file = new PreferenceDelegate("ixnorel_client_sdk");
    public static final PreferenceDelegate clientIdPref = file;
    public static final PreferenceDelegate tokenPref = file;
    public static final PreferenceDelegate topicsPref = file;
    public static final PreferenceDelegate pushIdPref = file;
    public static final PreferenceDelegate deviceKeyPref = file;
    public static final PreferenceDelegate appIdPref = file;
    public static final PreferenceDelegate secretPref = file;
    public static final KProperty[] PROPERTIES = {
            property("clientId"), property("token"), property("topics"), property("property3"), property("pushId"),
            property("deviceKey"), property("property6"), property("appId"), property("secret"),
    };

    private ConfigKeys() {
    }

    private static KProperty<?> property(String name) {
        return Reflection.property1(new PropertyReference1Impl(ConfigKeys.class, name, "get" + name + "(Landroid/content/Context;)Ljava/lang/Object;", 0));
    }
}
