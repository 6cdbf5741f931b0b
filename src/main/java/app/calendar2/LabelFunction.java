/*
 * A Kotlin one-argument function whose job is fixed by the action code given at construction. Code
 * 0 takes a hero background choice and either opens the fragment's image picker or applies the
 * background directly. Code 1 turns a Mood into its localized label, and any other code turns a
 * Symptom into its localized label. Both label paths switch on the enum ordinal, so the case order
 * here has to follow the enum's declaration order or labels will shift.
 */
package app.calendar2;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.NoWhenBranchMatchedException;
import app.ustwo.couples.R;

import app.cycle.Mood;
import app.cycle.Symptom;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LabelFunction implements Function1 {
    /**
     * Selects the branch in invoke: 0 for a background, 1 for a mood, and any other value for a
     * symptom.
     */
    public final int action;
    public final CycleFragment fragment;

    public LabelFunction(CycleFragment cycleFragment, int i) {
        this.action = i;
        this.fragment = cycleFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                AppConfig b = (AppConfig) obj;
                Intrinsics.checkNotNullParameter(b, "bg");

                // For PHOTO nothing is applied here. Only the fragment's heroPicker launcher is
                // started, restricted to still images.
                if (b == AppConfig.PHOTO) {
                    this.fragment.heroPicker.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));

                } else {
                    this.fragment.setHeroBackground(b);
                }
                // The background branch has no result, so it returns Unit to satisfy the Function1
                // contract.
                return Unit.INSTANCE;

            case 1:
                Mood it = (Mood) obj;
                Intrinsics.checkNotNullParameter(it, "it");

                int moodRes;
                // Ordinal 0 gives mood_happy and 7 gives mood_tired. An ordinal outside 0..7
                // throws NoWhenBranchMatchedException, so a new Mood constant needs its own case
                // here.
                switch (it.ordinal())
                {
                    case 0:
                        moodRes = R.string.mood_happy;
                        break;
                    case 1:
                        moodRes = R.string.mood_calm;
                        break;
                    case 2:
                        moodRes = R.string.mood_energetic;
                        break;
                    case 3:
                        moodRes = R.string.mood_sensitive;
                        break;
                    case 4:
                        moodRes = R.string.mood_irritable;
                        break;
                    case 5:
                        moodRes = R.string.mood_anxious;
                        break;
                    case 6:
                        moodRes = R.string.mood_sad;
                        break;
                    case 7:
                        moodRes = R.string.mood_tired;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // The text is looked up through the fragment each time and is never cached, so it
                // follows the fragment's current resources.
                final String moodText = this.fragment.getString(moodRes);
                Intrinsics.checkNotNullExpressionValue(moodText, "getString(...)");
                return moodText;

            // Every action other than 0 and 1 lands here and expects a Symptom argument.
            default:
                Symptom it2 = (Symptom) obj;
                Intrinsics.checkNotNullParameter(it2, "it");

                int symptomRes;
                // Ordinals 0..9 map in order from cramps to insomnia. Any other ordinal throws, so
                // a new Symptom constant needs a case added here.
                switch (it2.ordinal()) {
                    case 0:
                        symptomRes = R.string.symptom_cramps;
                        break;
                    case 1:
                        symptomRes = R.string.symptom_headache;
                        break;
                    case 2:
                        symptomRes = R.string.symptom_bloating;
                        break;
                    case 3:
                        symptomRes = R.string.symptom_backache;
                        break;
                    case 4:
                        symptomRes = R.string.symptom_tender_breasts;
                        break;
                    case 5:
                        symptomRes = R.string.symptom_acne;
                        break;
                    case 6:
                        symptomRes = R.string.symptom_nausea;
                        break;
                    case 7:
                        symptomRes = R.string.symptom_fatigue;
                        break;
                    case 8:
                        symptomRes = R.string.symptom_cravings;
                        break;
                    case 9:
                        symptomRes = R.string.symptom_insomnia;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                final String symptomText = this.fragment.getString(symptomRes);
                Intrinsics.checkNotNullExpressionValue(symptomText, "getString(...)");
                return symptomText;
        }
    }
}
