// Stand-in for the push SDK's list of crash issue keys not to report (reporting.IssueKeyBlackListRepository in
// app/push/ComponentFactory.java; app.core.FlagStore in featureflags/FeatureFlagStore.kt, which fills it from a
// flag). Kept in the app's preferences.
package reporting;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

public final class IssueKeyBlackListRepository {
    private final SharedPreferences prefs;

    public IssueKeyBlackListRepository(Context context) {
        prefs = context.getSharedPreferences("ixnorel_issue_key_black_list", Context.MODE_PRIVATE);
    }

    public void update(List<String> keys) {
        prefs.edit().putString("keys", String.join(",", keys)).apply();
    }

    public boolean contains(String key) {
        return Arrays.asList(prefs.getString("keys", "").split(",")).contains(key);
    }
}
