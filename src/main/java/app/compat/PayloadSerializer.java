/*
 * Serializes an Event into a JSON object holding its name, its data map as a nested object, and
 * its time. Each data key and value is cast to String, so any other type throws
 * ClassCastException.
 */
package app.compat;

import java.util.Map;
import java.util.Set;

import app.event.Event;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayloadSerializer {
    public static String toJson(Event event) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", event.name);
        JSONObject jsonData = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) event.data.entrySet()) {
            jsonData.put((String) entry.getKey(), (String) entry.getValue());
        }
        jsonObject.put("data", jsonData);
        jsonObject.put("time", event.time);

        return jsonObject.toString(0); // JSON payload without indentation
    }
}
