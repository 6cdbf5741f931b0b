/*
 * Runs eight small coroutine blocks, picked by kind, that either do background work for screens or
 * push a state value into bound views. Kinds 0, 1, 2 and 6 receive a CoroutineScope and return a
 * value: encoded chat image bytes, a boxed result of writing cache text, a Boolean for saving the
 * hero background, or square thumbnail bytes. Kinds 3, 4, 5 and 7 receive a screen state (doodle,
 * invite code, consent, together status) and write it into views, returning Unit. Each call goes
 * through invoke, which builds a fresh instance with create so receiver is set, then runs
 * invokeSuspend on that copy.
 */
package chat;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.format.DateUtils;
import android.widget.TextView;

import app.ustwo.couples.R;

import com.ralrotix.MainActivity;
import com.ralrotix.ui.doodle.DoodleView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import kotlinx.coroutines.CoroutineScope;
import binding.DoodleBinding;
import binding.EditorBinding;
import binding.SettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import app.compat.Results;
import app.compat.ViewHelpers;
import app.calendar2.AppConfig;
import app.consent.ResultMapper;
import app.couples.push.ResultBox;
import dynamite.DynamiteHelper;
import kotlin.Lazy;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import app.cycle.ConsentState;
import app.cycle.Doodle;
import app.cycle.InviteCodes;
import app.cycle.Together;
import app.doodle.DoodleDialogFragment;
import app.doodle.DoodleScreen;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import app.couples.ui.BitmapDecoding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.partner.TogetherScreenState;
import couples.profile.ProfileFragment;
import app.core3.AppService;
import app.status.StatusFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class ScreenUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the block's first parameter, a CoroutineScope or a state object; only create sets it,
     * so invokeSuspend must run on an instance returned by create.
     */
    public Object receiver;
    // Selects which suspended block this instance runs
    public final int kind;
    /**
     * The screen, service or context the block acts on; its concrete type depends on kind.
     */
    public final Object target;
    /**
     * Second input for the block, such as a Uri, a text payload, a binding or a fragment, cast by
     * kind.
     */
    public final Object argument;

    public ScreenUpdateTask(Object obj, Object obj2, Continuation continuation, int i) {
        // Arity 2 matches the two parameters of Function2: the receiver value and the
        // continuation.
        super(2, continuation);
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Builds a new instance with the same kind, target and argument and stores obj as its
     * receiver. The casts check that target and argument have the types each kind expects.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ScreenUpdateTask task = new ScreenUpdateTask((ChatFragment) this.target, (Uri) this.argument, continuation, 0);
                task.receiver = obj;
                return task;
            }
            case 1: {
                ScreenUpdateTask task = new ScreenUpdateTask((AppService) this.target, (String) this.argument, continuation, 1);
                task.receiver = obj;
                return task;
            }
            case 2: {
                ScreenUpdateTask task = new ScreenUpdateTask((Context) this.target, (Uri) this.argument, continuation, 2);
                task.receiver = obj;
                return task;
            }
            case 3: {
                ScreenUpdateTask task = new ScreenUpdateTask((DoodleBinding) this.target, (DoodleDialogFragment) this.argument, continuation, 3);
                task.receiver = obj;
                return task;
            }
            case 4: {
                ScreenUpdateTask task = new ScreenUpdateTask((SettingsBinding) this.target, (MainActivity) this.argument, continuation, 4);
                task.receiver = obj;
                return task;
            }
            case 5: {
                ScreenUpdateTask task = new ScreenUpdateTask((ProfileFragment) this.target, (EditorBinding) this.argument, continuation, 5);
                task.receiver = obj;
                return task;
            }
            case 6: {
                ScreenUpdateTask task = new ScreenUpdateTask((ProfileFragment) this.target, (Uri) this.argument, continuation, 6);
                task.receiver = obj;
                return task;
            }
            // Any kind outside 0 to 6 falls here and becomes kind 7, so later calls on the copy
            // also take the status branch.
            default: {
                ScreenUpdateTask task = new ScreenUpdateTask((StatusFragment) this.target, (DoodleBinding) this.argument, continuation, 7);
                task.receiver = obj;
                return task;
            }
        }
    }

    /**
     * Kinds 0, 1, 2 and 6 pass invokeSuspend's value back to the caller. The view-updating kinds
     * discard it and always return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ScreenUpdateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ScreenUpdateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ScreenUpdateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3: {
                ScreenUpdateTask task = (ScreenUpdateTask) create((DoodleScreen) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ScreenUpdateTask task = (ScreenUpdateTask) create((String) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                ScreenUpdateTask task = (ScreenUpdateTask) create((ConsentState) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 6:
                return ((ScreenUpdateTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default: {
                ScreenUpdateTask task = (ScreenUpdateTask) create((TogetherScreenState) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Each branch first calls throwOnFailure on obj, so a failed resume result is rethrown before
     * any work or view change happens.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                Results.throwOnFailure(obj);
                ChatFragment chatFragment = (ChatFragment) this.target;
                Uri uri = (Uri) this.argument;
                // Every Throwable from encoding is caught and turned into a failure, so the caller
                // gets either the bytes or null and never an exception.
                Object imageBytes;
                try {
                    imageBytes = ChatFragment.encodeImage(chatFragment, uri);
                } catch (Throwable th) {
                    imageBytes = Results.failure(th);
                }
                return imageBytes instanceof Failure ? null : imageBytes;
            }
            case 1: {
                Results.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
                AppService appService = (AppService) this.target;
                String str = (String) this.argument;
                Object outcome;
                try {
                    // The cache file comes from a Lazy and is only resolved here, on first use.
                    // writeText replaces the whole file with the string, encoded as UTF-8.
                    FilesKt.writeText((File) ((Lazy) appService.getCache()).getValue(), str, Charsets.UTF_8);
                    outcome = Unit.INSTANCE;
                } catch (Throwable th2) {
                    outcome = Results.failure(th2);
                }
                // Boxing lets the caller see either Unit for a finished write or the captured
                // failure without a throw.
                return ResultBox.box(outcome);
            }
            case 2: {
                CoroutineScope scope2 = (CoroutineScope) this.receiver;
                Results.throwOnFailure(obj);
                Context context = (Context) this.target;
                Uri uri2 = (Uri) this.argument;
                Object outcome;
                try {
                    AppConfig.Companion companion = AppConfig.Companion;
                    // A null context throws here, and the outer catch turns that into a false
                    // result.
                    Intrinsics.checkNotNull(context);
                    companion.getClass();
                    // The file name is fixed, so each call replaces the previous background in the
                    // app's files directory.
                    File file = new File(context.getFilesDir(), "hero_background.jpg");
                    // The image is decoded and downsampled before the stream is opened, so a
                    // decoding failure leaves the old file untouched.
                    byte[] loadJpegBytesDownsampled = BitmapDecoding.loadJpegBytesDownsampled(context, uri2);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        fileOutputStream.write(loadJpegBytesDownsampled);
                    } catch (Throwable th3) {
                        // Close the stream, keeping the write failure as the cause
                        CloseableKt.closeFinally(fileOutputStream, th3);
                        throw th3;
                    }
                    // Closes the stream on the success path; the catch above covers only a failed
                    // write.
                    fileOutputStream.close();
                    outcome = Unit.INSTANCE;
                } catch (Throwable th4) {
                    outcome = Results.failure(th4);
                }
                // Returns true only when both decoding and writing finished. Any Throwable along
                // the way yields false.
                return !(outcome instanceof Failure);
            }
            case 3: {
                Fragment fragment = (DoodleDialogFragment) this.argument;
                DoodleBinding doodleBinding = (DoodleBinding) this.target;
                DoodleScreen doodleScreen = (DoodleScreen) this.receiver;
                Results.throwOnFailure(obj);
                // A null screen state leaves every view as it was.
                if (doodleScreen != null) {
                    Object[] args = new Object[1];
                    // The partner name is both the format argument here and kept for the no-doodle
                    // label further down.
                    String partnerName = (String) (args[0] = doodleScreen.partnerName);
                    Doodle doodle = doodleScreen.partner;
                    doodleBinding.ageView.setText(fragment.getString(R.string.doodle_from_partner, args));
                    // The card shows only when the partner has a doodle.
                    ViewHelpers.setVisible((MaterialCardView) doodleBinding.cardView, doodle != null);
                    DoodleView doodleView = (DoodleView) doodleBinding.secondDoodleView;
                    List strokes;
                    if (doodle != null) {
                        strokes = doodle.strokes;
                    } else {
                        strokes = null;
                    }
                    // Without a doodle the view gets an empty list, which clears any strokes drawn
                    // earlier.
                    doodleView.setStrokes(strokes == null ? EmptyList.INSTANCE : strokes);
                    TextView nameView = doodleBinding.nameView;
                    String label;
                    if (doodle != null) {
                        Context context2 = fragment.requireContext();
                        // Example: a doodle updated 90,000 ms ago is past the 60,000 ms cutoff, so
                        // it gets a relative span with minute resolution; one updated 30,000 ms
                        // ago gets the just-now text.
                        long createdAt = doodle.updatedAt;
                        long currentTimeMillis = System.currentTimeMillis();
                        // Doodles younger than a minute get no relative span and read as "just now"
                        if (currentTimeMillis - createdAt < 60000L) {
                            label = "";
                        } else {
                            label = DateUtils.getRelativeTimeSpanString(createdAt, currentTimeMillis, 60000L, 262144)
                                    .toString();
                        }
                        // Covers both the under-a-minute case and a relative span that comes back
                        // empty.
                        if (label.length() == 0) {
                            label = context2.getString(R.string.just_now);
                            Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        }
                    } else {
                        // With no doodle the label names the partner instead of giving a time.
                        label = fragment.getString(R.string.doodle_none_from_partner, partnerName);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                    }
                    nameView.setText(label);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String str5 = (String) this.receiver;
                Results.throwOnFailure(obj);
                // A null code leaves the field unchanged. After the code is shown, pendingInvite
                // is set to null, and that null reaching this block again changes nothing.
                if (str5 != null) {
                    ((TextInputEditText) ((SettingsBinding) this.target).inputField).setText(InviteCodes.formatCode(str5));
                    ((MainActivity) this.argument).pendingInvite.setValue(null);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ConsentState consentState = (ConsentState) this.receiver;
                Results.throwOnFailure(obj);
                Fragment profileFragment = (ProfileFragment) this.target;
                // Fallback text put into a consent line when there is no state or no timestamp for
                // that line.
                String string = profileFragment.getString(R.string.profile_consent_none);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                EditorBinding editorBinding = (EditorBinding) this.argument;
                // The terms consent line goes into emailField. A non-null termsAt in epoch
                // milliseconds is formatted as a date and filled into the terms string; otherwise
                // the fallback text fills the same slot.
                TextView textView = editorBinding.emailField;
                String termsText;
                if (consentState != null) {
                    Number termsAt = consentState.termsAt;
                    if (termsAt != null) {
                        Object[] args = new Object[1];
                        long longValue = termsAt.longValue();
                        long boxedValue = new Long(longValue).longValue();
                        args[0] = DateFormat.getDateInstance(2).format(new Date(boxedValue));
                        termsText = profileFragment.getString(R.string.profile_consent_terms, args);
                        if (termsText == null) {
                            termsText = profileFragment.getString(R.string.profile_consent_terms, string);
                            Intrinsics.checkNotNullExpressionValue(termsText, "getString(...)");
                        }
                    } else {
                        termsText = profileFragment.getString(R.string.profile_consent_terms, string);
                        Intrinsics.checkNotNullExpressionValue(termsText, "getString(...)");
                    }
                } else {
                    termsText = profileFragment.getString(R.string.profile_consent_terms, string);
                    Intrinsics.checkNotNullExpressionValue(termsText, "getString(...)");
                }
                textView.setText(termsText);
                // The personal-data consent line goes into focusSink, built the same way as the
                // terms line.
                TextView textView2 = editorBinding.focusSink;
                String pdText;
                if (consentState != null) {
                    Number pdAt = consentState.pdAt;
                    if (pdAt != null) {
                        Object[] args = new Object[1];
                        long longValue = pdAt.longValue();
                        long boxedValue = new Long(longValue).longValue();
                        args[0] = DateFormat.getDateInstance(2).format(new Date(boxedValue));
                        pdText = profileFragment.getString(R.string.profile_consent_pd, args);
                        if (pdText == null) {
                            pdText = profileFragment.getString(R.string.profile_consent_pd, string);
                            Intrinsics.checkNotNullExpressionValue(pdText, "getString(...)");
                        }
                    } else {
                        pdText = profileFragment.getString(R.string.profile_consent_pd, string);
                        Intrinsics.checkNotNullExpressionValue(pdText, "getString(...)");
                    }
                } else {
                    pdText = profileFragment.getString(R.string.profile_consent_pd, string);
                    Intrinsics.checkNotNullExpressionValue(pdText, "getString(...)");
                }
                textView2.setText(pdText);
                // The health line uses a separate signed string with the date, and a string
                // without arguments when there is no healthAt.
                TextView textView3 = editorBinding.nameField;
                String healthText;
                if (consentState != null) {
                    Number healthAt = consentState.healthAt;
                    if (healthAt != null) {
                        Object[] args = new Object[1];
                        long longValue = healthAt.longValue();
                        long boxedValue = new Long(longValue).longValue();
                        args[0] = DateFormat.getDateInstance(2).format(new Date(boxedValue));
                        healthText = profileFragment.getString(R.string.profile_consent_health_signed, args);
                        if (healthText == null) {
                            healthText = profileFragment.getString(R.string.profile_consent_health_none);
                            Intrinsics.checkNotNullExpressionValue(healthText, "getString(...)");
                        }
                    } else {
                        healthText = profileFragment.getString(R.string.profile_consent_health_none);
                        Intrinsics.checkNotNullExpressionValue(healthText, "getString(...)");
                    }
                } else {
                    healthText = profileFragment.getString(R.string.profile_consent_health_none);
                    Intrinsics.checkNotNullExpressionValue(healthText, "getString(...)");
                }
                textView3.setText(healthText);
                // The clear button shows only when a health consent time exists, the same
                // condition that picks the signed health text.
                ViewHelpers.setVisible(editorBinding.clearButton, consentState != null && consentState.healthAt != null);
                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineScope scope3 = (CoroutineScope) this.receiver;
                Results.throwOnFailure(obj);
                Fragment profileFragment2 = (ProfileFragment) this.target;
                Uri uri3 = (Uri) this.argument;
                Object thumbnailBytes;
                try {
                    // Bytes come from the fragment's context, so this needs the fragment to be
                    // attached; any Throwable, including one from requireContext, ends as a null
                    // result.
                    thumbnailBytes = BitmapDecoding.loadSquareThumbnailBytes(profileFragment2.requireContext(), uri3);
                } catch (Throwable th5) {
                    thumbnailBytes = Results.failure(th5);
                }
                return thumbnailBytes instanceof Failure ? null : thumbnailBytes;
            }
            default: {
                Fragment statusFragment = (StatusFragment) this.target;
                DoodleBinding doodleBinding2 = (DoodleBinding) this.argument;
                // All three views are read from the same binding type as in kind 3 but used as
                // text views here.
                TextView textView4 = (TextView) doodleBinding2.cardView;
                TextView textView5 = (TextView) doodleBinding2.secondDoodleView;
                TextView textView6 = (TextView) doodleBinding2.doodleView;
                TogetherScreenState togetherScreenState = (TogetherScreenState) this.receiver;
                Results.throwOnFailure(obj);
                // A null state leaves the views as they were.
                if (togetherScreenState != null) {
                    List list = togetherScreenState.upcoming;
                    Together together = togetherScreenState.together;
                    Context requireContext = statusFragment.requireContext();
                    LocalDate now = LocalDate.now();
                    // Without a together value the title and subtitle get fixed texts and no dates
                    // are computed.
                    if (together == null) {
                        textView6.setText(R.string.together_title_empty);
                        textView5.setText(R.string.together_hint);
                    } else {
                        Resources resources = requireContext.getResources();
                        Object[] dayArgs = new Object[1];
                        // totalDays is cut to an int both to pick the plural form and to format
                        // it; for 400 days the count 400 selects the plural and shows as 400.
                        int i11 = (int) together.totalDays;
                        dayArgs[0] = i11;
                        String quantityString = resources.getQuantityString(R.plurals.together_days, i11, dayArgs);
                        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                        textView6.setText(quantityString);
                        Object[] sinceArgs = new Object[2];
                        LocalDate localDate = togetherScreenState.since;
                        // since must be set whenever together is; a null here throws before any
                        // subtitle text is set.
                        Intrinsics.checkNotNull(localDate);
                        Intrinsics.checkNotNullExpressionValue(sinceArgs[0] = localDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
                                "format(...)");
                        // The subtitle takes the localized medium start date and a duration text
                        // computed from the together value.
                        sinceArgs[1] = DynamiteHelper.formatDuration(requireContext, together);
                        textView5.setText(statusFragment.getString(R.string.together_since, sinceArgs));
                    }
                    // Upcoming entries are joined with newlines and no limit (the -1), so the
                    // "..." truncation marker is never used. Each entry is mapped with the
                    // context, the state and today's date.
                    textView4.setText(CollectionsKt.joinToString((Iterable) list, "\n", "", "", -1, "...", new ResultMapper(requireContext, togetherScreenState, now, 1)));
                    // The upcoming view is hidden when the list is empty, even though it was just
                    // given an empty string.
                    ViewHelpers.setVisible(textView4, !((Collection) list).isEmpty());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
