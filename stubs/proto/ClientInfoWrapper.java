// Stand-in for datatransport's cct ClientInfo (the Android client info of a log request).
package proto;

public final class ClientInfoWrapper {
    public ClientInfoWrapper(ClientInfo androidClientInfo) {
    }
}
