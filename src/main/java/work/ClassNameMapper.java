/*
 * Stateless Function1 that maps a ConstraintController to the simple name of its runtime class;
 * the shared INSTANCE serves every caller, and a null argument throws.
 */
package work;

import androidx.work.impl.constraints.controllers.ConstraintController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassNameMapper extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single argument of invoke.
     */
    public static final ClassNameMapper INSTANCE = new ClassNameMapper(1);

    @Override
    public final Object invoke(Object obj) {
        ConstraintController controller = (ConstraintController) obj;
        Intrinsics.checkNotNullParameter(controller, "it");
        return controller.getClass().getSimpleName();
    }

    public ClassNameMapper(int arity) {
        super(arity);
    }
}
