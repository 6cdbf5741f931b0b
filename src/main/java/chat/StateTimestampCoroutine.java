package chat;

import app.compat.wa;

// Pairs the latest state with the current timeout value.
public final class StateTimestampCoroutine extends y9.i implements fa.q_2 {
    public s9.d_2 state;
    public long timestamp;

    public StateTimestampCoroutine(int arity, w9.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object k(Object first, Object second, y9.c_2 continuation) {
        s9.d_2 pair = (s9.d_2) first;
        long longValue = ((Number) second).longValue();
        // Each call builds a fresh instance, so the instance created in ChatViewModel with a null
        // continuation is never changed.
        StateTimestampCoroutine coroutine = new StateTimestampCoroutine(3, continuation);
        coroutine.state = pair;
        coroutine.timestamp = longValue;
        return coroutine.q(s9.k_2.a);
    }

    @Override
    public final Object q(Object result) {
        s9.d_2 state = this.state;
        long timestamp = this.timestamp;
        wa.b(result);
        Long boxed = new Long(timestamp);
        // Yields the pair (state, timeout), for example (state, 60) while idleTimeout holds 60.
        return new s9.d_2(state, boxed);
    }
}
