package work;

import fa.l_2;

import ga.Intrinsics;
import ga.Lambda;

/**
 * Maps each element to its class's simple name; takes one argument and is shared through INSTANCE.
 */
public final class ClassNameMapper extends Lambda implements l_2 {
    public static final ClassNameMapper INSTANCE = new ClassNameMapper(1);

    @Override
    public final Object j(Object obj) {
        m2.c_2 controller = (m2.c_2) obj;
        Intrinsics.e(controller, "it");
        return controller.getClass().getSimpleName();
    }

    public ClassNameMapper(int arity) {
        super(arity);
    }
}
