// Stand-in for the VK push SDK's push service connection (not served) as app.datastore.CompositeTask case 12 reads
// it; what it hands out needs the SDK, so it fails with "not served".
package w8;

import di.NotServed;

public class h_2 {
    public Object e() {
        throw NotServed.error("VK push service connection");
    }
}
