package app.partner;

import androidx.lifecycle.s0_2;

import java.time.Clock;

import app.couples.ui.PhotoUploadViewModel;
import app.core3.ChatWrapper;
import app.core3.ContextBinder;

import kotlin.jvm.internal.Intrinsics;

import ta.c0_2;
import ta.k0_2;
import ta.l0;
import ta.y_2;

public final class TogetherViewModel extends PhotoUploadViewModel {
    public final Clock clock;
    public final ChatWrapper couples;
    public final ContextBinder profiles;
    public final l0 session;
    public final y_2 state;

    public TogetherViewModel(y_2 sessionCoroutine, ChatWrapper chatWrapper, ContextBinder profileRepository, Clock clock) {
        // Each null check names its parameter in the exception, so a missing dependency fails here
        // rather than later.
        Intrinsics.checkNotNullParameter(sessionCoroutine, "session");
        Intrinsics.checkNotNullParameter(chatWrapper, "couples");
        Intrinsics.checkNotNullParameter(profileRepository, "profiles");
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.session = sessionCoroutine;
        this.couples = chatWrapper;
        this.profiles = profileRepository;
        this.clock = clock;
        // Kind 0 collects the session through ResponseMapper mode 1.
        SwitchedCollector switchedCollector = new SwitchedCollector(sessionCoroutine, 0);
        // state is built once from the session flow and tied to this view model through
        // s0_2.c(this).
        this.state = c0_2.l(new UpdateFlow(switchedCollector, this, 0), s0_2.c(this), new k0_2(), null);
    }
}
