/*
 * Factory that assembles a ServiceBundle from twenty-one providers given at construction. Each
 * provider sits in a final field, and every create call takes one value from each provider in
 * turn, casts it to the type ServiceBundle expects, and hands all of them to the ServiceBundle
 * constructor in that same order. The factory keeps no other state, so whether repeated create
 * calls share objects depends only on what the providers return.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements Factory {
    /**
     * Fields follow the constructor's parameter order, and create reads them in that same order.
     */
    public final ProviderHolder configStoreProvider;
    public final ProviderHolder prefsStoreProvider;
    public final LazyProvider cacheStoreProvider;
    public final ProviderHolder clockSourceProvider;
    public final LazyProvider networkSourceProvider;
    public final LazyProvider executorProvider;
    public final ProviderHolder locationSourceProvider;
    public final ProviderHolder urlResolverProvider;
    public final ProviderHolder authProviderProvider;
    public final ProviderHolder analyticsProvider;
    public final LazyProvider timeSourceProvider;
    public final ProviderHolder errorReporterProvider;
    public final LazyProvider imageCacheProvider;
    public final LazyProvider mapRendererProvider;
    public final LazyProvider routeCacheProvider;
    public final ProviderHolder storageManagerProvider;
    public final ProviderHolder apiClientProvider;
    public final ProviderHolder settingsStoreProvider;
    public final LazyProvider tokenStoreProvider;
    public final ProviderHolder activityReporterProvider;
    public final ProviderHolder dispatcherProvider;

    /**
     * Every parameter has type ProviderHolder, so the compiler cannot catch two swapped arguments;
     * a swap surfaces only when create casts a value to an incompatible type and throws
     * ClassCastException, and goes unnoticed where the two types are compatible.
     */
    public ServiceFactory(ProviderHolder configStoreProvider, ProviderHolder prefsStoreProvider, ProviderHolder cacheStoreProvider, ProviderHolder clockSourceProvider, ProviderHolder networkSourceProvider, ProviderHolder executorProvider, ProviderHolder locationSourceProvider,ProviderHolder urlResolverProvider, ProviderHolder authProviderProvider, ProviderHolder analyticsProvider, ProviderHolder timeSourceProvider, ProviderHolder errorReporterProvider, ProviderHolder imageCacheProvider, ProviderHolder mapRendererProvider, ProviderHolder routeCacheProvider, ProviderHolder storageManagerProvider, ProviderHolder apiClientProvider, ProviderHolder settingsStoreProvider, ProviderHolder tokenStoreProvider, ProviderHolder activityReporterProvider, ProviderHolder dispatcherProvider) {
        this.configStoreProvider = configStoreProvider;
        this.prefsStoreProvider = prefsStoreProvider;
        this.cacheStoreProvider = cacheStoreProvider;
        this.clockSourceProvider = clockSourceProvider;
        this.networkSourceProvider = networkSourceProvider;
        this.executorProvider = executorProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.urlResolverProvider = urlResolverProvider;
        this.authProviderProvider = authProviderProvider;
        this.analyticsProvider = analyticsProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.imageCacheProvider = imageCacheProvider;
        this.mapRendererProvider = mapRendererProvider;
        this.routeCacheProvider = routeCacheProvider;
        this.storageManagerProvider = storageManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.activityReporterProvider = activityReporterProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object create() {
        // A provider returning null passes its cast, so the bundle can receive null in any slot.
        ConfigStore configStore = (ConfigStore) configStoreProvider.get();
        PrefsStore prefsStore = (PrefsStore) prefsStoreProvider.get();
        CacheStore cacheStore = (CacheStore) cacheStoreProvider.get();
        ClockSource clockSource = (ClockSource) clockSourceProvider.get();
        NetworkSource networkSource = (NetworkSource) networkSourceProvider.get();
        // Executor here is java.util.concurrent.Executor, imported at the top.
        Executor executor = (Executor) executorProvider.get();
        LocationSource locationSource = (LocationSource) locationSourceProvider.get();
        UrlResolver urlResolver = (UrlResolver) urlResolverProvider.get();
        AuthProvider authProvider = (AuthProvider) authProviderProvider.get();
        Analytics analytics = (Analytics) analyticsProvider.get();
        TimeSource timeSource = (TimeSource) timeSourceProvider.get();
        ErrorReporter errorReporter = (ErrorReporter) errorReporterProvider.get();
        ImageCache imageCache = (ImageCache) imageCacheProvider.get();
        MapRenderer mapRenderer = (MapRenderer) mapRendererProvider.get();
        RouteCache routeCache = (RouteCache) routeCacheProvider.get();
        StorageManager storageManager = (StorageManager) storageManagerProvider.get();
        ApiClient apiClient = (ApiClient) apiClientProvider.get();
        SettingsStore settingsStore = (SettingsStore) settingsStoreProvider.get();
        TokenStore tokenStore = (TokenStore) tokenStoreProvider.get();
        ActivityReporter activityReporter = (ActivityReporter) activityReporterProvider.get();
        Dispatcher dispatcher = (Dispatcher) dispatcherProvider.get();
        // The values go in field order, which must match the ServiceBundle constructor's parameter
        // order.
        return new ServiceBundle(configStore, prefsStore, cacheStore, clockSource, networkSource, executor, locationSource, urlResolver, authProvider, analytics, timeSource, errorReporter, imageCache, mapRenderer, routeCache, storageManager, apiClient, settingsStore, tokenStore, activityReporter, dispatcher);
    }
}
