package fragment;

import ga.Intrinsics;

import k1.Fragment;

/**
 * Unchecked exception that keeps the fragment it concerns; a null fragment is rejected.
 */
public final class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String str) {
        Intrinsics.e(fragment, "fragment");
        super(str);
        this.fragment = fragment;
    }
}
