// Stand-in for the VK/RuStore push SDK's record of the master push host (its package name and public
// key), which the SDK's JSON parser in app.core2.AppUiUtils (kind 4, R8-merged) builds. The SDK is not
// served.
package app.host;

public final class HostKeyInfo {
    public HostKeyInfo(String packageName, String publicKey) {
    }
}
