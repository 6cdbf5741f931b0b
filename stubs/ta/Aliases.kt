// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
package ta

typealias h_2 = kotlinx.coroutines.flow.Flow<Any?>
typealias i = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias n0_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
