/*
 * Fragment and View helpers plus a Java-callable object that forwards to them. collectFlow
 * launches in the view lifecycle scope and restarts collection each time the view reaches STARTED,
 * cancelling it when the view drops below; the view-model hook uses it to show each event as a
 * long toast. The object's methods, several under more than one name, only delegate to the
 * extensions.
 */
package app.compat

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.couples.ui.PhotoUploadViewModel
import app.sync.AppComponent
import com.ralrotix.RalroTix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun Fragment.collectViewModelFlow(vm: PhotoUploadViewModel) {
    // Each event is cast to Int and passed as a string resource id, so a non-Int event throws
    // ClassCastException.
    collectFlow(vm.eventFlow) { event -> Toast.makeText(requireContext(), event as Int, Toast.LENGTH_LONG).show() }
}

/** Collects [flow] in the view lifecycle scope while the view is at least STARTED. */
fun <T> Fragment.collectFlow(flow: Flow<T>, collector: suspend (T) -> Unit) {
    // Using viewLifecycleOwner rather than the fragment ties collection to the view, so it ends
    // when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { item -> collector(item) }
        }
    }
}

// ── App component access ─────────────────────────────────────────────────────

val Fragment.appContainer get() =
    (requireActivity().application as RalroTix).container

// ── Misc ─────────────────────────────────────────────────────────────────────

fun android.view.View.setVisible(visible: Boolean) {
    visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}

/**
 * Truncates toward zero: 10 dp at density 2.75 gives 27 px.
 */
fun android.content.Context.dpToPx(dp: Int): Int =
    (dp * resources.displayMetrics.density).toInt()

// ── The same helpers under the names the Java screens (and some Kotlin ones) call ─────────────

object ViewHelpers {
    @JvmStatic fun appContainer(fragment: Fragment): AppComponent = fragment.appContainer

    @JvmStatic fun getAppComponent(fragment: Fragment): AppComponent = fragment.appContainer

    @JvmStatic fun <T> collect(fragment: Fragment, flow: Flow<T>, collector: suspend (T) -> Unit) = fragment.collectFlow(flow, collector)

    @JvmStatic fun <T> collectFlow(fragment: Fragment, flow: Flow<T>, collector: suspend (T) -> Unit) = fragment.collectFlow(flow, collector)

    @JvmStatic fun observeViewModel(fragment: Fragment, vm: PhotoUploadViewModel) = fragment.collectViewModelFlow(vm)

    @JvmStatic fun bindViewModel(fragment: Fragment, vm: PhotoUploadViewModel) = fragment.collectViewModelFlow(vm)

    @JvmStatic fun collectViewModelFlow(fragment: Fragment, vm: PhotoUploadViewModel) = fragment.collectViewModelFlow(vm)

    @JvmStatic fun setVisible(view: android.view.View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic fun dpToPx(context: android.content.Context, dp: Int): Int = context.dpToPx(dp)
}
