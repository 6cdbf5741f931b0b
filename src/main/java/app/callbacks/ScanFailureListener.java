package app.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ustwo.couples.R;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;

/** A failed code scan (no scanner module, no camera ...): a short message on the pairing screen. */
public final class ScanFailureListener implements OnFailureListener {
    public final Fragment fragment;
    public final View anchor;

    public ScanFailureListener(Fragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void onFailure(Exception e) {
        if (fragment.isAdded()) {
            Snackbar.make(anchor, R.string.error_generic, Snackbar.LENGTH_SHORT).show();
        }
    }
}
