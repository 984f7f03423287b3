/*
 * When run, logs through measurementApp.M that the last upload request was processed, then passes
 * the stored job parameters to c on the service's a field, cast to i6_2.
 */
package app.analytics;

import android.app.job.JobParameters;

import app.analytics.i6_2;
import app.analytics.j6_2;
import app.analytics.n2;

public final class UploadRunnable implements Runnable {
    public final j6_2 service;
    public final n2 measurementApp;
    public final JobParameters jobParams;

    public UploadRunnable(j6_2 service, n2 measurementApp, JobParameters jobParameters) {
        this.service = service;
        this.measurementApp = measurementApp;
        this.jobParams = jobParameters;
    }

    @Override
    public final void run() {
        j6_2 service = this.service;
        n2 measurementApp = this.measurementApp;
        JobParameters jobParameters = this.jobParams;
        // Logging comes first, so the message appears even if c throws.
        measurementApp.M.a("AppMeasurementJobService processed last upload request.");
        ((i6_2) service.a).c(jobParameters);
    }
}
