// Stand-in for the VK/RuStore push SDK's interface of its stored-record JSON parsers, which
// app.core2.AppUiUtils (R8-merged) implements. The SDK is not served.
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    Object parse(JSONObject json) throws JSONException;
}
