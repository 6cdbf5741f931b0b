// Type aliases pointing the first commit's obfuscated names (used as types in androidx/lifecycle/l0.kt) at the
// real classes.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package ua

typealias e_2 = kotlinx.coroutines.flow.internal.ChannelFlow<Any?>
