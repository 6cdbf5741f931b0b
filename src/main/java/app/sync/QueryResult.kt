package app.sync

import org.json.JSONObject

/** A live query's records, as ReminderFlow.kt's couple and load filters read them. */
interface QueryResult {
    val documents: List<JSONObject>
}

/** Whether a live query's result is loaded, and whether it came from the server. */
interface SyncStatus {
    val isLoaded: Boolean
    val isFromServer: Boolean
}

/** A live query source with its options (ReminderFlow.kt's LoadedResultFilter). */
interface QueryGate {
    val options: Options

    /** waitForServer holds back empty cached results until the server has answered. */
    interface Options {
        val waitForServer: Boolean
    }
}
