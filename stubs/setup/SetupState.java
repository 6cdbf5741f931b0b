// Stand-in for the push SDK's setup state (setup.SetupState in app/ixnorel/SetupContinuation.java): a type only.
package setup;

public interface SetupState {
}
