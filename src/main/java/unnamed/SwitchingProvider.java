/*
 * Builds one of two objects on each get call, chosen by the index that the constructor sets. The
 * constructor taking ContextModule and ClientModule sets 0, and get then returns a new
 * SessionManager. The other constructor sets 1, and get returns a new SyncCoordinator. Each call
 * reads all six providers again, and get itself keeps no instance.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchingProvider implements Factory {
    /**
     * Fixed at construction: 0 selects SessionManager, and any other value selects
     * SyncCoordinator.
     */
    public final int index;
    public final ConfigHolder configProvider;
    public final ConfigHolder serviceProvider;
    public final ProviderHolder settingsProvider;
    public final ProviderHolder networkProvider;
    public final ConfigHolder contextProvider;
    public final ConfigHolder clientProvider;

    /**
     * Sets index 1. get reads the settings, network, context, client, config and service slots as
     * store, reader, writer, client, config and executor.
     */
    public SwitchingProvider(ProviderHolder provider, ProviderHolder provider2, ProviderHolder provider3, ProviderHolder provider4, AppContext configHolder, AppContext configHolder2) {
        index = 1;
        settingsProvider = provider;
        networkProvider = provider2;
        contextProvider = provider3;
        clientProvider = provider4;
        configProvider = configHolder;
        serviceProvider = configHolder2;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                Context context = ((ContextModule) contextProvider).getContext();
                ClientHandle clientHandle = ((ClientModule) clientProvider).get();
                EventLogger eventLogger = (EventLogger) settingsProvider.get();
                RequestTracker requestTracker = (RequestTracker) networkProvider.get();
                TaskQueue viewId = TaskQueues.DEFAULT;
                // The default queue must be non-null before the SessionManager is built.
                NullChecks.checkNotNull(viewId);
                TaskQueue taskQueue = (TaskQueue) configProvider.get();
                // Each provider result is cast to the type its slot needs, so a provider wired to
                // the wrong slot fails with ClassCastException.
                ScheduledExecutorService executor = (ScheduledExecutorService) serviceProvider.get();
                return new SessionManager(context, clientHandle, eventLogger, requestTracker, viewId, taskQueue, executor);
            default:
                StateStore stateStore = (StateStore) settingsProvider.get();
                StateReader stateReader = (StateReader) networkProvider.get();
                StateWriter stateWriter = (StateWriter) contextProvider.get();
                SyncClient syncClient = (SyncClient) clientProvider.get();
                SyncConfig syncConfig = (SyncConfig) configProvider.get();
                ExecutorService executor2 = (ExecutorService) serviceProvider.get();
                return new SyncCoordinator(stateStore, stateReader, stateWriter, syncClient, syncConfig, executor2);
        }
    }

    /**
     * Sets index 0. The four plain providers fill the settings, network, config and service slots,
     * which get reads as logger, tracker, task queue and scheduled executor.
     */
    public SwitchingProvider(ContextModule contextModule, ClientModule clientModule, ProviderHolder provider, ProviderHolder provider2, ProviderHolder provider3, ProviderHolder provider4) {
        index = 0;
        contextProvider = contextModule;
        clientProvider = clientModule;
        settingsProvider = provider;
        networkProvider = provider2;
        configProvider = provider3;
        serviceProvider = provider4;
    }
}
