/*
 * Builds the profile and settings screen on top of the layout passed to the Fragment constructor.
 * onViewCreated looks up every required child view in a fixed order and throws, naming the first
 * missing id, if one is absent. It then puts the views into an EditorBinding and wires up
 * listeners, preference reads and flow collectors. A ProfileViewModel, obtained lazily through
 * ViewModelLazy, supplies the state and loading flows that redraw the views. Theme, chat preview
 * and palette choices are read from shared preferences before their listeners are attached, and a
 * separate method builds the password dialog for deleting the account.
 */
package couples.profile;

import app.chat.Member;
import app.auth.OptionCheckListener;
import app.calendar.ActionClickListener;
import app.calendar.CallbackDispatcher;
import app.calendar.ModuleProvider;
import app.calendar.ActionClickListener2;
import chat.ProgressUpdateCoroutine;
import chat.ScreenUpdateTask;
import app.compat.StateHolderFactory;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.core.DispatchLambda;
import app.couples.home.PaletteKind;
import app.couples.home.SessionCollector;
import app.couples.home.UiDecor;
import app.cycle.StickerType;
import app.databinding.SharingBinding;
import app.palette.PaletteRegistry;
import app.pose.PoseMapper;
import app.settings.CheckedListener;
import app.sharing.SharingHandler;
import app.update.UpdateClickListener;
import app.ustwo.couples.R;
import app.couples.ui.ViewModelStoreProvider;
import app.widget.PrefsStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;

import com.ralrotix.ui.art.CharacterView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import binding.EditorBinding;

import com.google.android.material.color.DynamicColors;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.enums.EnumEntries;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.fragment.app.Fragment;

public final class ProfileFragment extends Fragment {
    /**
     * Resolved on the first getViewModel call. The store and extras producers read the same owner
     * lazy, so both refer to one owner instance.
     */
    public final ViewModelLazy viewModel;
    /**
     * Despite the field name, this is registered with a create-document contract for an
     * application/json file, and the chosen Uri goes to UriCallback with 0.
     */
    public final ActivityResultLauncher pickPhotoLauncher;
    /**
     * Registered with the PickVisualMedia photo-picker contract. Its result goes to UriCallback
     * with 1, so the two launchers share one callback class and differ only by that number.
     */
    public final ActivityResultLauncher requestPermissionLauncher;

