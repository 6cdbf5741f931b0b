// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the remote config builder (app id a, condition sources b, headers c, interval d
// in minutes, environment e, fetch strategy f, HTTP client g, request executor h, session parser i, device id provider j).
package i9;

import java.util.List;

public final class e_2 {
    public String a;
    public List<Object> b;
    public Object c;
    public int d;
    public Object e;
    public o_2 f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
}
