package u2;

import ga.j;

import za.s_2;
import za.t_2;

/**
 * c is a shared instance, but every c() call returns a new t_2 around a new s_2.
 */
public final class e_2 extends j implements fa.a_2 {
    public static final e_2 c = new e_2(0);

    @Override
    public final Object c() {
        return new t_2(new s_2());
    }

    public e_2(int arity) {
        super(arity);
    }
}
