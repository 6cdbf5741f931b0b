package couples.profile

import androidx.lifecycle.viewModelScope
import app.chat.CycleCoroutine
import app.compat.Sessions
import app.core3.AccountService
import app.core3.AppService
import app.core3.ChatWrapper
import app.core3.ContextBinder
import app.couples.ui.PhotoUploadViewModel
import app.partner.SwitchedCollector
import app.sync2.RemoteDataSource
import app.ustwo.couples.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.transformLatest
import app.couples.ui.launchTask

class ProfileViewModel(
    @JvmField
    val session: StateFlow<*>,
    @JvmField
    val auth: AppService,
    @JvmField
    val profiles: ContextBinder,
    @JvmField
    val couples: ChatWrapper,
    @JvmField
    val cycle: RemoteDataSource,
    @JvmField
    val account: AccountService,
    @JvmField
    val secondaryAuth: AppService?
) : PhotoUploadViewModel() {
    /**
     * Null until the combined flow first emits.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmField
    val state = (SwitchedCollector(SwitchedCollector(session, 12), 9) as Flow<Any?>)
        .transformLatest(
            CycleCoroutine(9, this, null)
        ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This returns null both when there is no member and when the fetch throws. Only the throw
     * emits error_network. The member is only checked, never used.
     */
    @JvmName("fetchAccountId")
    suspend fun accountId(): String? {
        val member = Sessions.currentMember(session) ?: return null
        return try {
            account.fetchAccountId()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emitEvent(R.string.error_network)
            null
        }
    }

    /** The profile's cycle switch (ActionClickListener kind 14) turns cycle tracking on or off. */
    fun setHealthConsent(enabled: Boolean) = setSyncEnabled(enabled)

    /** Whether a profile task (upload, save, account work) is running, as the screen's progress bar shows it. */
    @JvmField
    val loading = uploadingFlow

    fun setSyncEnabled(enabled: Boolean) {
        val me = Sessions.currentMember(session) ?: return
        // Enabling applies only to a woman's profile with tracking off. Disabling proceeds
        // whenever a member exists.
        if (enabled && !me.profile.showsCycleOff()) return
        launchTask(
            this,
            SyncSettingsTask(this, me, enabled),
            3
        )
    }
}
