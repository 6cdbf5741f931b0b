// Stand-in for the VK/RuStore push SDK's record of the last delivered push token, which the SDK's JSON
// parser in app.core2.AppUiUtils (kind 15, R8-merged) builds. The SDK is not served.
package app.push;

public final class PushTokenState {
    public final boolean delivered;

    public PushTokenState(String token, boolean delivered) {
        this.delivered = delivered;
    }
}
