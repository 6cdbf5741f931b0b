/*
 * Builds the chat screen's state from the session flow. messages comes from each distinct mapped
 * session value combined with idleTimeout. header comes from the session through the couple status
 * repository. isSending exposes the sending flag read-only. All three are StateFlows started
 * eagerly in the view model scope, so they hold a value before anything collects them.
 */
package chat;

import androidx.lifecycle.ViewModelKt;

import app.couples.ui.PhotoUploadViewModel;

import app.core3.AppWorker;

import flows.MappedFlow;

import java.time.Clock;

import app.partner.SwitchedCollector;

import app.chat.CombinedFlow;
import app.chat.CycleCoroutine;

import app.sync2.CoupleStatusRepository;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChatViewModel extends PhotoUploadViewModel {
    public final StateFlow session;
    public final AppWorker chat;
    public final Clock clock;
    public final MutableStateFlow idleTimeout;
    public final MutableStateFlow _isSending;
    public final StateFlow isSending;
    public final StateFlow messages;
    public final StateFlow header;

    public ChatViewModel(Clock clock, CoupleStatusRepository status, AppWorker chat, StateFlow session) {
        super();
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(chat, "chat");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.session = session;
        this.chat = chat;
        this.clock = clock;
        SwitchedCollector sessionFlow = new SwitchedCollector(session, 8);
        // idleTimeout starts at 60 and is one of CombinedFlow's inputs for messages.
        idleTimeout = StateFlowKt.MutableStateFlow(60L);
        _isSending = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        isSending = FlowKt.asStateFlow(_isSending);
        // distinctUntilChanged drops a mapped session value equal to the previous one, so repeats
        // do not restart the message pipeline.
        Flow distinctFlow = FlowKt.distinctUntilChanged(new MappedFlow(2, sessionFlow));
        StateTimestampCoroutine pairWithTimeout = new StateTimestampCoroutine(3, null);
        // transformLatest cancels the running CycleCoroutine block whenever a new combined value
        // arrives; the EmptyList initial value keeps messages non-null, which markNewestRead
        // relies on when iterating.
        messages = FlowKt.stateIn(FlowKt.transformLatest(new CombinedFlow(distinctFlow, idleTimeout, pairWithTimeout), new CycleCoroutine(3, this, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), EmptyList.INSTANCE);
        // header stays null until the first value comes through.
        header = FlowKt.stateIn(FlowKt.transformLatest(sessionFlow, new CycleCoroutine(4, status, null)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
    }
}
