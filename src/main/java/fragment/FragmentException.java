/*
 * Unchecked exception that carries the Fragment it concerns together with a message; a null
 * fragment makes the constructor throw before the field is set.
 */
package fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String str) {
        super(str);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
