// Stand-in for the VK/RuStore push SDK's error kinds (not served here) that app/sync2/PushFlowCoroutine.kt (job 2) reports
// migration failures under.
package errors

enum class ErrorKind { FILE_DATA_STORE_MIGRATION_ERROR, FILE_MIGRATION_ERROR }
