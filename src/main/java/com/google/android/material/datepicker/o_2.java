package com.google.android.material.datepicker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.calendar.CalendarViewModel;
import app.calendar.PlannerFragment;
import app.compat.ViewHelpers;
import app.core3.AppWorker;

import com.ralrotix.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged click listeners of the app's screens (a class of the app that R8 placed in this package); the
 * kind picks the screen's action and target holds what it acts on: 1 the solo home's "link a partner", 2
 * today on the planner, 3 closes the chat's full-screen photo, 5 the full consent text, 6 and 8 run the Function0 they hold (a hero background
 * swatch, a day sheet tile), 13 continue alone, 14 sign out from the profile setup.
 */
public final class o_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public o_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The solo home's "link a partner": the pairing screen again.
                MainActivity main = (MainActivity) ((Fragment) this.target).requireActivity();
                main.pairingOpen = true;
                main.refreshScreen();
                return;
            }
            case 2: {
                CalendarViewModel viewModel = ((PlannerFragment) this.target).getViewModel();
                viewModel.weekModel.selectDate(viewModel.today);
                return;
            }
            case 3:
                ((Dialog) this.target).dismiss();
                return;
            case 5: {
                // The health consent sheet's "read the full consent": the consent text on the web.
                Fragment fragment = (Fragment) ((AppWorker) this.target).primary;
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/consent.html")));
                return;
            }
            case 6:
            case 8:
                ((Function0) this.target).invoke();
                return;
            case 13:
                // The pairing screen's "continue alone" (or, once solo, "back").
                ((MainActivity) this.target).chooseSolo();
                return;
            case 14:
                // Sign out from the profile setup.
                ViewHelpers.getAppComponent((Fragment) this.target).authStore.logout();
                return;
            default:
                throw new IllegalStateException("no click action of kind " + this.kind);
        }
    }
}
