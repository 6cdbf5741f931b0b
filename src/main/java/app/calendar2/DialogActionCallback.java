/*
 * A no-argument action on the day sheet whose kind selects what it does. Kind 0 treats data as a
 * Context and shows a chooser of protection types. Kind 1 applies data as a Symptom and any other
 * kind applies it as a Mood, both through the sheet's updateLog. The chooser's labels and the list
 * handed to its click handler are built from the same filtered list, so a tapped position maps
 * straight to a protection type.
 */
package app.calendar2;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import app.calendar.CallbackDispatcher;
import app.cycle.Mood;
import app.cycle.ProtectionType;
import app.cycle.Symptom;
import app.update.UpdateClickListener;
import app.ustwo.couples.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DialogActionCallback implements Function0 {
    public final int kind;

    public final DaySheet this$0;

    public final Object data;

    public DialogActionCallback(DaySheet daySheet, Object data, int kind) {
        this.kind = kind;
        this.this$0 = daySheet;
        this.data = data;
    }

    /** A long press on the protected-intimacy tile (kind 0 opens the protection chooser). */
    public final void onLongPress() {
        invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.data;
                DaySheet daySheet = this.this$0;
                // Throws a NullPointerException at once if the sheet reference is null.
                daySheet.getClass();
                Iterable allTypes = ProtectionType.ALL;
                ArrayList filtered = new ArrayList();
                for (Object item : allTypes) {
                    ProtectionType pType = (ProtectionType) item;
                    // NONE and PILL are never offered here; the remaining types keep their order
                    // from ProtectionType.ALL.
                    if (pType == ProtectionType.NONE || pType == ProtectionType.PILL) {
                        continue;
                    }
                    filtered.add(item);
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.log_choose_protection);
                Iterable filteredArrayList = filtered;
                ArrayList labelList = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredArrayList, 10));
                for (Object item : filteredArrayList) {
                    ProtectionType validatedType = (ProtectionType) item;
                    Intrinsics.checkNotNullParameter(validatedType, "p");
                    int resId;
                    // Labels are chosen by ordinal, so this depends on ProtectionType declaring
                    // its constants in this order. An ordinal outside 0 to 6 falls to default and
                    // throws.
                    switch (validatedType.ordinal()) {
                        case 0:
                            resId = R.string.protection_none;
                            break;
                        case 1:
                            resId = R.string.protection_condom;
                            break;
                        case 2:
                            resId = R.string.protection_pill;
                            break;
                        case 3:
                            resId = R.string.protection_iud;
                            break;
                        case 4:
                            resId = R.string.protection_implant;
                            break;
                        case 5:
                            resId = R.string.protection_withdrawal;
                            break;
                        case 6:
                            resId = R.string.protection_other;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    labelList.add(context.getString(resId));
                }
                // Position i of this array labels filtered.get(i), the same list the click handler
                // receives.
                CharSequence[] mappedArray = (CharSequence[]) labelList.toArray(new String[0]);
                UpdateClickListener dialogClick = new UpdateClickListener(daySheet, 3, filtered);
                // Fill the dialog's item list and click handler directly.
                builder.setItems(mappedArray, dialogClick);
                builder.show();

                break;
            case 1:
                Symptom symptom = (Symptom) this.data;

                // The symptom is wrapped in a log-update function and applied through updateLog;
                // the mood branch below works the same way.
                CallbackDispatcher dispatcher = new CallbackDispatcher(7, symptom);
                this.this$0.updateLog(dispatcher);
                break;
            default:
                Mood mood = (Mood) this.data;

                CallbackDispatcher dispatcher2 = new CallbackDispatcher(6, mood);
                this.this$0.updateLog(dispatcher2);
                break;
        }
        return Unit.INSTANCE;
    }
}
