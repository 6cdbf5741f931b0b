/*
 * Adapts a coroutine-style job (qa.a_2) into a duplex channel by forwarding iteration, select,
 * resume and result calls to the ConfigKeys state given at construction. Cancelling through c or x
 * closes that state with the exception, and d0 and e0 also close or cancel it. registerHandler
 * lets at most one close listener attach to the state through an atomic field updater.
 */
package app.channel;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import qa.b0_2;
import qa.c1_2;
import qa.i1_2;

public final class ChannelSubscription extends qa.a_2 implements Subscribable, DuplexChannel {
    public final ConfigKeys state;

    public ChannelSubscription(w9.h_2 context, ConfigKeys configKeys) {
        super(context, true);
        this.state = configKeys;
    }

    @Override
    public final void c(CancellationException cancellationException) {
        // In the two early-return states the call does nothing; otherwise a null argument is
        // replaced with a new c1_2, so x always receives a non-null exception.
        Object currentState = L();
        if ((currentState instanceof qa.s_2) || ((currentState instanceof i1_2) && ((i1_2) currentState).d())) {
            return;
        }
        if (cancellationException == null) {
            cancellationException = new c1_2(z(), null, this);
        }
        x(cancellationException);
    }

    // Installs the close handler, or runs it at once if the channel has already closed.
    public final void registerHandler(ChannelCloseListener channelCloseListener) {
        // First phase: claim the empty slot. The do-while retries the compare-and-set only while
        // the slot still reads null, so losing a race moves on to inspect whatever value won.
        ConfigKeys configKeys = this.state;
        AtomicReferenceFieldUpdater updater = ConfigKeys.closeHandlerUpdater;
        do {
            if (updater.compareAndSet(configKeys, null, channelCloseListener)) {
                return;
            }
        } while (updater.get(configKeys) == null);
        Object current;
        // Second phase: when the slot holds the HANDLER_PENDING marker, swapping it to
        // HANDLER_INVOKED lets exactly one caller run its listener with the state's close cause;
        // if the swap fails because the slot changed, the outer loop reads it again.
        while (true) {
            current = updater.get(configKeys);
            gd.t_2 pending = ProviderHolder.HANDLER_PENDING;
            if (current != pending) {
                break;
            }
            gd.t_2 invoked = ProviderHolder.HANDLER_INVOKED;
            do {
                if (updater.compareAndSet(configKeys, pending, invoked)) {
                    channelCloseListener.onClose(configKeys.closeCause());
                    return;
                }
            } while (updater.get(configKeys) == pending);
        }
        // Any other value means the slot is taken: the invoked marker shows a listener already
        // ran, otherwise a listener is still installed, and both cases throw
        // IllegalStateException.
        if (current == ProviderHolder.HANDLER_INVOKED) {
            throw new IllegalStateException("Another handler was already registered and successfully invoked");
        }
        throw new IllegalStateException(("Another handler is already registered: " + current).toString());
    }

    @Override
    public final boolean tryCancel(Throwable cause) {
        return this.state.closeOrCancel(cause, false);
    }

    @Override
    public final OperationKind iterator() {
        ConfigKeys configKeys = this.state;
        return new OperationKind(configKeys);
    }

    @Override
    public final Object select(ua.m_2 selectClause) {
        ConfigKeys configKeys = this.state;
        return ConfigKeys.selectFrom(configKeys, selectClause);
    }

    @Override
    public final Object tryResumeWith(Object obj, w9.c_2 continuation) {
        return this.state.tryResumeWith(obj, continuation);
    }

    @Override
    public final Object tryResumeValue(Object obj) {
        return this.state.tryResumeValue(obj);
    }

    @Override
    public final Object getResult() {
        return this.state.getResult();
    }

    @Override
    public final void x(CancellationException cancellationException) {
        this.state.closeOrCancel(cancellationException, true);
        w(cancellationException);
    }

    @Override
    public final void d0(Throwable cause, boolean handled) {
        if (this.state.closeOrCancel(cause, false) || handled) {
            return;
        }
        b0_2.o(cause, this.d);
    }

    @Override
    public final void e0(Object obj) {
        this.state.tryCancel(null);
    }
}
