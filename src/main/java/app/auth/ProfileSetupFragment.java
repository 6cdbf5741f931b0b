/*
 * Builds the profile form from its layout, wires its controls and keeps the colour choice across
 * recreation. onViewCreated binds the views into a LayoutBinding that the gender listener, cycle
 * switch, next button and stored-profile loader share, or throws a NullPointerException naming the
 * first missing view. A ColorPicker starts at the saved or default index and tints the preview,
 * and the gender toggle controls whether the cycle card shows. The picker is stored in a field
 * only after setup completes, and onSaveInstanceState reads its index from there.
 */
package app.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import app.compat.ViewBinder;
import app.compat.ViewHelpers;

import app.cycle.Gender;
import app.cycle.StickerType;

import app.pose.MascotDrawer;
import app.pose.PoseMapper;

import app.calendar.ActionClickListener;
import app.calendar.ActionClickListener2;
import app.calendar.CallbackDispatcher;

import app.ustwo.couples.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import chat.ProgressUpdateCoroutine;

import dynamite.DynamiteHelper;

import picker.ColorPicker;

import viewbinding.LayoutBinding;

/** Profile setup screen: name, gender, cycle tracking and body colour. */
public final class ProfileSetupFragment extends Fragment {
    /**
     * The view model is created lazily on the first getValue and is read as a ProfileRepository
     * for its loading flow and for observeViewModel.
     */
    public final ViewModelLazy viewModel = DynamiteHelper.viewModel(this);
    /**
     * Null until onViewCreated finishes; it is set as the last step, so a failed bind leaves it
     * null.
     */
    public ColorPicker colorPicker;

    public ProfileSetupFragment() {
        super(R.layout.fragment_profile_setup);
    }

    /**
     * Only the picker index is saved, under "color". With no picker yet nothing is written, and
     * the next start falls back to index 1.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        ColorPicker picker = this.colorPicker;
        if (picker != null) {
            outState.putInt("color", picker.selectedIndex);
        }
    }

    /** selectedGender(LayoutBinding) for the form as the next button reads it. */
    public static final Gender selectedGender(app.binding.ProfileSetupBinding binding) {
        // The cast requires the object passed in to be a LayoutBinding at run time.
        return selectedGender((LayoutBinding) binding);
    }

