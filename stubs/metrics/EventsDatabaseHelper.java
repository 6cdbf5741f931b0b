// Stand-in for the RuStore metrics SDK's events database helper (not served): a type only, the platform's
// SQLiteOpenHelper whose writable database app/core/DispatchLambda.java case 15 opens.
package metrics;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class EventsDatabaseHelper extends SQLiteOpenHelper {
    protected EventsDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
