// Stand-in for the push SDK's successful outcome carrying the push token (outcome.Success in app/couples/push).
package outcome;

public final class Success {
    public Success(String value) {
    }
}
