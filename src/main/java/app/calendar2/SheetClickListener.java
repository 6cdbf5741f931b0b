/*
 * A single click listener whose action code picks one of five jobs. Code 0 builds a hero
 * background picker in code. It lays out AppConfig.ALL in rows of four, rings the saved choice,
 * and gives each tile a WidgetRenderTask built from the dialog, LabelFunction code 0 and that
 * option. Codes 1 and 2 show the health consent sheet: 1 passes PillSheetAction code 0 as its
 * follow-up and 2 passes a UnitSupplier. Code 3 shows a ContextBinder dialog. Any other code opens
 * the cycle settings sheet, whose two sliders and labels go into one AppService holder shared by
 * the label binder, the slider listeners and the save handler.
 */
package app.calendar2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.compat.HealthConsentSheets;

import app.compat.LeopardPattern;
import app.compat.ViewBinder;
import app.compat.ViewHelpers;
import app.consent.UnitSupplier;
import app.core3.AppService;
import app.core3.ContextBinder;
import app.couples.home.UiDecor;
import app.cycle.CycleSettings;
import app.core2.AppUiUtils;
import chat.ActionClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.color.MaterialColors;
import app.ustwo.couples.R;
import app.widget.WidgetRenderTask;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class SheetClickListener implements View.OnClickListener {
    public final int action;
    public final CycleFragment fragment;

    public SheetClickListener(CycleFragment cycleFragment, int i) {
        this.action = i;
        this.fragment = cycleFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0: {
                CycleFragment cycleFragment = this.fragment;
                final Context context = cycleFragment.requireContext();
                SharedPreferences sharedPreferences = ViewHelpers.getAppComponent(cycleFragment).settings.prefs;
                // The saved background name sits under "heroBackground" and falls back to "theme"
                // when it is absent or null.
                String string = sharedPreferences.getString("heroBackground", "theme");
                if (string == null) {
                    string = "theme";
                }
                // Resolved once, so the current choice can be ringed in the grid.
                AppConfig selected = AppUiUtils.themeByName(string);
                // One LabelFunction is shared by every tile, so picking PHOTO opens the image
                // picker and any other option applies the background directly.
                final LabelFunction labelFunction = new LabelFunction(cycleFragment, 0);
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                LinearLayout linearLayout = new LinearLayout(context);
                // Orientation 1 is vertical: the title first, then one row per chunk.
                linearLayout.setOrientation(1);
                int dpToPx = ViewHelpers.dpToPx(context, 20);
                // Both sides get 20dp of padding, the top gets 20dp and the bottom gets 24dp.
                linearLayout.setPadding(dpToPx, ViewHelpers.dpToPx(context, 20), dpToPx, ViewHelpers.dpToPx(context, 24));
                TextView textView = new TextView(context);
                textView.setText(R.string.hero_bg_title);
                textView.setTextAppearance(R.style.TextAppearance_Material3_TitleLarge);
                linearLayout.addView(textView);
                // Splits the options into lists of at most four. For example, 10 options give rows
                // of 4, 4 and 2.
                List rows = CollectionsKt.chunked(AppConfig.ALL, 4);
                Iterator it2 = rows.iterator();
                while (it2.hasNext()) {
                    List list = (List) it2.next();
                    LinearLayout linearLayout2 = new LinearLayout(context);
                    linearLayout2.setOrientation(0);
                    linearLayout2.setPadding(0, ViewHelpers.dpToPx(context, 12), 0, 0);
                    Iterator it3 = list.iterator();
                    while (it3.hasNext()) {
                        AppConfig appConfig = (AppConfig) it3.next();
                        // True only for the option that matches the saved name.
                        boolean z = selected == appConfig;
                        WidgetRenderTask widgetRenderTask = new WidgetRenderTask(dialog, labelFunction, appConfig, 2);
                        // colorPrimary is used only for the selection ring.
                        int e = MaterialColors.getColor(context, R.attr.colorPrimary, 0);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        // Shape 1 is GradientDrawable.OVAL, which makes each swatch a circle.
                        gradientDrawable.setShape(1);
                        int[] iArr = appConfig.colors;

                        int i2 = appConfig.labelRes;
                        // An option with colors gets a top-left to bottom-right gradient. An
                        // option without colors falls back to a flat colorPrimaryContainer fill.
                        if (iArr != null) {
                            gradientDrawable.setColors(iArr);
                            gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                        } else {
                            gradientDrawable.setColor(MaterialColors.getColor(context, R.attr.colorPrimaryContainer, 0));
                        }
                        if (z) {
                            gradientDrawable.setStroke(ViewHelpers.dpToPx(context, 3), e);
                        }
                        FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setBackground(gradientDrawable);
                        // The leopard tile clips its pattern child to the oval background outline,
                        // so the pattern stays inside the circle.
                        if (appConfig == AppConfig.LEOPARD) {
                            frameLayout.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                            frameLayout.setClipToOutline(true);
                            View view = new View(context);
                            view.setBackground(LeopardPattern.create(context, MaterialColors.getColor(context, R.attr.colorPrimaryContainer, 0), 0.6f, 0.35f));
                            frameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
                        }
                        Integer icon;
                        // A flower icon takes precedence. PHOTO gets a photo icon, and every other
                        // option shows only its swatch.
                        if (appConfig.showsFlower) {
                            icon = Integer.valueOf(R.drawable.emo_flower_hibiscus);
                        } else if (appConfig == AppConfig.PHOTO) {
                            icon = Integer.valueOf(R.drawable.ic_photo);
                        } else {
                            icon = null;
                        }
                        if (icon != null) {
                            ImageView imageView = new ImageView(context);
                            imageView.setImageResource(icon.intValue());
                            // The icon is 30dp, and gravity 17 centres it in the 56dp swatch.
                            frameLayout.addView(imageView, new FrameLayout.LayoutParams(ViewHelpers.dpToPx(context, 30), ViewHelpers.dpToPx(context, 30), 17));
                        }
                        LinearLayout linearLayout3 = new LinearLayout(context);
                        linearLayout3.setOrientation(1);
                        // Gravity 1 centres the swatch and its label horizontally.
                        linearLayout3.setGravity(1);
                        linearLayout3.setClickable(true);
                        linearLayout3.setFocusable(true);
                        // The label text doubles as the accessibility description of the whole
                        // tile.
                        linearLayout3.setContentDescription(context.getString(i2));
                        linearLayout3.setOnClickListener(new com.google.android.material.datepicker.o_2(6, widgetRenderTask));
                        // Each swatch is a fixed 56dp square.
                        linearLayout3.addView(frameLayout, new LinearLayout.LayoutParams(ViewHelpers.dpToPx(context, 56), ViewHelpers.dpToPx(context, 56)));
                        TextView textView2 = new TextView(context);
                        textView2.setText(i2);
                        textView2.setGravity(17);
                        textView2.setTextAppearance(R.style.TextAppearance_Material3_LabelMedium);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.topMargin = ViewHelpers.dpToPx(context, 4);
                        linearLayout3.addView(textView2, layoutParams);
                        // Zero width with weight 1 makes the tiles in a row share the row width
                        // equally.
                        linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    }
                    // Empty cells keep the items of a short last row at the same width
                    int size = 4 - list.size();
                    // A row of 2 gets 2 empty cells, so its tiles keep the width of a full row.
                    for (int i2 = 0; i2 < size; i2++) {
                        linearLayout2.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1.0f));
                    }
                    linearLayout.addView(linearLayout2);
                }
                dialog.setContentView(linearLayout);
                dialog.show();
                return;
            }

            case 1: {
                CycleFragment cycleFragment = this.fragment;
                // Consent is shown first, with PillSheetAction code 0 given as the action that
                // follows it.
                HealthConsentSheets.showHealthConsent(cycleFragment, new PillSheetAction(cycleFragment, 0));
                return;
            }

            case 2: {
                final UnitSupplier unitSupplier = new UnitSupplier();
                // The same consent sheet is shown, but it is given a UnitSupplier in place of a
                // pill action.
                HealthConsentSheets.showHealthConsent(this.fragment, unitSupplier);
                return;
            }

            case 3: {
                CycleFragment cycleFragment = this.fragment;
                Context context = cycleFragment.requireContext();
                CalendarViewModel viewModel = cycleFragment.getViewModel();
                final ContextBinder binder = new ContextBinder(context, viewModel);
                // Opens the same ContextBinder dialog that PillSheetAction code 1 shows.
                binder.show();
                return;
            }

            default: {
                CycleFragment cycleFragment = this.fragment;
                // Without a screen state or an own cycle, the click does nothing.
                CycleScreenState screenState = cycleFragment.screenState;
                if (screenState != null) {
                    OwnCycle ownCycle = screenState.own;
                    if (ownCycle != null) {
                        CycleSettings settings = ownCycle.settings;
                        Context context = cycleFragment.requireContext();
                        BottomSheetDialog dialog = new BottomSheetDialog(context);
                        View root = cycleFragment.getLayoutInflater().inflate(R.layout.sheet_cycle_settings, null, false);
                        // Tracks the id being looked up, so the exception after the chain names
                        // the first missing view.
                        int missingId = R.id.cycleLabel;
                        TextView textView3 = (TextView) ViewBinder.findChildViewById(root, R.id.cycleLabel);
                        if (textView3 != null) {
                            missingId = R.id.cycleLength;
                            Slider slider = (Slider) ViewBinder.findChildViewById(root, R.id.cycleLength);
                            if (slider != null) {
                                missingId = R.id.periodLabel;
                                TextView textView4 = (TextView) ViewBinder.findChildViewById(root, R.id.periodLabel);
                                if (textView4 != null) {
                                    missingId = R.id.periodLength;
                                    Slider slider2 = (Slider) ViewBinder.findChildViewById(root, R.id.periodLength);
                                    if (slider2 != null) {
                                        missingId = R.id.save;
                                        MaterialButton saveButton = (MaterialButton) ViewBinder.findChildViewById(root, R.id.save);
                                        if (saveButton != null) {
                                            LinearLayout layout = (LinearLayout) root;
                                            // Works as a holder for the sheet's views: store is
                                            // the cycle label, client the cycle slider, cache the
                                            // period label and state the period slider.
                                            final AppService store = new AppService();
                                            store.store = textView3;
                                            store.client = slider;
                                            store.cache = textView4;
                                            store.state = slider2;
                                            // Both saved lengths are clamped into their
                                            // CycleSettings ranges before being set, because a
                                            // Slider rejects out-of-range values.
                                            slider.setValue(RangesKt.coerceIn(settings.cycleLength, CycleSettings.cycleLengthRange));
                                            slider2.setValue(RangesKt.coerceIn(settings.periodLength, CycleSettings.periodLengthRange));
                                            // Labels are filled before the listeners are added, so
                                            // the first render shows the clamped values.
                                            CycleFragment.bindSliderLabels(store, cycleFragment);
                                            slider.addOnChangeListener(new OverviewSliderListener(store, cycleFragment, 0));
                                            slider2.addOnChangeListener(new OverviewSliderListener(store, cycleFragment, 1));
                                            // The save handler receives the original settings, the
                                            // holder and the dialog, so it can read both sliders
                                            // and close the sheet.
                                            saveButton.setOnClickListener(new ActionClickListener(cycleFragment, settings, store, dialog, 1));
                                            Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                                            Context layoutContext = layout.getContext();
                                            Intrinsics.checkNotNullExpressionValue(layoutContext, "getContext(...)");
                                            // The same "app" palette check as the pill sheet, with
                                            // "rose" used when the value is absent or null.
                                            String palette = layoutContext.getSharedPreferences("app", 0).getString("palette", "rose");
                                            if ((palette == null ? "rose" : palette).equals("leopard")) {
                                                UiDecor.decorateView(new Ref.IntRef(), layout);
                                            }
                                            // Unlike the pill sheet, this sheet is not forced into
                                            // the expanded state.
                                            dialog.setContentView(layout);
                                            dialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // At this point missingId is the id of the first view that was not found.
                        String resourceName = root.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                return;
            }
        }
    }
}
