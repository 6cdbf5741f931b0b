// Stand-in for the VK push SDK's push service connection (not served) as app.datastore.CompositeTask case 12 and
// app/calendar/ActionFunction.java case 7 read it; what it hands out needs the SDK, so it fails with "not served".
package w8;

import di.NotServed;

public class h_2 {
    /** The context it binds from (app/calendar/ActionFunction.java case 7). */
    public android.content.Context a;

    /** Its logger (ActionFunction case 7 warns through it). */
    public ud.e_2.Log f() {
        throw NotServed.error("VK push service connection logger");
    }

    public Object e() {
        throw NotServed.error("VK push service connection");
    }
}
