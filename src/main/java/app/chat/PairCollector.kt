package app.chat

import app.cycle.ChatMessage
import chat.ChatViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the couple's messages for the chat screen and passes each list on as the timeline
 * (day headers and bubbles). key is the (session, uid) pair the messages were loaded for. kind 2
 * is the chat timeline, the one use there is.
 */
class PairCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Pair<*, *>,
    private val viewModel: ChatViewModel,
    kind: Int,
) : FlowCollector<List<ChatMessage>> {

    override suspend fun emit(value: List<ChatMessage>) {
        ChatFlowCollector(downstream as FlowCollector<List<Any>>, value, key, viewModel)
    }
}
