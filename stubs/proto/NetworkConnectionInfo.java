// Stand-in for datatransport's cct NetworkConnectionInfo.
package proto;

public final class NetworkConnectionInfo {
    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
    }
}
