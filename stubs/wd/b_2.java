// Stand-in for the RuStore SDK's task bound to a dispatcher (not served): the task (b) and where it runs.
package wd;

public final class b_2 {
    public final c_2 b;
    public final vd.a_2 dispatcher;

    public b_2(c_2 b, vd.a_2 dispatcher) {
        this.b = b;
        this.dispatcher = dispatcher;
    }
}
