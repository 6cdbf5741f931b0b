package app.calendar;

import app.auth.AuthFragment;
import app.auth.AuthViewModel;
import app.auth.ProfileRepository;
import app.calendar2.CycleFragment;
import app.calendar2.CycleViewModel;
import app.compat.ClassMapping;
import app.consent.ConsentGateFragment;
import app.consent.ConsentState;
import app.doodle.DoodleDialogFragment;
import app.doodle.DoodleViewModel;
import app.sync2.ViewModelCreator;
import chat.ChatFragment;
import chat.ChatViewModel;
import couples.profile.ProfileFragment;
import couples.profile.ProfileViewModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the view-model factory for the fragment chosen by {@code index}.
 */
public final class ModuleProvider implements fa.a_2 {
    /**
     * index picks the fragment and view-model pair. The ViewModelCreator kind is always index + 1:
     * 0 gives 1, 6 gives 7, and the default gives 8.
     */
    public final int index;
    public final k1.v_2 source;

    public ModuleProvider(int index, k1.v_2 source) {
        this.index = index;
        this.source = source;
    }

    /**
     * source is cast to the fragment type of the case, so an index that does not match the
     * fragment throws ClassCastException.
     */
    @Override
    public final Object c() {
        switch (index) {
            case 0:
                {
                    PlannerFragment fragment = (PlannerFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(1, fragment);
                    ga.e_2 viewModelClass = ga.s_2.a(CalendarViewModel.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    // Each factory carries exactly one initializer, for the single class added
                    // above.
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
            case 1:
                {
                    ChatFragment fragment = (ChatFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(2, fragment);
                    ga.e_2 viewModelClass = ga.s_2.a(ChatViewModel.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
            case 2:
                {
                    ConsentGateFragment fragment = (ConsentGateFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(3, fragment);
                    ga.e_2 viewModelClass = ga.s_2.a(ConsentState.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
            case 3:
                {
                    CycleFragment fragment = (CycleFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(4, fragment);
                    ga.e_2 viewModelClass = ga.s_2.a(CycleViewModel.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
            case 4:
                {
                    DoodleDialogFragment fragment = (DoodleDialogFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(5, fragment);
                    ga.e_2 viewModelClass = ga.s_2.a(DoodleViewModel.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
            case 5:
                {
                    AuthFragment fragment = (AuthFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(6, fragment);
                    ga.e_2 viewModelClass = ga.s_2.a(AuthViewModel.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
            case 6:
                {
                    // This is the only case that passes source uncast, so any k1.v_2 is accepted.
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(7, this.source);
                    ga.e_2 viewModelClass = ga.s_2.a(ProfileRepository.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
            // Every index other than 0 to 6 builds the ProfileViewModel factory.
            default:
                {
                    ProfileFragment fragment = (ProfileFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(8, fragment);
                    ga.e_2 viewModelClass = ga.s_2.a(ProfileViewModel.class);
                    list.add(new n1.e_2(ClassMapping.javaClass(viewModelClass), creator));
                    n1.e_2[] initializers;
                    return new n1.c_2(Arrays.copyOf(initializers = (n1.e_2[]) list.toArray(new n1.e_2[0]), initializers.length));
                }
        }
    }
}
