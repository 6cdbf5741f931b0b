// Stand-in for androidx.sqlite's platform helper (the package-private FrameworkSQLiteOpenHelper.OpenHelper) that
// app/core/DispatchLambda.java case 26 makes: a SQLiteOpenHelper that hands creation and upgrade to the Support
// callback, with the database wrapped in androidx.sqlite's FrameworkSQLiteDatabase (kept in the reference holder).
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import callbacks.CallbackLambda;

public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    public final CallbackLambda dbRef;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLossOnRecovery;

    public DatabaseOpenHelper(Context context, String name, CallbackLambda dbRef, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version);
        this.dbRef = dbRef;
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    private static FrameworkSQLiteDatabase wrap(CallbackLambda dbRef, SQLiteDatabase db) {
        if (dbRef.db == null) {
            dbRef.db = new FrameworkSQLiteDatabase(db);
        }
        return dbRef.db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(dbRef, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion);
    }
}
