// Stand-in for the push SDK's error body reader (app.compat.ErrorBodyParser in
// app/couples/push/PushTokenResponseMapper.java): an error body is a JSON object with an "error" object, whose "code"
// and "detail" it reads.
package app.compat;

import org.json.JSONException;
import org.json.JSONObject;

import errorbody.ErrorDetails;

public final class ErrorBodyParser {
    private ErrorBodyParser() {
    }

    public static boolean isErrorBody(String body) {
        try {
            return body != null && new JSONObject(body).optJSONObject("error") != null;
        } catch (JSONException e) {
            return false;
        }
    }

    public static ErrorDetails parseError(String body) throws JSONException {
        JSONObject error = new JSONObject(body).getJSONObject("error");
        return new ErrorDetails(error.optString("code"), error.optString("detail"));
    }
}
