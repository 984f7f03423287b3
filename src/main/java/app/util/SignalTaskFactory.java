/*
 * Turns a request Bundle into a pending collection of signals. apply builds twelve signal sources
 * from the holder's components, wraps four of them in TimedSignalSource with a scheduler and a
 * delay or timeout value, and orders all twelve into an ImmutableSequence. It hands that sequence,
 * with the context, executor, request context and event logger, to a SignalAggregator. The result
 * is whatever the aggregator's collect returns for the normalised bundle.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

import app.analytics.Checks;
import app.client.ClientConfig;
import app.client.ClientServices;

public final class SignalTaskFactory implements TaskFactory {
    public final ComponentHolder holder;

    public SignalTaskFactory(ComponentHolder holder) {
        this.holder = holder;
    }

    /**
     * Requires obj to be a Bundle (anything else throws ClassCastException) and the holder to
     * supply a non-null context and request info, which are checked again before the sources that
     * use them are built. Most sources are created fresh on each call, while
     * StaticSignalSource.INSTANCE is shared.
     */
    @Override
    public final PendingResult apply(Object obj) throws JSONException {
        ComponentHolder componentHolder = this.holder;
        Bundle bundle = (Bundle) obj;
        Context context = (Context) componentHolder.app.contextHolder.context;
        Checks.checkNotNull(context);
        // This one background executor goes to every source built here that takes an executor, and
        // to the aggregator.
        BackgroundExecutor executor = BackgroundExecutors.DEFAULT;
        Checks.checkNotNull(executor);
        Checks.checkNotNull(componentHolder.request.getInfo());
        AppInfoSignalSource appInfoSource = new AppInfoSignalSource(executor);
        ScheduledExecutorService appInfoScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        // Three sources are wrapped with 0L and only the scheduled source with the configured
        // timeout, so changing the flag affects just that one.
        TimedSignalSource timedAppInfoSource = new TimedSignalSource(appInfoSource, 0L, appInfoScheduler);
        ScheduledExecutorService sourceScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        Checks.checkNotNull((Context) componentHolder.app.contextHolder.context);
        ScheduledSignalSource scheduledSource = new ScheduledSignalSource(sourceScheduler);
        ScheduledExecutorService timeoutScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        FlagDefinition timeoutFlag = Flags.SIGNAL_TIMEOUT;
        // The flag value is unboxed to a long and read on every call, so a changed flag applies
        // from the next request onward.
        long timeout = (Long) ClientConfig.INSTANCE.flagStore.get(timeoutFlag);
        TimedSignalSource timedScheduledSource = new TimedSignalSource(scheduledSource, timeout, timeoutScheduler);
        SignalCollector collector = new SignalCollector();
        Context collectorContext = (Context) componentHolder.app.contextHolder.context;
        Checks.checkNotNull(collectorContext);
        ScheduledExecutorService collectorScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        int requestFlags = componentHolder.request.flags;
        // ContextSignalSource is the only source given the request flags and the SignalCollector
        // created just above.
        ContextSignalSource contextSource = new ContextSignalSource(collector, collectorContext, collectorScheduler, executor, requestFlags);
        ScheduledExecutorService contextScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        TimedSignalSource timedContextSource = new TimedSignalSource(contextSource, 0L, contextScheduler);
        NetworkSignalSource networkSource = new NetworkSignalSource(executor);
        ScheduledExecutorService networkScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        TimedSignalSource timedNetworkSource = new TimedSignalSource(networkSource, 0L, networkScheduler);
        StaticSignalSource staticSource = StaticSignalSource.INSTANCE;
        Checks.checkNotNull((Context) componentHolder.app.contextHolder.context);
        Checks.checkNotNull(componentHolder.request.getInfo());
        LocaleSignalSource localeSource = new LocaleSignalSource(executor);
        // These six go after the first six in the final sequence. Sources 1 and 2 come from
        // factory methods on the holder, and source 4 comes from the app's publisher provider.
        SignalSource[] sources = new SignalSource[6];
        Checks.checkNotNull((Context) componentHolder.app.contextHolder.context);
        sources[0] = new DisplaySignalSource(executor);
        sources[1] = componentHolder.createConsentSignalSource();
        sources[2] = componentHolder.createAdapterSignalSource();
        int unusedRequestFlags = componentHolder.request.flags;
        Checks.checkNotNull((Context) componentHolder.app.contextHolder.context);
        IdentifierClient attestationClient = (IdentifierClient) componentHolder.app.identifierClient.get();
        ScheduledExecutorService attestationScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        Checks.checkNotNull(componentHolder.request.getInfo());
        sources[3] = new AttestationSignalSource(attestationClient, attestationScheduler, executor);
        sources[4] = (SignalSource) componentHolder.app.publisherSignalSource.get();
        Checks.checkNotNull(componentHolder.request.getInfo());
        IdentifierClient appSetClient = (IdentifierClient) componentHolder.app.identifierClient.get();
        ScheduledExecutorService appSetScheduler = (ScheduledExecutorService) componentHolder.app.scheduledExecutor.get();
        sources[5] = new AppSetSignalSource(appSetClient, appSetScheduler, executor);
        int defaultFlags = ImmutableSequence.DEFAULT_FLAGS;
        // Final order: slots 0 to 3 hold the four timed sources, slot 4 the static source, slot 5
        // the locale source, and slots 6 to 11 the six sources above.
        Object[] allSources = new Object[12];
        allSources[0] = timedAppInfoSource;
        allSources[1] = timedScheduledSource;
        allSources[2] = timedContextSource;
        allSources[3] = timedNetworkSource;
        allSources[4] = staticSource;
        allSources[5] = localeSource;
        System.arraycopy(sources, 0, allSources, 6, 6);
        // The count 12 must match the filled array, so adding a source means raising both array
        // sizes and this count.
        ImmutableSequence sequence = ImmutableSequence.fromArray(12, allSources);
        RequestContext requestContext = (RequestContext) componentHolder.requestContext.get();
        EventLogger eventLogger = (EventLogger) componentHolder.app.eventLogger.get();
        SignalAggregator aggregator = new SignalAggregator(context, executor, sequence, requestContext, eventLogger);
        // collect receives the normalised bundle, not obj itself.
        return aggregator.collect(ClientServices.INSTANCE.bundleUtils.normalize(bundle));
    }
}
