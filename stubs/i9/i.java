// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: a remote config fetch strategy: a() loads the config (which needs the SDK servers),
// b keeps it and the reference a holds the current snapshot.
package i9;

import java.util.concurrent.atomic.AtomicReference;

import di.NotServed;

public abstract class i {
    public final AtomicReference<Object> a = new AtomicReference<>();
    public Object b;

    public Object a() {
        throw NotServed.error("push SDK remote config");
    }
}
