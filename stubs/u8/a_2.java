// Stand-in for the RuStore push SDK's JSON config parser interface (not served), which app.shape.DefaultCallbacks
// implements for the test-mode flag.
package u8;

import org.json.JSONObject;

public interface a_2 {
    Object a(JSONObject json);
}