    public static final Gender selectedGender(LayoutBinding binding) {
        // getCheckedButtonId gives View.NO_ID when nothing is checked; that matches neither gender
        // id, so the result is null.
        int checkedId = ((MaterialButtonToggleGroup) binding.toggleGroup).getCheckedButtonId();
        if (checkedId == R.id.genderFemale) return Gender.FEMALE;
        if (checkedId == R.id.genderMale) return Gender.MALE;
        return null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Bind every child view; the first one that is missing is reported below.
        int missingId = R.id.colorPicker;
        LinearLayout colorPickerLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.colorPicker);
        if (colorPickerLayout != null) {
            missingId = R.id.cycleCard;
            MaterialCardView cycleCard = (MaterialCardView) ViewBinder.findChildViewById(view, R.id.cycleCard);
            if (cycleCard != null) {
                missingId = R.id.gender;
                MaterialButtonToggleGroup gender = (MaterialButtonToggleGroup) ViewBinder.findChildViewById(view,
                        R.id.gender);
                if (gender != null) {
                    missingId = R.id.genderFemale;
                    // The gender buttons are only checked for presence and are not kept; the
                    // selection is read later through the toggle group.
                    if ((MaterialButton) ViewBinder.findChildViewById(view, R.id.genderFemale) != null) {
                        missingId = R.id.genderMale;
                        if ((MaterialButton) ViewBinder.findChildViewById(view, R.id.genderMale) != null) {
                            missingId = R.id.name;
                            TextInputEditText name = (TextInputEditText) ViewBinder.findChildViewById(view, R.id.name);
                            if (name != null) {
                                missingId = R.id.next;
                                MaterialButton next = (MaterialButton) ViewBinder.findChildViewById(view, R.id.next);
                                if (next != null) {
                                    missingId = R.id.preview;
                                    CharacterView preview = (CharacterView) ViewBinder.findChildViewById(view,
                                            R.id.preview);
                                    if (preview != null) {
                                        missingId = R.id.signOut;
                                        MaterialButton signOut = (MaterialButton) ViewBinder.findChildViewById(view,
                                                R.id.signOut);
                                        if (signOut != null) {
                                            missingId = R.id.tracksCycle;
                                            MaterialSwitch tracksCycle = (MaterialSwitch) ViewBinder.findChildViewById(view,
                                                    R.id.tracksCycle);
                                            if (tracksCycle != null) {
                                                // The cast requires the layout root to be a
                                                // ScrollView.
                                                ScrollView root = (ScrollView) view;
                                                LayoutBinding binding = new LayoutBinding(colorPickerLayout, cycleCard,
                                                        gender, name, next, preview, signOut, tracksCycle);
                                                // The preview starts in the pose that PoseMapper
                                                // gives for the GOOD_MORNING sticker.
                                                preview.setPose(PoseMapper.fromSticker(StickerType.GOOD_MORNING));

                                                // A fresh start uses index 1. After recreation the
                                                // saved index is used. If state was saved before the
                                                // picker existed, the key is absent and index 1 is
                                                // used as on a fresh start.
                                                final boolean colorRestored = savedInstanceState != null
                                                        && savedInstanceState.containsKey("color");
                                                // Example: a form recreated with a saved index of 4
                                                // restarts at 4 and skips the stored-profile load
                                                // below.
                                                final int startColor = colorRestored
                                                        ? savedInstanceState.getInt("color") : 1;
                                                // CallbackDispatcher kind 11 over the binding is
                                                // handed to the picker as its colour-change
                                                // callback.
                                                CallbackDispatcher onColorChanged = new CallbackDispatcher(11, binding);
                                                ColorPicker picker = new ColorPicker(colorPickerLayout, startColor,
                                                        onColorChanged);
                                                // floorMod keeps the palette index in 0..5 even for
                                                // negative or large values: 7 gives 1 and -1 gives
                                                // 5.
                                                int paletteIndex = Math.floorMod(picker.selectedIndex, 6);
                                                // The preview takes its body colour from the
                                                // picker's normalised start index before any change
                                                // callback fires.
                                                preview.setBodyColor(MascotDrawer.PALETTE[paletteIndex]);
                                                // Listener kind 0 reacts to later gender changes;
                                                // the next line sets the card's visibility once for
                                                // the current selection, since no change event has
                                                // fired yet.
                                                OptionCheckListener genderListener = new OptionCheckListener(0, binding);
                                                gender.addOnButtonCheckedListener(genderListener);
                                                ViewHelpers.setVisible(cycleCard, selectedGender(binding) == Gender.FEMALE);
                                                // The cycle switch's click handler gets the binding
                                                // and this fragment, with argument 13.
                                                tracksCycle.setOnClickListener(new ActionClickListener(binding, 13, this));

                                                // storedValue may be null, and in that case there is
                                                // nothing to load.
                                                String storedValue = ViewHelpers.appContainer(this).profileStore
                                                        .storedValue();
                                                // The stored profile is loaded only when no saved
                                                // colour was restored, so values restored after
                                                // recreation are not overwritten. The coroutine runs
                                                // in the view lifecycle scope and is cancelled when
                                                // the view is destroyed.
                                                if (!colorRestored && storedValue != null) {
                                                    BuildersKt.launch(
                                                            LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                                                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                            new androidx.lifecycle.j0_2(this, storedValue, binding, picker,
                                                                    null, 11));
                                                }

                                                // The next button receives the picker itself rather
                                                // than its index, so the picker's state at click
                                                // time is available to it.
                                                next.setOnClickListener(new ActionClickListener2(this, binding, picker, 5));

                                                // Sign out hands this fragment to o_2 with argument
                                                // 14.
                                                signOut.setOnClickListener(
                                                        new com.google.android.material.datepicker.o_2(14, this));

                                                ViewModelLazy lazy = this.viewModel;
                                                // The view model's loading flow drives a
                                                // ProgressUpdateCoroutine over the binding.
                                                ViewHelpers.collect(this, ((ProfileRepository) lazy.getValue()).loading,
                                                        new ProgressUpdateCoroutine(binding, null, 2));

                                                ViewHelpers.observeViewModel(this, (ProfileRepository) lazy.getValue());
                                                // The picker is stored last, so onSaveInstanceState
                                                // sees it only after every part of setup has run.
                                                this.colorPicker = picker;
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
        // For example, when name is missing, missingId is R.id.name and the message ends with its
        // resource name; the throw leaves colorPicker null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
