package couples.profile;

import app.compat.g0_2;

/**
 * Kind 0 enables sync. Any other kind launches requestPermissionLauncher with g0_2.a(). Both
 * return s9.k_2.a.
 */
public final class StateAction implements fa.a_2 {
    public final int kind;
    public final ProfileFragment fragment;

    public StateAction(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().setSyncEnabled(true);
                return s9.k_2.a;
            default:
                this.fragment.requestPermissionLauncher.a(g0_2.a());
                return s9.k_2.a;
        }
    }
}