    public ProfileFragment() {
        // Passing the layout id lets Fragment inflate fragment_profile itself, so onViewCreated
        // receives that layout's root.
        super(R.layout.fragment_profile);
        // These producers are only built here. ViewModelLazy defers creating the view model until
        // getValue, so the constructor touches no views and no view model instance.
        ModuleProvider factoryProducer = new ModuleProvider(7, this);
        DispatchLambda ownerProducer = new DispatchLambda(22, this);
        DispatchLambda storeOwnerProducer = new DispatchLambda(23, ownerProducer);
        // LazyThreadSafetyMode.NONE skips locking. The owner is computed once on first access and
        // should only be read from one thread, which here is the main thread that runs fragment
        // callbacks.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ProfileViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(owner, 0);
        ViewModelStoreProvider extrasProducer = new ViewModelStoreProvider(owner, 1);
        // ViewModelLazy takes its producers positionally as store, factory and extras, so swapping
        // these arguments would compile but pass the wrong producer.
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // registerForActivityResult has to run before the fragment reaches the CREATED state,
        // which is why both launchers are set up during construction instead of in a view
        // callback.
        this.pickPhotoLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument("application/json"), new UriCallback(this, 0));
        this.requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new UriCallback(this, 1));
    }

    /**
     * Each call goes through ViewModelLazy, which creates the instance on first access and returns
     * the cached one afterwards, so every collector in onViewCreated sees the same view model.
     */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel)this.viewModel.getValue();
    }

    /**
     * Runs each time the fragment creates its view, so all wiring below is redone for every new
     * view rather than kept from an earlier one.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A single try covers the whole method so that any throwable, including the checked
        // exception getPackageInfo declares, reaches sneakyThrow unchanged. An overriding method
        // cannot add a throws clause for checked exceptions, so this is what lets them pass.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            // i always holds the id of the view currently being looked up, because each step
            // assigns it before the lookup. When a lookup returns null, the nested ifs fall
            // through to the final throw with i naming that view.
            int i = R.id.art;
            // Lookups run in this fixed order, and each must return a view for control to go one
            // level deeper. The first missing view ends the chain, so the views after it are never
            // searched.
            CharacterView characterView = (CharacterView)ViewBinder.findChildViewById(view, R.id.art);
            if (characterView != null) {
                i = R.id.avatar;
                FrameLayout frameLayout = (FrameLayout)ViewBinder.findChildViewById(view, R.id.avatar);
                if (frameLayout != null) {
                    i = R.id.chatPreview;
                    MaterialSwitch materialSwitch = (MaterialSwitch)ViewBinder.findChildViewById(view, R.id.chatPreview);
                    if (materialSwitch != null) {
                        i = R.id.checkUpdates;
                        MaterialButton materialButton = (MaterialButton)ViewBinder.findChildViewById(view, R.id.checkUpdates);
                        if (materialButton != null) {
                            i = R.id.consentDeleteAccount;
                            MaterialButton materialButton2 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.consentDeleteAccount);
                            if (materialButton2 != null) {
                                i = R.id.consentHealth;
                                TextView textView = (TextView)ViewBinder.findChildViewById(view, R.id.consentHealth);
                                if (textView != null) {
                                    i = R.id.consentPd;
                                    TextView textView2 = (TextView)ViewBinder.findChildViewById(view, R.id.consentPd);
                                    if (textView2 != null) {
                                        i = R.id.consentTerms;
                                        TextView textView3 = (TextView)ViewBinder.findChildViewById(view, R.id.consentTerms);
                                        if (textView3 != null) {
                                            i = R.id.deleteAccount;
                                            MaterialButton materialButton3 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.deleteAccount);
                                            if (materialButton3 != null) {
                                                i = R.id.edit;
                                                MaterialButton materialButton4 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.edit);
                                                if (materialButton4 != null) {
                                                    i = R.id.export;
                                                    MaterialButton materialButton5 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.export);
                                                    if (materialButton5 != null) {
                                                        i = R.id.licenses;
                                                        MaterialButton materialButton6 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.licenses);
                                                        if (materialButton6 != null) {
                                                            i = R.id.linkPartner;
                                                            MaterialButton materialButton7 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.linkPartner);
                                                            if (materialButton7 != null) {
                                                                i = R.id.linked;
                                                                TextView textView4 = (TextView)ViewBinder.findChildViewById(view, R.id.linked);
                                                                if (textView4 != null) {
                                                                    i = R.id.name;
                                                                    TextView textView5 = (TextView)ViewBinder.findChildViewById(view, R.id.name);
                                                                    if (textView5 != null) {
                                                                        i = R.id.notifySettings;
                                                                        MaterialButton materialButton8 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.notifySettings);
                                                                        if (materialButton8 != null) {
                                                                            i = R.id.palette;
                                                                            ChipGroup chipGroup = (ChipGroup)ViewBinder.findChildViewById(view, R.id.palette);
                                                                            if (chipGroup != null) {
                                                                                i = R.id.photo;
                                                                                ShapeableImageView shapeableImageView = (ShapeableImageView)ViewBinder.findChildViewById(view, R.id.photo);
                                                                                if (shapeableImageView != null) {
                                                                                    i = R.id.privacy;
                                                                                    MaterialButton materialButton9 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.privacy);
                                                                                    if (materialButton9 != null) {
                                                                                        i = R.id.privacyPartnerHint;
                                                                                        TextView textView6 = (TextView)ViewBinder.findChildViewById(view, R.id.privacyPartnerHint);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.progress;
                                                                                            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator)ViewBinder.findChildViewById(view, R.id.progress);
                                                                                            if (linearProgressIndicator != null) {
                                                                                                i = R.id.sharing;
                                                                                                // sharing is found as a plain View and wrapped with
                                                                                                // SharingBinding.bind before the next lookup, so a
                                                                                                // missing include is reported by its own id.
                                                                                                View sharingView = ViewBinder.findChildViewById(view, R.id.sharing);
                                                                                                if (sharingView != null) {
                                                                                                    SharingBinding sharingBinding = SharingBinding.bind(sharingView);
                                                                                                    i = R.id.sharingDivider;
                                                                                                    MaterialDivider materialDivider = (MaterialDivider)ViewBinder.findChildViewById(view, R.id.sharingDivider);
                                                                                                    if (materialDivider != null) {
                                                                                                        i = R.id.signOut;
                                                                                                        MaterialButton materialButton10 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.signOut);
                                                                                                        if (materialButton10 != null) {
                                                                                                            i = R.id.soloHint;
                                                                                                            TextView textView7 = (TextView)ViewBinder.findChildViewById(view, R.id.soloHint);
                                                                                                            if (textView7 != null) {
                                                                                                                i = R.id.support;
                                                                                                                MaterialButton materialButton11 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.support);
                                                                                                                if (materialButton11 != null) {
                                                                                                                    i = R.id.theme;
                                                                                                                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)ViewBinder.findChildViewById(view, R.id.theme);
                                                                                                                    if (materialButtonToggleGroup != null) {
                                                                                                                        // themeDark, themeLight and themeSystem are only
                                                                                                                        // checked for presence and are not kept. i is
                                                                                                                        // assigned before the dark check, but for the light
                                                                                                                        // and system buttons it is set in the matching else
                                                                                                                        // branch instead.
                                                                                                                        i = R.id.themeDark;
                                                                                                                        if (((MaterialButton)ViewBinder.findChildViewById(view, R.id.themeDark)) != null) {
                                                                                                                            if (((MaterialButton)ViewBinder.findChildViewById(view, R.id.themeLight)) != null) {
                                                                                                                                if (((MaterialButton)ViewBinder.findChildViewById(view, R.id.themeSystem)) != null) {
                                                                                                                                    i = R.id.tracksCycle;
                                                                                                                                    MaterialSwitch materialSwitch2 = (MaterialSwitch)ViewBinder.findChildViewById(view, R.id.tracksCycle);
                                                                                                                                    if (materialSwitch2 != null) {
                                                                                                                                        i = R.id.unlink;
                                                                                                                                        MaterialButton materialButton12 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.unlink);
                                                                                                                                        if (materialButton12 != null) {
                                                                                                                                            i = R.id.version;
                                                                                                                                            TextView textView8 = (TextView)ViewBinder.findChildViewById(view, R.id.version);
                                                                                                                                            if (textView8 != null) {
                                                                                                                                                i = R.id.whatsNew;
                                                                                                                                                MaterialButton materialButton13 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.whatsNew);
                                                                                                                                                if (materialButton13 != null) {
                                                                                                                                                    i = R.id.withdrawHealth;
                                                                                                                                                    MaterialButton materialButton14 = (MaterialButton)ViewBinder.findChildViewById(view, R.id.withdrawHealth);
                                                                                                                                                    if (materialButton14 != null) {
                                                                                                                                                        // The root view has to be a NestedScrollView.
                                                                                                                                                        NestedScrollView root = (NestedScrollView)view;
                                                                                                                                                        // Arguments are positional, so reordering them can
                                                                                                                                                        // swap two views of the same type without a compile
                                                                                                                                                        // error. The binding is only built once every lookup
                                                                                                                                                        // above has succeeded.
                                                                                                                                                        EditorBinding binding = new EditorBinding(characterView, frameLayout, materialSwitch, materialButton, materialButton2, textView, textView2, textView3, materialButton3, materialButton4, materialButton5, materialButton6, materialButton7, textView4, textView5, materialButton8, chipGroup, shapeableImageView, materialButton9, textView6, linearProgressIndicator, sharingBinding, materialDivider, materialButton10, textView7, materialButton11, materialButtonToggleGroup, materialSwitch2, materialButton12, textView8, materialButton13, materialButton14);
                                                                                                                                                        // The art view always shows the pose mapped from the
                                                                                                                                                        // PROUD sticker on this screen.
                                                                                                                                                        characterView.setPose(PoseMapper.fromSticker(StickerType.PROUD));
                                                                                                                                                        // The handler is built over the included sharing
                                                                                                                                                        // views and passed to the state collector below, so
                                                                                                                                                        // each new state can reach the sharing controls
                                                                                                                                                        // through it.
                                                                                                                                                        final SharingHandler loadData = new SharingHandler(sharingBinding, new CallbackDispatcher(12, this));
                                                                                                                                                        // A click listener fires on user taps but not on
                                                                                                                                                        // setChecked calls, so setting this switch from data
                                                                                                                                                        // does not trigger it. The listener gets the whole
                                                                                                                                                        // binding and this fragment.
                                                                                                                                                        materialSwitch2.setOnClickListener(new ActionClickListener(binding, 14, this));
                                                                                                                                                        // collectFlow ties collection of the app component's
                                                                                                                                                        // account flow to this fragment, with a
                                                                                                                                                        // ScreenUpdateTask built over the binding as the
                                                                                                                                                        // block it runs.
                                                                                                                                                        ViewHelpers.collectFlow(this, ViewHelpers.getAppComponent(this).account, new ScreenUpdateTask(this, binding, null, 5));
                                                                                                                                                        // Each SettingsClickListener in this method gets a
                                                                                                                                                        // different number, 0 through 9, once each: withdraw
                                                                                                                                                        // health 0, consent delete 1, notify settings 2,
                                                                                                                                                        // then check updates through delete account 3 to 9.
                                                                                                                                                        materialButton14.setOnClickListener(new SettingsClickListener(this, 0));
                                                                                                                                                        materialButton2.setOnClickListener(new SettingsClickListener(this, 1));
                                                                                                                                                        // Starts at themeDark and is overwritten for every
                                                                                                                                                        // stored mode except 2, so 2 is the only value that
                                                                                                                                                        // keeps dark selected.
                                                                                                                                                        int checkedThemeId = R.id.themeDark;
                                                                                                                                                        // SessionCollector receives the binding, this
                                                                                                                                                        // fragment and the sharing handler, so one collector
                                                                                                                                                        // over the view model state reaches both the main
                                                                                                                                                        // views and the sharing section.
                                                                                                                                                        ViewHelpers.collectFlow(this, this.getViewModel().state, new SessionCollector(binding, this, loadData, null, 3));
                                                                                                                                                        // Read from the "app" preferences file in private
                                                                                                                                                        // mode (0), defaulting to true when the key is
                                                                                                                                                        // absent. The value is set before the listener is
                                                                                                                                                        // added on the next line, because a checked-change
                                                                                                                                                        // listener would otherwise fire for this initial
                                                                                                                                                        // value.
                                                                                                                                                        materialSwitch.setChecked(requireContext().getApplicationContext().getSharedPreferences("app", 0).getBoolean("chatPreview", true));
                                                                                                                                                        materialSwitch.setOnCheckedChangeListener(new CheckedListener(2, this));
                                                                                                                                                        materialButton8.setOnClickListener(new SettingsClickListener(this, 2));
                                                                                                                                                        // This PrefsStore is shared by the theme toggle
                                                                                                                                                        // listener and every palette chip listener, and its
                                                                                                                                                        // prefs back both the night mode read and the
                                                                                                                                                        // palette reads below.
                                                                                                                                                        PrefsStore prefsStore = ViewHelpers.getAppComponent(this).preferences;
                                                                                                                                                        SharedPreferences preferences = prefsStore.prefs;
                                                                                                                                                        // Stored night mode: 1 is light, 2 is dark, anything else follows the system.
                                                                                                                                                        int storedMode = preferences.getInt("nightMode", -1);
                                                                                                                                                        if (storedMode != 1) {
                                                                                                                                                            if (storedMode != 2) {
                                                                                                                                                                checkedThemeId = R.id.themeSystem;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            checkedThemeId = R.id.themeLight;
                                                                                                                                                        }
                                                                                                                                                        // Checked before the listener is added, because
                                                                                                                                                        // MaterialButtonToggleGroup notifies its checked
                                                                                                                                                        // listeners on check() too, which would run
                                                                                                                                                        // OptionCheckListener for the stored value.
                                                                                                                                                        materialButtonToggleGroup.check(checkedThemeId);
                                                                                                                                                        // OptionCheckListener is given the same PrefsStore
                                                                                                                                                        // whose prefs were just read.
                                                                                                                                                        materialButtonToggleGroup.addOnButtonCheckedListener(new OptionCheckListener(1, prefsStore));
                                                                                                                                                        String paletteRaw = prefsStore.prefs.getString("palette", "rose");
                                                                                                                                                        if (paletteRaw == null) {
                                                                                                                                                            paletteRaw = "rose";
                                                                                                                                                        }
                                                                                                                                                        // Any value without the "hue:" prefix, such as the
                                                                                                                                                        // "rose" default, clears paletteRaw so the parse
                                                                                                                                                        // below yields null and the named palette path is
                                                                                                                                                        // taken. The match is case-sensitive, so "Hue:3"
                                                                                                                                                        // counts as a named key.
                                                                                                                                                        if (!StringsKt.startsWith(paletteRaw, "hue:", false)) {
                                                                                                                                                            paletteRaw = null;
                                                                                                                                                        }
                                                                                                                                                        // A custom palette is stored as "hue:<index>" with an index below 24.
                                                                                                                                                        Integer hue;
                                                                                                                                                        int hueValue;
                                                                                                                                                        // Short-circuit order matters, because each
                                                                                                                                                        // assignment only happens if the test before it
                                                                                                                                                        // passed. "hue:7" parses to 7 and keeps it. "hue:24"
                                                                                                                                                        // and "hue:-1" fail the range test, and "hue:x"
                                                                                                                                                        // fails toIntOrNull, so all three end with hue null.
                                                                                                                                                        // The fallback argument of substringAfter only
                                                                                                                                                        // applies when the delimiter is missing, which the
                                                                                                                                                        // prefix check has already ruled out.
                                                                                                                                                        if (paletteRaw == null || (hue = StringsKt.toIntOrNull(StringsKt.substringAfter(paletteRaw, "hue:", paletteRaw))) == null || (hueValue = hue.intValue()) < 0 || hueValue >= 24) {
                                                                                                                                                            hue = null;
                                                                                                                                                        }
                                                                                                                                                        PaletteKind selectedPalette;
                                                                                                                                                        // A valid custom hue leaves selectedPalette null, so
                                                                                                                                                        // no named chip below is checked and only the custom
                                                                                                                                                        // chip is.
                                                                                                                                                        if (hue != null) {
                                                                                                                                                            selectedPalette = null;
                                                                                                                                                        } else {
                                                                                                                                                            // The key is read again instead of reusing
                                                                                                                                                            // paletteRaw, which was set to null for every value
                                                                                                                                                            // without the prefix.
                                                                                                                                                            String storedPalette = prefsStore.prefs.getString("palette", "rose");
                                                                                                                                                            String paletteKey = storedPalette != null ? storedPalette : "rose";
                                                                                                                                                            // Any value reaching here is passed to fromKey as
                                                                                                                                                            // stored, including a malformed "hue:" string such
                                                                                                                                                            // as "hue:30" that failed the range test.
                                                                                                                                                            selectedPalette = PaletteRegistry.fromKey(paletteKey);
                                                                                                                                                        }
                                                                                                                                                        // The custom chip is created and added before the
                                                                                                                                                        // loop, so it always comes first in the palette
                                                                                                                                                        // group.
                                                                                                                                                        Chip chip = new Chip(requireContext(), null);
                                                                                                                                                        // generateViewId gives each chip a distinct id,
                                                                                                                                                        // which ChipGroup needs in order to track which chip
                                                                                                                                                        // is checked.
                                                                                                                                                        chip.setId(View.generateViewId());
                                                                                                                                                        chip.setText(R.string.palette_custom);
                                                                                                                                                        chip.setCheckable(true);
                                                                                                                                                        chip.setChecked(hue != null);
                                                                                                                                                        chip.setChipIconResource(R.drawable.dot);
                                                                                                                                                        // The tint uses paletteColors at the stored hue,
                                                                                                                                                        // which the test above limits to 0–23, or at index 0
                                                                                                                                                        // when no custom hue is stored, so the icon has a
                                                                                                                                                        // color even before one is picked.
                                                                                                                                                        chip.setChipIconTint(ColorStateList.valueOf(UiDecor.paletteColors[hue != null ? hue.intValue() : 0]));
                                                                                                                                                        chip.setChipIconVisible(true);
                                                                                                                                                        // The listener captures the hue parsed at setup,
                                                                                                                                                        // which is null when no custom palette is stored.
                                                                                                                                                        chip.setOnClickListener(new ActionClickListener2(chip, hue, this, 6));
                                                                                                                                                        chipGroup.addView(chip);
                                                                                                                                                        // Reports whether the device supports Material
                                                                                                                                                        // dynamic color. When it does not, the DYNAMIC
                                                                                                                                                        // palette is left out of the chips built below.
                                                                                                                                                        boolean dynamicAvailable = DynamicColors.isDynamicColorAvailable();
                                                                                                                                                        EnumEntries entries = PaletteKind.entries;
                                                                                                                                                        Iterable paletteKinds = entries;
                                                                                                                                                        if (!dynamicAvailable) {
                                                                                                                                                            // Without dynamic colors, leave out the first DYNAMIC entry.
                                                                                                                                                            ArrayList<Object> withoutDynamic = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paletteKinds, 10));
                                                                                                                                                            Iterator it = entries.iterator();
                                                                                                                                                            boolean removed = false;
                                                                                                                                                            while (it.hasNext()) {
                                                                                                                                                                Object entry = it.next();
                                                                                                                                                                // The removed flag limits dropping to a single
                                                                                                                                                                // match.
                                                                                                                                                                if (!removed && Intrinsics.areEqual(entry, PaletteKind.DYNAMIC)) {
                                                                                                                                                                    removed = true;
                                                                                                                                                                } else {
                                                                                                                                                                    withoutDynamic.add(entry);
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                            paletteKinds = withoutDynamic;
                                                                                                                                                        }
                                                                                                                                                        // One checkable chip is built per kind and checked
                                                                                                                                                        // only when it equals selectedPalette. When a custom
                                                                                                                                                        // hue is stored, none of these chips is checked.
                                                                                                                                                        for (PaletteKind paletteKind : (Iterable<PaletteKind>)paletteKinds) {
                                                                                                                                                            Chip chip2 = new Chip(requireContext(), null);
                                                                                                                                                            chip2.setId(View.generateViewId());
                                                                                                                                                            int labelRes = paletteKind.labelRes;
                                                                                                                                                            int iconColor = paletteKind.colorValue;
                                                                                                                                                            chip2.setText(labelRes);
                                                                                                                                                            chip2.setCheckable(true);
                                                                                                                                                            chip2.setChecked(paletteKind == selectedPalette);
                                                                                                                                                            // DYNAMIC gets the palette icon with no tint set,
                                                                                                                                                            // LEOPARD gets a paw icon, and every other kind gets
                                                                                                                                                            // the dot tinted with its own color value.
                                                                                                                                                            if (paletteKind == PaletteKind.DYNAMIC) {
                                                                                                                                                                chip2.setChipIconResource(R.drawable.ic_palette);
                                                                                                                                                            } else if (paletteKind == PaletteKind.LEOPARD) {
                                                                                                                                                                chip2.setChipIconResource(R.drawable.ic_paw);
                                                                                                                                                                chip2.setChipIconTint(ColorStateList.valueOf(iconColor));
                                                                                                                                                            } else {
                                                                                                                                                                chip2.setChipIconResource(R.drawable.dot);
                                                                                                                                                                chip2.setChipIconTint(ColorStateList.valueOf(iconColor));
                                                                                                                                                            }
                                                                                                                                                            chip2.setChipIconVisible(true);
                                                                                                                                                            // The checked-change listener is attached after
                                                                                                                                                            // setChecked, so setting the initial state does not
                                                                                                                                                            // invoke it. It receives the kind, the PrefsStore
                                                                                                                                                            // and this fragment.
                                                                                                                                                            chip2.setOnCheckedChangeListener(new PaletteSwitchListener(paletteKind, prefsStore, this));
                                                                                                                                                            binding.palette.addView(chip2);
                                                                                                                                                        }
                                                                                                                                                        // Flags 0 asks only for the basic fields, which
                                                                                                                                                        // include versionName and the version code. The
                                                                                                                                                        // checked exception getPackageInfo declares is
                                                                                                                                                        // carried out by the outer try and sneakyThrow.
                                                                                                                                                        PackageInfo packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
                                                                                                                                                        // On API 28 and newer the long version code is used.
                                                                                                                                                        // Older releases only have the int versionCode,
                                                                                                                                                        // which is widened to long so the format argument
                                                                                                                                                        // has the same type either way.
                                                                                                                                                        String versionText = getString(R.string.profile_version, packageInfo.versionName, Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : (long)packageInfo.versionCode);
                                                                                                                                                        binding.version.setText(versionText);
                                                                                                                                                        binding.checkUpdates.setOnClickListener(new SettingsClickListener(this, 3));
                                                                                                                                                        binding.whatsNew.setOnClickListener(new SettingsClickListener(this, 4));
                                                                                                                                                        binding.licenses.setOnClickListener(new SettingsClickListener(this, 5));
                                                                                                                                                        binding.export.setOnClickListener(new SettingsClickListener(this, 6));
                                                                                                                                                        binding.privacy.setOnClickListener(new SettingsClickListener(this, 7));
                                                                                                                                                        // Unlike the other buttons, support gets an
                                                                                                                                                        // ActionClickListener that is handed the package
                                                                                                                                                        // info read above along with this fragment.
                                                                                                                                                        binding.support.setOnClickListener(new ActionClickListener(this, 15, packageInfo));
                                                                                                                                                        binding.signOut.setOnClickListener(new SettingsClickListener(this, 8));
                                                                                                                                                        binding.deleteAccount.setOnClickListener(new SettingsClickListener(this, 9));
                                                                                                                                                        // The loading flow is collected separately from the
                                                                                                                                                        // state flow, with a ProgressUpdateCoroutine built
                                                                                                                                                        // over the binding as the block.
                                                                                                                                                        ViewHelpers.collectFlow(this, this.getViewModel().loading, new ProgressUpdateCoroutine(binding, null, 3));
                                                                                                                                                        ViewHelpers.collectViewModelFlow(this, this.getViewModel());
                                                                                                                                                        // Returning here means the throw below is reached
                                                                                                                                                        // only when some lookup has failed.
                                                                                                                                                        return;
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i = R.id.themeSystem;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                i = R.id.themeLight;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns i into the full package:type/entry form, so a missing privacy
            // button gives a message ending in "id/privacy".
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        } catch (Throwable thrown) {
            // Every throwable, this NullPointerException included, leaves the method as the same
            // object. sneakyThrow never returns, and the throw keyword here only satisfies Java's
            // definite-return rules.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The positive button's UpdateClickListener receives the password field itself, so it can read
     * whatever is typed at the moment of the press rather than a value captured now. Cancel has a
     * null listener and just closes the dialog.
     */
    public final void showDeleteAccountDialog() {
        Context context = requireContext();
        // Typed as TextView, which is all the click listener is given. It is placed inside the
        // TextInputLayout so that the hint set on the layout shows over it.
        TextView passwordField = new TextInputEditText(context, null);
        passwordField.setInputType(129);
        TextInputLayout textInputLayout = new TextInputLayout(context, null);
        textInputLayout.setHint(getString(R.string.password));
        // Converts 24 dp to pixels for this context's density and applies them only to the left
        // and right sides, leaving the top and bottom at 0.
        int padding = ViewHelpers.dpToPx(context, 24);
        textInputLayout.setPadding(padding, 0, padding, 0);
        textInputLayout.addView(passwordField);
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        dialogBuilder.setTitle(R.string.profile_delete_title);
        dialogBuilder.setMessage(R.string.profile_delete_body);
        dialogBuilder.setView(textInputLayout);
        dialogBuilder.setPositiveButton(R.string.profile_delete, new UpdateClickListener(this, 4, passwordField));
        dialogBuilder.setNegativeButton(R.string.action_cancel, null);
        // show() both builds and displays the dialog, and no reference to it is kept here.
        dialogBuilder.show();
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns this cast into a no-op, so no ClassCastException occurs and a checked
        // throwable passes through undeclared. The declared RuntimeException is never actually
        // returned.
        throw (T) thrown;
    }
}
