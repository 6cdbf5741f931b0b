package app.couples.ui

import kotlinx.coroutines.CoroutineScope

/** launchUploadWithDefaults$default for Kotlin callers' suspend blocks (a suspend lambda is a Function2 when it runs). */
@Suppress("UNCHECKED_CAST")
fun launchTask(viewModel: PhotoUploadViewModel, block: suspend (CoroutineScope) -> Unit, mask: Int) =
    PhotoUploadViewModel.`launchUploadWithDefaults$default`(viewModel, block as Function2<Any?, Any?, Any?>, mask)
