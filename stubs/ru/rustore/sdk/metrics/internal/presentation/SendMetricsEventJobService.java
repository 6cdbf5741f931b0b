// Stand-in for the RuStore metrics SDK's job that sends metrics events
// (ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService, scheduled and finished by
// app/datastore/CompositeTask.java). The metrics servers are not served, so a started job has nothing to send; d
// tells that the system stopped the job.
package ru.rustore.sdk.metrics.internal.presentation;

import android.app.job.JobParameters;
import android.app.job.JobService;

public final class SendMetricsEventJobService extends JobService {
    public boolean d;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        d = true;
        return false;
    }
}
