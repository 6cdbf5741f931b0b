/*
 * Builds the status screen: a grid of activity choices, text and art views for the user and
 * partner, date buttons, and buttons that pin home-screen widgets. Two view models are obtained
 * lazily: a ProfileFragment for status and a TogetherViewModel for the dates. onViewCreated finds
 * every required view, builds a DoodleBinding, wires click handlers and then collects both view
 * models' flows into update tasks. The picked choice is kept in selectedActivity and survives
 * recreation through the saved-state Bundle key "choice".
 */
package app.status;

import app.sync2.ActionLambda;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ustwo.couples.R;

import app.chat.Ready;

import binding.DoodleBinding;

import app.calendar.ActionClickListener2;
import app.calendar.ActionFunction;

import chat.ScreenUpdateTask;

import com.ralrotix.ui.art.CharacterView;
import com.ralrotix.widget.StatusWidgetProvider;
import com.ralrotix.widget.TogetherWidgetProvider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import app.core.DispatchLambda;

import app.compat.SessionHelper;
import app.compat.StateHolderFactory;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;

import app.cycle.Milestones;
import app.cycle.Nudge;
import app.cycle.ChatState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;


import home.StatusUpdateTask;

import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;


import app.partner.TogetherScreenState;
import app.partner.TogetherSinceUpdater;
import app.partner.TogetherViewModel;

import app.pose.PoseMapper;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;


import app.couples.ui.ArtChoiceAdapter;
import app.couples.ui.DatePickerDialogs;
import app.couples.ui.PhotoUploadViewModel;
import app.couples.ui.ViewModelStoreProvider;

import kotlin.enums.EnumEntries;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

public final class StatusFragment extends Fragment {
    /**
     * Created on the first getValue; its store and extras come from the owner chain built in the
     * constructor, and its factory from createStatusViewModelFactory.
     */
    public final ViewModelLazy statusViewModel;
    public final ViewModelLazy togetherViewModel;
    /**
     * The choice currently picked, or null; written to the Bundle under "choice" and restored from
     * it in onViewCreated.
     */
    public Nudge selectedActivity;

    /**
     * Builds a factory with exactly one initializer, for the ProfileFragment class, backed by
     * ViewModelCreator(this, 0); the list becomes an array because the factory takes a varargs
     * array.
     */
    private InitializerViewModelFactory createStatusViewModelFactory() {
        ArrayList list = new ArrayList<>();
        ViewModelCreator creator = new ViewModelCreator(this, 0);
        // The Kotlin class is turned back into a Java Class, because ViewModelInitializer is keyed
        // by Class.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProfileFragment.class);
        list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
        ViewModelInitializer[] initializers;
        return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
    }

