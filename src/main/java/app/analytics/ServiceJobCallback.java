/*
 * Hooks a service offers: checking a start id, handling an intent and starting a job.
 */
package app.analytics;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceJobCallback {
    boolean isLastStartId(int startId);
    void handleIntent(Intent intent);
    void onStartJob(JobParameters job);
}
