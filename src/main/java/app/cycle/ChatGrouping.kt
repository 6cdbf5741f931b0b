@file:JvmName("ChatGrouping")

package app.cycle

import java.time.ZoneId

/** True when [next] joins this message's bubble group (same sender, same day, close in time). */
fun ChatMessage.isCloseSameDay(next: ChatMessage, zone: ZoneId): Boolean = Reactions.isSameGroup(this, next, zone)
