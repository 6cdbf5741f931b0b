// Stand-in for the destination read from a batch's extras; hands on to datatransport's CCTDestination.
package cct;

import com.google.android.datatransport.cct.CCTDestination;

public final class ParsedResponse {
    public final String apiKey;
    public final String endPoint;

    private ParsedResponse(String apiKey, String endPoint) {
        this.apiKey = apiKey;
        this.endPoint = endPoint;
    }

    public static ParsedResponse parse(byte[] extras) {
        CCTDestination destination = CCTDestination.fromByteArray(extras);
        return new ParsedResponse(destination.getAPIKey(), destination.getEndPoint());
    }
}
