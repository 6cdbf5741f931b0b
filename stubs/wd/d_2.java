// Stand-in for the RuStore SDK's task listener (not served); a type only.
package wd;

public final class d_2 {
}
