// Stand-in for the migration interface of the DataStore preferences migration merged into app.core3.AppService
// (under the names it gives the two calls): whether to migrate, and the migration with clean-up.
package app.prefs

import android.content.Context

interface PrefsMigration {
    suspend fun checkConsentEnabled(context: Context): Any?

    suspend fun deleteFileIfExpired(context: Context): Result<Any?>
}
