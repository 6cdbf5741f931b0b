// Stand-in for datatransport's cct AndroidClientInfo (client fields of a log request).
package proto;

public final class ClientInfo {
    public final Integer sdkVersion;
    public final String model, hardware, device, product, osBuild, manufacturer, fingerprint, locale, country, mccMnc,
            applicationBuild;

    public ClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild,
            String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }
}
