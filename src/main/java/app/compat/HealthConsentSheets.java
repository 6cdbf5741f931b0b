/*
 * Shows the consent sheet inflated from sheet_health_consent, or skips it when the consent store
 * already has healthAt set. When skipping, it runs the callback and returns at once. Otherwise it
 * binds seven views and wires a text watcher, two button listeners and a dismiss listener. All
 * four share the same two BooleanRefs and one ObjectRef, so a value written by one handler is seen
 * by the others. An AppWorker built from the fragment and the callback goes to the fullText click,
 * the submit listener and the dismiss listener.
 */
package app.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ustwo.couples.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.consent.ConsentSubmitListener;
import app.consent.DismissListener;
import app.consent.ErrorClearingWatcher;
import app.consent.SignInClickListener;
import app.consent.UnitSupplier;
import app.core3.AppService;
import app.core3.AppWorker;
import app.cycle.ConsentState;
import app.databinding.ConsentSheetViews;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.lifecycle.LifecycleOwnerKt;

public abstract class HealthConsentSheets {
    /**
     * Only the early return invokes doodleChangeListener directly. On the sheet path it is handed
     * to AppWorker and is not called here.
     */
    public static void showHealthConsent(Fragment fragment, final Function0 doodleChangeListener) {
        final UnitSupplier unitSupplier = new UnitSupplier();
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        ConsentState consentState = (ConsentState) ViewHelpers.getAppComponent(fragment).consentStore.state.getValue();
        // A null state counts as no consent, so the sheet is shown.
        if (consentState != null && consentState.healthAt != null) {
            doodleChangeListener.invoke();
            return;
        }
        final AppWorker appWorker = new AppWorker(fragment, doodleChangeListener, unitSupplier);
        final Context context = fragment.requireContext();
        AppService appService = ViewHelpers.getAppComponent(fragment).service;
        View sheetView = LayoutInflater.from(context).inflate(R.layout.sheet_health_consent, null, false);
        // missingId is set to each view's id just before that view is looked up. If any lookup
        // returns null, the nested ifs fall through with missingId still naming that view. For
        // example, a layout without R.id.email ends in a NullPointerException naming the email
        // resource. The lookup order is code, codeLayout, email, fullText, getCode, progress,
        // sign.
        int missingId = R.id.code;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBinder.findView(sheetView, R.id.code);
        if (textInputEditText != null) {
            missingId = R.id.codeLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBinder.findView(sheetView, R.id.codeLayout);
            if (textInputLayout != null) {
                missingId = R.id.email;
                TextView textView = (TextView) ViewBinder.findView(sheetView, R.id.email);
                if (textView != null) {
                    missingId = R.id.fullText;
                    TextView textView2 = (TextView) ViewBinder.findView(sheetView, R.id.fullText);
                    if (textView2 != null) {
                        missingId = R.id.getCode;
                        MaterialButton materialButton = (MaterialButton) ViewBinder.findView(sheetView, R.id.getCode);
                        if (materialButton != null) {
                            missingId = R.id.progress;
                            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewBinder.findView(sheetView, R.id.progress);
                            if (linearProgressIndicator != null) {
                                missingId = R.id.sign;
                                MaterialButton materialButton2 = (MaterialButton) ViewBinder.findView(sheetView, R.id.sign);
                                if (materialButton2 != null) {
                                    // The inflated root must itself be a ScrollView; any other
                                    // root type fails this cast with ClassCastException.
                                    ScrollView rootView = (ScrollView) sheetView;
                                    final ConsentSheetViews consentSheetViews = new ConsentSheetViews(rootView, textInputEditText, textInputLayout, textView, textView2, materialButton, linearProgressIndicator, materialButton2);
                                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                                    bottomSheetDialog.setContentView(rootView);
                                    bottomSheetDialog.getBehavior().setState(3);
                                    final LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment);
                                    // loadFlag reaches only the submit and dismiss listeners.
                                    // loadFlag2 and objectRef also go to the watcher, the getCode
                                    // listener and updateButtons. They start as false, false and
                                    // null.
                                    final BooleanRef loadFlag = new BooleanRef();
                                    final BooleanRef loadFlag2 = new BooleanRef();
                                    final ObjectRef objectRef = new ObjectRef();
                                    // The email saved in the auth prefs fills the
                                    // health_consent_email text, with an empty string when none is
                                    // stored.
                                    String string = ViewHelpers.getAppComponent(fragment).authStore.getPrefs().getString("email", null);
                                    textView.setText(context.getString(R.string.health_consent_email, string == null ? "" : string));
                                    textView2.setOnClickListener(new com.google.android.material.datepicker.o_2(5, appWorker));
                                    textInputEditText.addTextChangedListener(new ErrorClearingWatcher(consentSheetViews, loadFlag2, objectRef));
                                    materialButton.setOnClickListener(new SignInClickListener(loadFlag2, lifecycleScope, consentSheetViews, objectRef, appService, context));
                                    materialButton2.setOnClickListener(new ConsentSubmitListener(loadFlag2, lifecycleScope, consentSheetViews, objectRef, appService, loadFlag, context, bottomSheetDialog, appWorker));
                                    bottomSheetDialog.setOnDismissListener(new DismissListener(objectRef, loadFlag, appWorker));
                                    // This runs once with the fresh refs, before show and before
                                    // any listener can fire. Every listener holds these same ref
                                    // instances.
                                    AppWorker.updateButtons(consentSheetViews, loadFlag2, objectRef);
                                    bottomSheetDialog.show();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup above found nothing. getResourceName turns missingId
        // into a readable name for the message.
        String resourceName = sheetView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
