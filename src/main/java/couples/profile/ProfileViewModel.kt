package couples.profile

import androidx.lifecycle.viewModelScope
import app.chat.CycleCoroutine
import app.compat.MemberLookup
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
import ta.c0_2
import ta.k0_2

class ProfileViewModel(
    val session: StateFlow<*>,
    val auth: AppService,
    val profiles: ContextBinder,
    val couples: ChatWrapper,
    val cycle: RemoteDataSource,
    val account: AccountService,
    val secondaryAuth: AppService?
) : PhotoUploadViewModel() {
    /**
     * Null until the combined flow first emits.
     */
    val state = c0_2
        .m(
            SwitchedCollector(SwitchedCollector(session, 12), 9),
            CycleCoroutine(9, this, null)
        ).stateIn(viewModelScope, k0_2(), null)

    /**
     * This returns null both when there is no member and when the fetch throws. Only the throw
     * emits error_network. The member is only checked, never used.
     */
    suspend fun accountId(): String? {
        val member = MemberLookup.memberOf(session) ?: return null
        return try {
            account.fetchAccountId()
        } catch (e: Throwable) {
            emitEvent(R.string.error_network)
            null
        }
    }

    fun setSyncEnabled(enabled: Boolean) {
        val me = MemberLookup.memberOf(session) ?: return
        // Enabling is ignored unless the profile already reports sync enabled. Disabling proceeds
        // whenever a member exists.
        if (enabled && !me.profile.isSyncEnabled()) return
        launchTask(
            this,
            SyncSettingsTask(this, me, enabled),
            3
        )
    }
}
