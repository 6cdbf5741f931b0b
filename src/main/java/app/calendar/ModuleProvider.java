/*
 * Builds a view-model factory for a fragment. invoke casts source to the fragment type for index,
 * wraps a ViewModelCreator in one ViewModelInitializer for the matching view-model class, and
 * returns an InitializerViewModelFactory holding just that initializer. The creator's own index is
 * one more than this index for cases 0 to 6, and 8 for the default, so index 2 yields creator 3
 * for ConsentState. A source of the wrong fragment type fails with ClassCastException when invoke
 * runs.
 */
package app.calendar;

import app.auth.AuthFragment;
import app.auth.AuthViewModel;
import app.auth.ProfileRepository;
import app.calendar2.CycleFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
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
public final class ModuleProvider implements Function0 {
    /**
     * 0 planner, 1 chat, 2 consent gate, 3 cycle, 4 doodle dialog, 5 auth, 6 any fragment with
     * ProfileRepository, and every other value the profile fragment.
     */
    public final int index;
    public final Fragment source;

    public ModuleProvider(int index, Fragment source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    PlannerFragment fragment = (PlannerFragment) this.source;
                    // One initializer is collected, turned into an array and passed as the
                    // factory's initializers; the same-length copy leaves the contents unchanged.
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(1, fragment);
                    // The Kotlin class is converted back to its Java class because
                    // ViewModelInitializer is constructed with a Java Class here.
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(CalendarViewModel.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
            case 1:
                {
                    // Same pattern as case 0, with ChatViewModel and creator index 2.
                    ChatFragment fragment = (ChatFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(2, fragment);
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChatViewModel.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
            case 2:
                {
                    // ConsentState, with creator index 3.
                    ConsentGateFragment fragment = (ConsentGateFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(3, fragment);
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(ConsentState.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
            case 3:
                {
                    // Uses the calendar view model from the second calendar package, not the
                    // planner one with the same simple name, with creator index 4.
                    CycleFragment fragment = (CycleFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(4, fragment);
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(app.calendar2.CalendarViewModel.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
            case 4:
                {
                    // DoodleViewModel, with creator index 5.
                    DoodleDialogFragment fragment = (DoodleDialogFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(5, fragment);
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(DoodleViewModel.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
            case 5:
                {
                    // AuthViewModel, with creator index 6.
                    AuthFragment fragment = (AuthFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(6, fragment);
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(AuthViewModel.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
            case 6:
                {
                    // This is the only case that passes source uncast, so any fragment is accepted.
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(7, this.source);
                    // ProfileRepository is registered as the view-model class here, with creator
                    // index 7.
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProfileRepository.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
            // Every index above 6, and any negative one, lands here with ProfileViewModel and
            // creator index 8, so index 7 and index 9 build the same factory.
            default:
                {
                    ProfileFragment fragment = (ProfileFragment) this.source;
                    ArrayList list = new ArrayList<>();
                    ViewModelCreator creator = new ViewModelCreator(8, fragment);
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProfileViewModel.class);
                    list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
                    ViewModelInitializer[] initializers;
                    return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
                }
        }
    }
}
