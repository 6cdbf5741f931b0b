/*
 * Declares the receive-side operations that ChannelSubscription forwards to its shared state.
 */
package app.channel;

import java.util.concurrent.CancellationException;

public interface Receiver {
    void c(CancellationException cancellationException);

    OperationKind iterator();

    Object select(ua.m_2 selectClause);

    Object getResult();
}
