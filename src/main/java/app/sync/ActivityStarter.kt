package app.sync

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrotix.MainActivity
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

suspend fun MainActivity.startActivity(mode: Int) {
    when(mode) {
        0 -> {
            combine(
                appComponent.repository.state,
                appComponent.activeState,
                StateCombiner(3, null, 1)
            ).collect(SyncStep(1, this@startActivity))
        }
        else -> {
            // Any mode other than 0 runs mode 0 again each time this activity is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) { startActivity(0) }
        }
    }
}

/** Follows the session and consent state with the screen, while the activity is started. */
fun MainActivity.startScreens() {
    lifecycleScope.launch { startActivity(1) }
}
