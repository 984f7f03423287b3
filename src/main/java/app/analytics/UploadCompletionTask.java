/*
 * Runs after an upload request with a given start id. When the service's callback reports that id
 * as the last one, it logs completion twice and passes the intent to the callback's handleIntent;
 * for any other id it does nothing.
 */
package app.analytics;

import android.content.Intent;

public final class UploadCompletionTask implements Runnable {
    public final ServiceHelper service;
    public final int startId;
    public final MeasurementLogger logger;
    public final Intent intent;
    @Override
    public final void run() {
        ServiceHelper service = this.service;
        int i = this.startId;
        MeasurementLogger logger = this.logger;
        Intent intent = this.intent;
        // service.callback is cast to ServiceJobCallback, so a callback of any other type throws
        // ClassCastException here.
        if (((ServiceJobCallback) service.callback).isLastStartId(i)) {
            logger.verbose.logValue("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(i));
            service.getLogger().verbose.log("Completed wakeful intent.");
            ((ServiceJobCallback) service.callback).handleIntent(intent);
        }
    }
    public UploadCompletionTask(ServiceHelper service, int i, MeasurementLogger logger, Intent intent) {
        this.service = service;
        this.startId = i;
        this.logger = logger;
        this.intent = intent;
    }
}
