// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper settings (private there), as app/core/DispatchLambda.java
// case 26 reads them to make the platform helper lazily.
package sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;
    public boolean writeAheadLoggingEnabled;

    public OpenHelperConfig(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
