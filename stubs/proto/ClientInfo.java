// Stand-in for datatransport's cct AndroidClientInfo (client fields of a log request).
package proto;

public final class ClientInfo {
    public ClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild,
            String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
    }
}
