package chat;

import androidx.lifecycle.s0_2;

import app.couples.ui.PhotoUploadViewModel;

import app.core3.AppWorker;

import flows.MappedFlow;

import java.time.Clock;

import mappers.FlowMapper;

import app.chat.CombinedFlow;
import app.chat.CycleCoroutine;

import app.sync2.CoupleStatusRepository;

import ta.c0_2;
import ta.k0_2;
import ta.l0;
import ta.n0_2;
import ta.y_2;

public final class ChatViewModel extends PhotoUploadViewModel {
    public final l0 session;
    public final AppWorker chat;
    public final Clock clock;
    public final n0_2 idleTimeout;
    public final n0_2 _isSending;
    public final y_2 isSending;
    public final y_2 messages;
    public final y_2 header;

    public ChatViewModel(Clock clock, CoupleStatusRepository status, AppWorker chat, y_2 session) {
        super();
        ga.i.e(session, "session");
        ga.i.e(chat, "chat");
        ga.i.e(status, "status");
        ga.i.e(clock, "clock");
        this.session = session;
        this.chat = chat;
        this.clock = clock;
        FlowMapper sessionFlow = new FlowMapper(session, 8);
        // idleTimeout starts at 60 and is one of the two inputs of the messages flow.
        idleTimeout = c0_2.b(60L);
        _isSending = c0_2.b(Boolean.FALSE);
        isSending = new y_2(_isSending);
        // The distinct view of the mapped session feeds messages, so repeated equal session values
        // do not trigger a rebuild.
        ta.h_2 distinctFlow = c0_2.f(new MappedFlow(2, sessionFlow));
        StateTimestampCoroutine pairWithTimeout = new StateTimestampCoroutine(3, null);
        // messages is rebuilt whenever the distinct session value or idleTimeout changes.
        // StateTimestampCoroutine pairs each session value with the current timeout.
        messages = c0_2.l(c0_2.m(new CombinedFlow(distinctFlow, idleTimeout, pairWithTimeout), new CycleCoroutine(3, this, null)), s0_2.c(this), new k0_2(), t9.r_2.b);
        // The header follows the session alone and does not depend on idleTimeout.
        header = c0_2.l(c0_2.m(sessionFlow, new CycleCoroutine(4, status, null)), s0_2.c(this), new k0_2(), null);
    }
}
