package app.consent;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import ga.o_2;
import ga.r_2;
import g4.a_2;

public final class ErrorClearingWatcher implements TextWatcher {
    public final a_2 layout;
    public final o_2 flag;
    public final r_2 repository;

    public ErrorClearingWatcher(a_2 layout, o_2 flag, r_2 repository) {
        this.layout = layout;
        this.flag = flag;
        this.repository = repository;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        a_2 layout = this.layout;
        ((TextInputLayout) layout.e).setError(null);
        p2.m_2.q(layout, this.flag, this.repository);
    }

    /**
     * Only afterTextChanged does anything; the other two callbacks are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
