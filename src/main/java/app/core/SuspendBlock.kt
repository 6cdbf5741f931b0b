package app.core

import kotlinx.coroutines.flow.FlowCollector

/** A block that runs on a flow's collector before the flow itself is collected (UpdateFlow kind 3). */
typealias SuspendBlock = suspend (FlowCollector<Nothing>) -> Unit
