package app.consent;

import android.content.DialogInterface;

import ga.o_2;
import ga.r_2;
import qa.b1;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final r_2 job;
    public final o_2 flag;
    public final p2.m_2 repository;

    public DismissListener(r_2 job, o_2 flag, p2.m_2 repository) {
        this.job = job;
        this.flag = flag;
        this.repository = repository;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        b1 runningJob = (b1) this.job.b;
        // Whenever the dialog closes, the job stored in job.b, if any, is cancelled.
        if (runningJob != null) {
            runningJob.c(null);
        }
        // repository.e runs only while flag.b is still false.
        if (!this.flag.b) {
            ((fa.a_2) this.repository.e).c();
        }
    }
}
