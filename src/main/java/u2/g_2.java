package u2;

import android.graphics.Bitmap;

import e3.p_2;

/** Continuation state of the suspending load in i; the sign bit of l marks a resumed call. */
public final class g_2 extends y9.c_2 {
    public i e;
    public p_2 f;
    public e3.i g;
    public c_2 h;
    public Bitmap i_2;
    public Object j;
    public int l;
    public final i k;

    public g_2(i loader, y9.c_2 completion) {
        super(completion);
        this.k = loader;
    }

    @Override
    public final Object q(Object result) {
        // The result is stored in j before i.a is re-entered with this same state object, so the
        // resumed call can read it there.
        this.j = result;
        this.l |= Integer.MIN_VALUE;
        return i.a(this.k, null, this);
    }
}