    /**
     * Mirrors the status factory for TogetherViewModel, with ViewModelCreator given 1 instead of
     * 0. An InitializerViewModelFactory only creates the classes it lists, so it fails for any
     * other class.
     */
    private InitializerViewModelFactory createTogetherViewModelFactory() {
        ArrayList list = new ArrayList<>();
        ViewModelCreator creator = new ViewModelCreator(this, 1);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(TogetherViewModel.class);
        list.add(new ViewModelInitializer(JvmClassMappingKt.getJavaClass(viewModelClass), creator));
        ViewModelInitializer[] initializers;
        return new InitializerViewModelFactory(Arrays.copyOf(initializers = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]), initializers.length));
    }

    /**
     * Sets up both ViewModelLazy fields without creating any view model; creation waits for the
     * first getValue, which here happens in onViewCreated and in the click handlers.
     */
    public StatusFragment() {
        // Passing the layout to the Fragment constructor makes the base class inflate
        // fragment_status, so onViewCreated receives that view tree.
        super(R.layout.fragment_status);
        Function0 statusFactoryProducer = () -> createStatusViewModelFactory();
        DispatchLambda statusOwnerProducer = new DispatchLambda(22, this);
        DispatchLambda statusStoreOwnerProducer = new DispatchLambda(23, statusOwnerProducer);
        // NONE means the lazy owner is computed once on first use without locking, which assumes
        // it is reached from only one thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Lazy statusOwner = StateHolderFactory.createByOrdinal(mode, statusStoreOwnerProducer);
        KClass statusClass = Reflection.getOrCreateKotlinClass(ProfileFragment.class);
        // Both providers read the same lazy owner; by their position in the ViewModelLazy
        // constructor, the first supplies the ViewModelStore and the second the creation extras.
        ViewModelStoreProvider statusStore = new ViewModelStoreProvider(statusOwner, 0);
        ViewModelStoreProvider statusExtras = new ViewModelStoreProvider(statusOwner, 1);
        // The factory producer is a lambda, so createStatusViewModelFactory runs only when the
        // view model is first created.
        statusViewModel = new ViewModelLazy(statusClass, statusStore, statusFactoryProducer, statusExtras);
        Function0 togetherFactoryProducer = () -> createTogetherViewModelFactory();
        // The together chain repeats the status one but builds its own lazy owner, so each view
        // model resolves its owner separately.
        DispatchLambda togetherOwnerProducer = new DispatchLambda(22, this);
        Lazy togetherOwner = StateHolderFactory.createByOrdinal(mode, new DispatchLambda(23, togetherOwnerProducer));
        KClass togetherClass = Reflection.getOrCreateKotlinClass(TogetherViewModel.class);
        ViewModelStoreProvider togetherStore = new ViewModelStoreProvider(togetherOwner, 0);
        ViewModelStoreProvider togetherExtras = new ViewModelStoreProvider(togetherOwner, 1);
        togetherViewModel = new ViewModelLazy(togetherClass, togetherStore, togetherFactoryProducer, togetherExtras);
    }

    /**
     * Asks the launcher to pin the status widget. requestPinAppWidget exists only from API 26, so
     * on older releases this returns without doing anything.
     */
    public static void requestStatusWidgetPin(AppWidgetManager appWidgetManager, StatusFragment statusFragment) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        // Null extras and a null callback mean no extra configuration and no notification when
        // pinning succeeds.
        appWidgetManager.requestPinAppWidget(new ComponentName(statusFragment.requireContext(), StatusWidgetProvider.class), null, null);
    }

    /**
     * Same as requestStatusWidgetPin, but for TogetherWidgetProvider.
     */
    public static void requestTogetherWidgetPin(AppWidgetManager appWidgetManager, StatusFragment statusFragment) {

        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        appWidgetManager.requestPinAppWidget(new ComponentName(statusFragment.requireContext(), TogetherWidgetProvider.class), null, null);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a non-null choice is written; with nothing selected the key is absent, and
        // onViewCreated restores null.
        Nudge selected = this.selectedActivity;
        if (selected != null) {
            outState.putString("choice", selected.key);
        }
    }

    @Override
    public final void onViewCreated( final View view,  final Bundle bundle) {
        // Throws at once on a null view, before any lookup.
        Intrinsics.checkNotNullParameter(view, "view");
        // i always holds the ID looked up last. When a lookup returns null, control falls through
        // to the final throw with that ID in the message. Because of the nesting, a view is looked
        // up only if every earlier lookup succeeded.
        int i = R.id.activities;
        RecyclerView activities = (RecyclerView) ViewBinder.findChildViewById(view, R.id.activities);
        if (activities != null) {
            i = R.id.addTogetherWidget;
            MaterialButton addTogetherWidget = (MaterialButton) ViewBinder.findChildViewById(view, R.id.addTogetherWidget);
            if (addTogetherWidget != null) {
                i = R.id.addWidget;
                MaterialButton addWidget = (MaterialButton) ViewBinder.findChildViewById(view, R.id.addWidget);
                if (addWidget != null) {
                    i = R.id.meActivity;
                    TextView meActivity = (TextView) ViewBinder.findChildViewById(view, R.id.meActivity);
                    if (meActivity != null) {
                        i = R.id.meArt;
                        CharacterView meArt = (CharacterView) ViewBinder.findChildViewById(view, R.id.meArt);
                        if (meArt != null) {
                            i = R.id.meCard;
                            LinearLayout meCard = (LinearLayout) ViewBinder.findChildViewById(view, R.id.meCard);
                            if (meCard != null) {
                                i = R.id.meDetail;
                                TextView meDetail = (TextView) ViewBinder.findChildViewById(view, R.id.meDetail);
                                if (meDetail != null) {
                                    i = R.id.note;
                                    TextInputEditText note = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.note);
                                    if (note != null) {
                                        i = R.id.partnerActivity;
                                        TextView partnerActivity = (TextView) ViewBinder.findChildViewById(view, R.id.partnerActivity);
                                        if (partnerActivity != null) {
                                            i = R.id.partnerArt;
                                            CharacterView partnerArt = (CharacterView) ViewBinder.findChildViewById(view, R.id.partnerArt);
                                            if (partnerArt != null) {
                                                i = R.id.partnerCard;
                                                LinearLayout partnerCard = (LinearLayout) ViewBinder.findChildViewById(view, R.id.partnerCard);
                                                if (partnerCard != null) {
                                                    i = R.id.partnerName;
                                                    TextView partnerName = (TextView) ViewBinder.findChildViewById(view, R.id.partnerName);
                                                    if (partnerName != null) {
                                                        i = R.id.partnerNote;
                                                        TextView partnerNote = (TextView) ViewBinder.findChildViewById(view, R.id.partnerNote);
                                                        if (partnerNote != null) {
                                                            i = R.id.partnerUpdated;
                                                            TextView partnerUpdated = (TextView) ViewBinder.findChildViewById(view, R.id.partnerUpdated);
                                                            if (partnerUpdated != null) {
                                                                i = R.id.setBirthday;
                                                                MaterialButton setBirthday = (MaterialButton) ViewBinder.findChildViewById(view, R.id.setBirthday);
                                                                if (setBirthday != null) {
                                                                    i = R.id.setSince;
                                                                    MaterialButton setSince = (MaterialButton) ViewBinder.findChildViewById(view, R.id.setSince);
                                                                    if (setSince != null) {
                                                                        i = R.id.togetherCard;
                                                                        MaterialCardView togetherCard = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.togetherCard);
                                                                        if (togetherCard != null) {
                                                                            i = R.id.togetherDays;
                                                                            TextView togetherDays = (TextView) ViewBinder.findChildViewById(view, R.id.togetherDays);
                                                                            if (togetherDays != null) {
                                                                                i = R.id.togetherDuration;
                                                                                TextView togetherDuration = (TextView) ViewBinder.findChildViewById(view, R.id.togetherDuration);
                                                                                if (togetherDuration != null) {
                                                                                    i = R.id.togetherUpcoming;
                                                                                    TextView togetherUpcoming = (TextView) ViewBinder.findChildViewById(view, R.id.togetherUpcoming);
                                                                                    if (togetherUpcoming != null) {
                                                                                        i = R.id.update;
                                                                                        MaterialButton update = (MaterialButton) ViewBinder.findChildViewById(view, R.id.update);
                                                                                        if (update != null) {
                                                                                            i = R.id.widgetCard;
                                                                                            MaterialCardView widgetCard = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.widgetCard);
                                                                                            if (widgetCard != null) {
                                                                                                // The root view is itself the NestedScrollView, so
                                                                                                // this cast holds only while the layout's root stays
                                                                                                // that type.
                                                                                                final NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                                                // The binding takes the views that the update tasks
                                                                                                // and the update handler receive; meCard,
                                                                                                // togetherCard and widgetCard must exist but are not
                                                                                                // passed in.
                                                                                                DoodleBinding doodleBinding = new DoodleBinding(activities, addTogetherWidget, addWidget, meActivity, meArt, meDetail, note, partnerActivity, partnerArt, partnerCard, partnerName, partnerNote, partnerUpdated, setBirthday, setSince, togetherDays, togetherDuration, togetherUpcoming, update);
                                                                                                // Reads the session state once, synchronously,
                                                                                                // through the app component's session manager;
                                                                                                // colorIndex comes from this single read and does
                                                                                                // not follow later session changes.
                                                                                                Object sessionValue = ((StateFlow) ViewHelpers.getAppComponent((Fragment) this).sessionManager.state).getValue();
                                                                                                ChatState cycleProfile;
                                                                                                Ready s = sessionValue instanceof Ready ? (Ready) sessionValue : null;
                                                                                                int colorIndex;
                                                                                                // Any state other than Ready, or a Ready with a null
                                                                                                // profile, falls back to colour index 0.
                                                                                                if (s != null && (cycleProfile = s.profile) != null) {
                                                                                                    colorIndex = cycleProfile.colorIndex;
                                                                                                } else {
                                                                                                    colorIndex = 0;
                                                                                                }
                                                                                                Nudge fromKey = null;
                                                                                                // bundle is null on first creation. On recreation,
                                                                                                // the key saved by onSaveInstanceState is mapped
                                                                                                // back through Milestones.findNudge.
                                                                                                if (bundle != null) {
                                                                                                    String string = bundle.getString("choice");
                                                                                                    if (string != null) {
                                                                                                        fromKey = Milestones.findNudge(string);
                                                                                                    }
                                                                                                }
                                                                                                // Overwrites any earlier selection, so a fresh view
                                                                                                // without saved state always starts with no choice.
                                                                                                this.selectedActivity = fromKey;
                                                                                                // The adapter goes into a ref holder because the
                                                                                                // selection callback is built before the adapter and
                                                                                                // is given the holder, not the adapter itself.
                                                                                                final ObjectRef rvAdapter = new ObjectRef();
                                                                                                EnumEntries enumEntries = Nudge.entries;
                                                                                                // A reference to PoseMapper.of, handed to the
                                                                                                // adapter together with the label function.
                                                                                                ActionFunction actionFunction = new ActionFunction(1, PoseMapper.INSTANCE, PoseMapper.class, "of", "of(Lcom/ralrotix/domain/Activity;)Lcom/ralrotix/ui/art/Pose;", 0, 0, 6);
                                                                                                // Turns a choice into display text by enum ordinal;
                                                                                                // it resolves the string through requireContext at
                                                                                                // call time, so it must only run while the fragment
                                                                                                // is attached.
                                                                                                Function1 labelProvider = new Function1() {
                                                                                                    @Override
                                                                                                    public final Object invoke(Object obj) {
                                                                                                        int labelRes;
                                                                                                        Nudge activity2 = (Nudge) obj;
                                                                                                        Intrinsics.checkNotNullParameter(activity2, "it");
                                                                                                        Context ctx = requireContext();
                                                                                                        // Labels follow the declaration order of Nudge, so
                                                                                                        // reordering constants changes the text; for
                                                                                                        // example, ordinal 6 gives activity_coffee. Any
                                                                                                        // ordinal past 11 reaches the default and throws, so
                                                                                                        // a new constant needs its own case here.
                                                                                                        switch (activity2.ordinal()) {
                                                                                                            case 0:
                                                                                                                labelRes = R.string.activity_thinking_of_you;
                                                                                                                break;
                                                                                                            case 1:
                                                                                                                labelRes = R.string.activity_missing_you;
                                                                                                                break;
                                                                                                            case 2:
                                                                                                                labelRes = R.string.activity_working;
                                                                                                                break;
                                                                                                            case 3:
                                                                                                                labelRes = R.string.activity_studying;
                                                                                                                break;
                                                                                                            case 4:
                                                                                                                labelRes = R.string.activity_relaxing;
                                                                                                                break;
                                                                                                            case 5:
                                                                                                                labelRes = R.string.activity_eating;
                                                                                                                break;
                                                                                                            case 6:
                                                                                                                labelRes = R.string.activity_coffee;
                                                                                                                break;
                                                                                                            case 7:
                                                                                                                labelRes = R.string.activity_sleeping;
                                                                                                                break;
                                                                                                            case 8:
                                                                                                                labelRes = R.string.activity_on_the_way;
                                                                                                                break;
                                                                                                            case 9:
                                                                                                                labelRes = R.string.activity_workout;
                                                                                                                break;
                                                                                                            case 10:
                                                                                                                labelRes = R.string.activity_gaming;
                                                                                                                break;
                                                                                                            case 11:
                                                                                                                labelRes = R.string.activity_shopping;
                                                                                                                break;
                                                                                                            default:
                                                                                                                throw new NoWhenBranchMatchedException();
                                                                                                        }
                                                                                                        String string3 = ctx.getString(labelRes);
                                                                                                        // Throws if the resource lookup ever yields null.
                                                                                                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                                                                                        return string3;
                                                                                                    }
                                                                                                };
                                                                                                ActionLambda adapterActionLambda = new ActionLambda(this, 9, rvAdapter);
                                                                                                // Built from all Nudge entries, the pose and label
                                                                                                // functions, the session colour index and the
                                                                                                // selection callback, then stored in the holder that
                                                                                                // callback already references.
                                                                                                rvAdapter.element = new ArtChoiceAdapter(enumEntries, actionFunction, labelProvider, colorIndex, false, adapterActionLambda);
                                                                                                // Fails early when the fragment is not attached to a context.
                                                                                                requireContext();
                                                                                                // A fixed grid of three columns.
                                                                                                activities.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                                                                                                Object currentAdapter = rvAdapter.element;
                                                                                                // The holder was filled just above, so these checks
                                                                                                // pass here; they throw an
                                                                                                // UninitializedPropertyAccessException naming
                                                                                                // adapter only if that assignment is moved or
                                                                                                // removed.
                                                                                                if (currentAdapter == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                                                                                    throw null;
                                                                                                }
                                                                                                activities.setAdapter((ArtChoiceAdapter) currentAdapter);
                                                                                                Object adapter = rvAdapter.element;
                                                                                                if (adapter == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ArtChoiceAdapter) adapter).setSelectedItem(this.selectedActivity);

                                                                                                // The update handler is given the fragment, the root
                                                                                                // view and the binding, so it can read the views at
                                                                                                // click time.
                                                                                                update.setOnClickListener(new ActionClickListener2(this, view, doodleBinding, 7));

                                                                                                AppWidgetManager appWidgetManagerInstance = AppWidgetManager.getInstance(requireContext());
                                                                                                // The SDK check comes first because
                                                                                                // isRequestPinAppWidgetSupported exists only from
                                                                                                // API 26. The buttons show only when both the
                                                                                                // release and the launcher allow pinning.
                                                                                                boolean pinSupported = Build.VERSION.SDK_INT >= 26 && appWidgetManagerInstance.isRequestPinAppWidgetSupported();
                                                                                                // Hidden on older releases or launchers without pin
                                                                                                // support, so the listener below normally runs only
                                                                                                // where pinning works.
                                                                                                ViewHelpers.setVisible(addWidget, pinSupported);
                                                                                                addWidget.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public final void onClick(View view) {
                                                                                                        // Checked again inside the handler, so it never
                                                                                                        // calls the API 26 method on an older release even
                                                                                                        // if the button is visible.
                                                                                                        if (Build.VERSION.SDK_INT < 26) {
                                                                                                            return;
                                                                                                        }
                                                                                                        // Uses the AppWidgetManager captured when the view
                                                                                                        // was created, and the context current at click
                                                                                                        // time, for the provider name.
                                                                                                        appWidgetManagerInstance.requestPinAppWidget(new ComponentName(requireContext(), StatusWidgetProvider.class), null, null);
                                                                                                    }
                                                                                                });
                                                                                                // Shares the same pinSupported result as the status
                                                                                                // widget button.
                                                                                                ViewHelpers.setVisible(addTogetherWidget, pinSupported);
                                                                                                addTogetherWidget.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public final void onClick(View view) {
                                                                                                        if (Build.VERSION.SDK_INT < 26) {
                                                                                                            return;
                                                                                                        }
                                                                                                        appWidgetManagerInstance.requestPinAppWidget(new ComponentName(requireContext(), TogetherWidgetProvider.class), null, null);
                                                                                                    }
                                                                                                });
                                                                                                setSince.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public final void onClick(View view) {
                                                                                                        LocalDate since;
                                                                                                        // The picker starts at the stored start date from
                                                                                                        // the together view model's current state; a null
                                                                                                        // state or date falls back to today below.
                                                                                                        TogetherScreenState togetherScreenState2 = (TogetherScreenState) ((TogetherViewModel) togetherViewModel.getValue()).state.getValue();
                                                                                                        if (togetherScreenState2 != null) {
                                                                                                            since = togetherScreenState2.since;
                                                                                                        } else {
                                                                                                            since = null;
                                                                                                        }
                                                                                                        Function1 onPicked = new Function1() {
                                                                                                            @Override
                                                                                                            public final Object invoke(Object obj) {
                                                                                                                LocalDate localDate2 = (LocalDate) obj;
                                                                                                                Intrinsics.checkNotNullParameter(localDate2, "it");
                                                                                                                TogetherViewModel viewModel = (TogetherViewModel) togetherViewModel.getValue();
                                                                                                                Ready ready = SessionHelper.findReady(viewModel.session);
                                                                                                                // A pick is dropped when there is no Ready session
                                                                                                                // or the date is after today by the view model's
                                                                                                                // clock. Because isAfter is strict, today itself is
                                                                                                                // accepted and tomorrow is ignored.
                                                                                                                if (ready != null && !localDate2.isAfter(LocalDate.now(viewModel.clock))) {
                                                                                                                    // The last TogetherSinceUpdater argument is 1 here
                                                                                                                    // and 0 in the birthday handler; that is the only
                                                                                                                    // difference between the two saves.
                                                                                                                    PhotoUploadViewModel.launch(viewModel, new TogetherSinceUpdater(viewModel, ready, localDate2, null, 1), 3);
                                                                                                                }
                                                                                                                return Unit.INSTANCE;
                                                                                                            }
                                                                                                        };
                                                                                                        // today comes from the system clock and serves as
                                                                                                        // both the fallback start date and a picker
                                                                                                        // argument, while the save check above uses the view
                                                                                                        // model's clock.
                                                                                                        LocalDate today = LocalDate.now();
                                                                                                        Context context = StatusFragment.this.requireContext();
                                                                                                        if (since == null) {
                                                                                                            since = today;
                                                                                                        }
                                                                                                        DatePickerDialogs.showDatePicker(context, since, StatusFragment.this.getString(R.string.together_set_since), today, onPicked, 8);
                                                                                                    }
                                                                                                });
                                                                                                setBirthday.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public final void onClick(View view) {
                                                                                                        LocalDate birthday;
                                                                                                        // Same flow as the since button, but prefilled from
                                                                                                        // myBirthday, titled together_set_birthday, and
                                                                                                        // saving with 0 in place of 1.
                                                                                                        TogetherScreenState togetherScreenState2 = (TogetherScreenState) ((TogetherViewModel) togetherViewModel.getValue()).state.getValue();
                                                                                                        if (togetherScreenState2 != null) {
                                                                                                            birthday = togetherScreenState2.myBirthday;
                                                                                                        } else {
                                                                                                            birthday = null;
                                                                                                        }
                                                                                                        Function1 onPicked = new Function1() {
                                                                                                            @Override
                                                                                                            public final Object invoke(Object obj) {
                                                                                                                LocalDate localDate2 = (LocalDate) obj;
                                                                                                                Intrinsics.checkNotNullParameter(localDate2, "it");
                                                                                                                TogetherViewModel viewModel = (TogetherViewModel) togetherViewModel.getValue();
                                                                                                                Ready ready = SessionHelper.findReady(viewModel.session);
                                                                                                                if (ready != null && !localDate2.isAfter(LocalDate.now(viewModel.clock))) {
                                                                                                                    PhotoUploadViewModel.launch(viewModel, new TogetherSinceUpdater(viewModel, ready, localDate2, null, 0), 3);
                                                                                                                }
                                                                                                                return Unit.INSTANCE;
                                                                                                            }
                                                                                                        };
                                                                                                        LocalDate today = LocalDate.now();
                                                                                                        Context context = StatusFragment.this.requireContext();
                                                                                                        // With no stored birthday, the picker opens on
                                                                                                        // today.
                                                                                                        if (birthday == null) {
                                                                                                            birthday = today;
                                                                                                        }
                                                                                                        DatePickerDialogs.showDatePicker(context, birthday, StatusFragment.this.getString(R.string.together_set_birthday), today, onPicked, 8);
                                                                                                    }
                                                                                                });
                                                                                                // This getValue is the first use of the together
                                                                                                // lazy, so the view model is created here after all
                                                                                                // views exist; its state flow is collected into
                                                                                                // ScreenUpdateTask with the binding.
                                                                                                ViewHelpers.collectFlow(this, ((TogetherViewModel) this.togetherViewModel.getValue()).state, new ScreenUpdateTask(this, doodleBinding, null, 7));
                                                                                                ViewModelLazy statusLazy = this.statusViewModel;
                                                                                                // StatusUpdateTask also receives the adapter holder,
                                                                                                // which is filled before this point so the task can
                                                                                                // reach the adapter.
                                                                                                ViewHelpers.collectFlow(this, ((ProfileFragment) statusLazy.getValue()).uiState, new StatusUpdateTask(doodleBinding, this, rvAdapter, null, 4));
                                                                                                // A further collection on the same status view
                                                                                                // model, started after its uiState collection.
                                                                                                ViewHelpers.collectViewModelFlow(this, (ProfileFragment) statusLazy.getValue());
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout without the note view
        // leaves i at R.id.note, and the message carries that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
