// Stand-in for the task runner type of a library merged into app.core3.AppService (fetchRecord): runs a suspend
// block and hands back its outcome as a Result.
package app.tasks

interface SuspendRunner {
    suspend fun run(block: suspend () -> Any?): Result<Any?>
}
