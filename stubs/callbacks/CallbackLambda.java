// Stand-in for the framework SQLite helper's database reference holder (androidx.sqlite's package-private
// FrameworkSQLiteOpenHelper.DBRefHolder, here under a merged name with a kind that is kept as given):
// app/core/DispatchLambda.java case 26 hands an empty one to each sqlite.DatabaseOpenHelper, which keeps there the
// wrapper of the database it opened.
package callbacks;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class CallbackLambda {
    public final int kind;
    public FrameworkSQLiteDatabase db;

    public CallbackLambda(int kind) {
        this.kind = kind;
    }
}
