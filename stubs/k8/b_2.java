// Stand-in for the RuStore SDK's user handle factory (not served), which its SSL provider (e9.c_2) keeps.
package k8;

public final class b_2 {
}
