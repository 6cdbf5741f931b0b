package app.status

import app.couples.ui.PhotoUploadViewModel
import kotlinx.coroutines.flow.StateFlow

/** A status view model as the set-status click reads it: the couple's session state. */
open class TogetherViewModel(@JvmField val coupleState: StateFlow<Any?>) : PhotoUploadViewModel()
