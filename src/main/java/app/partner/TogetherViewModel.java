/*
 * Exposes the together screen as a StateFlow built from the session flow. The session passes
 * through a SwitchedCollector of kind 0 and then an UpdateFlow that receives this view model, and
 * the result is shared in the view model scope.
 */
package app.partner;

import androidx.lifecycle.ViewModelKt;

import java.time.Clock;
import java.time.ZoneId;

import app.couples.ui.PhotoUploadViewModel;
import app.core3.ChatWrapper;
import app.core3.ContextBinder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class TogetherViewModel extends PhotoUploadViewModel {
    public final Clock clock;
    public final ChatWrapper couples;
    public final ContextBinder profiles;
    public final StateFlow session;
    public final StateFlow state;

    public TogetherViewModel(StateFlow sessionCoroutine, ChatWrapper chatWrapper, ContextBinder profileRepository, Clock clock) {
        Intrinsics.checkNotNullParameter(sessionCoroutine, "session");
        Intrinsics.checkNotNullParameter(chatWrapper, "couples");
        Intrinsics.checkNotNullParameter(profileRepository, "profiles");
        Intrinsics.checkNotNullParameter(clock, "clock");
        // The fields are set before the pipeline is built, because UpdateFlow gets this and
        // Eagerly starts collecting at once, so anything it reads from this must already be in
        // place.
        this.session = sessionCoroutine;
        this.couples = chatWrapper;
        this.profiles = profileRepository;
        this.clock = clock;
        SwitchedCollector switchedCollector = new SwitchedCollector(sessionCoroutine, 0);
        // state starts as null, so readers see null until the first value arrives. Sharing starts
        // immediately and ends when the view model scope is cancelled.
        this.state = FlowKt.stateIn(new UpdateFlow(switchedCollector, this, 0), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), null);
    }

    /** The clock's zone: where the day boundary of "today" falls for the together dates. */
    public ZoneId getZone() {
        return clock.getZone();
    }
}
