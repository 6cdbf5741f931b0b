package app.channel;

/**
 * Passes every a() call unchanged to the wrapped qa.k_2 sink.
 */
public final class ForwardingSink implements qa.c2_2 {
    public final qa.k_2 sink;

    public ForwardingSink(qa.k_2 sink) {
        this.sink = sink;
    }

    @Override
    public final void a(va.u_2 segment, int index) {
        this.sink.a(segment, index);
    }
}
