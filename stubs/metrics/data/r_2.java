// Stand-in for the RuStore metrics SDK's database access (not served); a type only.
package metrics.data;

public final class r_2 {
}
