// Stand-in for an unidentified library-internal state type held by the frame app/io/ResumableCall.java (a library copy).
package app.sync;

public interface CallState {
}
