// Stand-in for the VK/RuStore push SDK's host validation request (not served here), named by
// app/sync2/PushFlowCoroutine.kt (job 1).
package requests

class ValidationRequest(@JvmField val packageName: String)
