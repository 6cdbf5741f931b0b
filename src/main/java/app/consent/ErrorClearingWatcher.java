/*
 * Text watcher for a consent sheet's code field. After each edit it clears the error on the code
 * input layout and re-evaluates the sheet's buttons with the shared flag and ref, so an old error
 * goes away as soon as the user types. The before-change and on-change callbacks do nothing.
 */
package app.consent;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.core3.AppWorker;
import app.databinding.ConsentSheetViews;

public final class ErrorClearingWatcher implements TextWatcher {
    public final ConsentSheetViews layout;
    public final BooleanRef flag;
    public final ObjectRef repository;

    public ErrorClearingWatcher(ConsentSheetViews layout, BooleanRef flag, ObjectRef repository) {
        this.layout = layout;
        this.flag = flag;
        this.repository = repository;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ConsentSheetViews layout = this.layout;
        ((TextInputLayout) layout.codeLayout).setError(null);
        AppWorker.updateButtons(layout, this.flag, this.repository);
    }

    /**
     * Only afterTextChanged is used because it fires once per edit, after the text has been
     * updated.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
