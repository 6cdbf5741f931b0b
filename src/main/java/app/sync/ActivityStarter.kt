package app.sync

import androidx.lifecycle.s0_2
import com.ralrotix.MainActivity
import kotlinx.coroutines.flow.combine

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
            // Any mode other than 0 passes a mode 0 restart to s0_2.d with this activity.
            s0_2.d(this@startActivity) { startActivity(0) }
        }
    }
}
