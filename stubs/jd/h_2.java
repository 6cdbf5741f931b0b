// Stand-in for a class of the push SDK (not served) whose shared instance discovery.ComponentDiscovery reads in its
// push-client mode so that the class is set up first.
package jd;

public final class h_2 {
    public static final h_2 a = new h_2();
}
