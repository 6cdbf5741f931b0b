// Stand-in for the RuStore SDK's task dispatcher (not served); a type only.
package vd;

public final class a_2 {
}
