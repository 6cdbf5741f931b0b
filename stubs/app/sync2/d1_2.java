// Stand-in for the callback type of the RuStore push SDK (not served) that t8.d_2's check takes.
package app.sync2;

public interface d1_2 {
}
