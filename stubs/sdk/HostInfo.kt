// Stand-in for the VK/RuStore push SDK's description of a push host app (not served here), named by
// app/sync2/PushFlowCoroutine.kt (job 4).
package sdk

class HostInfo(@JvmField val packageName: String)
