// Stand-in for a RuStore metrics SDK helper (not served) that its event store keeps; a type only.
package q6;

public final class e_2 {
}
