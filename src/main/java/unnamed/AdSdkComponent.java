/*
 * Builds, once and entirely inside the constructor, the object graph that the ad code draws its
 * services from. Constructor arguments and fields of the passed module are wrapped in small
 * factory and provider objects, which are then combined into ordered lists, string-keyed maps and
 * larger composite factories. Some intermediate providers are stored in public final fields so
 * callers can reach them. A few shared instances (the settings wrapper, the consent provider, the
 * background executor, the timeout config, the binder value and the renderer provider) are passed
 * into many later objects, so those later objects share them. Each object can only receive
 * providers built before it, so the order of statements is what makes the wiring work.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Component for the ad SDK; provides access to core services and dependencies.
 */
public final class AdSdkComponent {

    /**
     * Always refers to the component itself and is assigned before any constructor code runs, so
     * it is non-null even inside the constructor.
     */
    public final AdSdkComponent self = this;
    /**
     * The module passed in; the constructor reads most of its inputs from this module's fields.
     */
    public final ServiceModule module;
    public final ServicesHolder hostServices;
    public final SettingsSource settings;
    public final SchedulerSource scheduler;
    /**
     * The single settings wrapper around the settings source. Dozens of factories below take this
     * same instance, so replacing it changes what all of them read.
     */
    public final SettingsWrapper settingsProvider;
    public final ProviderHolder signalsProvider;
    public final ProviderHolder rendererProvider;
    public final ProviderHolder measurementProvider;
    public final ProviderHolder consentProvider;
    /**
     * Ordered list holding only the default flags provider. It is shared by optionsTriple and
     * optionsValue, which are both entries in the signals list.
     */
    public final ProviderList optionsBundle;
    public final ProviderHolder adRequestProvider;
    public final ProviderHolder networkProvider;
    public final ProviderHolder inAppProvider;
    public final ProviderHolder bannerProvider;
    public final ProviderHolder configProvider;
    /**
     * Built from the logger factory. The same instance is shared by the first-party config factory
     * and the recursive banner factory, so both see the same registered bidders.
     */
    public final BidderRegistry bidderRegistry;
    public final ProviderHolder rendererSwitchProvider;
    public final ProviderHolder topLevelProvider;
    public final ProviderFactory callbackProvider;
    /**
     * Assigned only near the end of the constructor. Earlier uses of the bare name clockSource
     * refer to the ClockSource constructor parameter, which shadows this field.
     */
    public final SimpleProvider clockSource;
    public final ValueProvider trackingProvider;
    public final ProviderFactory pingProvider;
    public final ServiceProvider timerProvider;
    public final ThreadPoolHolder threadPool;
    public final ServiceProvider wrapperProvider;
    public final ValueProvider impressionProvider;
    public final ProviderHolder viewabilityProvider;
    public final ProviderFactory feedbackProvider;
    public final ServiceProvider cookieProvider;
    public final ValueProvider mraidProvider;
    public final ProviderHolder webViewProvider;
    public final ProviderFactory bridgeProvider;
    public final ServiceProvider fileProvider;
    public final SimpleProvider dateProvider;
    public final SimpleProvider uuidProvider;
    public final ServiceProvider sessionProvider;
    public final ProviderHolder sdkConfigProvider;
    public final ProviderHolder adUnitProvider;
    public final ProviderHolder geoProvider;
    public final ProviderHolder deviceProvider;
    public final ProviderHolder localeProvider;
    public final ProviderHolder screenProvider;
    public final ServiceProvider appStateProvider;
    public final SimpleProvider lifecycleLoggerProvider;
    public final ProviderHolder prefsProvider;
    public final ServiceProvider mainThreadProvider;
    public final SimpleProvider networkStatusProvider;
    public final ServiceProvider retryProvider;
    public final CacheProvider cacheProvider;
    public final ProviderFactory stateProvider;
    public final ServiceProvider storageProvider;
    public final SimpleProvider idleProvider;
    public final UrlProvider urlProvider;
    public final ServiceProvider jsonProvider;
    public final SimpleFactory queueProvider;
    public final DispatchProvider dispatchProvider;
    public final ProviderHolder reporterProvider;
    public final SimpleProvider metricsProvider;
    public final SimpleProvider settingsWrapperHolder;

    /**
     * Everything is built eagerly here, and nothing is assigned after the constructor returns. A
     * new provider must be declared after every provider it takes and before every provider that
     * takes it; moving a statement above one of its inputs stops the code from compiling.
     */
    public AdSdkComponent(ServiceModule module,
                          ConfigReader configReader,
                          SchedulerSource scheduler,
                          RegistryHolder registry,
                          ServicesHolder servicesHolder,
                          SettingsSource settingsSource,
                          ClockSource clockSource,
                          PoolFactory poolFactory,
                          LoggerFactory loggerFactory,
                          BinderSource binderSource,
                          ExtensionSource extensionSource) {
        this.module = module;
        this.hostServices = servicesHolder;
        this.settings = settingsSource;
        this.scheduler = scheduler;

        // appContext, executors and handlers come from the module once and are reused as inputs by
        // many factories below.
        AppContext appContext = module.appContext;
        ExecutorHolder executors = module.executors;
        // Shared by contextFactory in the network list and by adConfig in the signals list, so
        // both wrap the same provider.
        ProviderHolder contextSource = ProviderHolder.of(new ContextProvider(appContext, executors, 11));
        SimpleFactory contextFactory = new SimpleFactory(contextSource, 12);
        ValueSupplier appSupplier = new ValueSupplier(appContext, 18);
        ProviderHolder mainScheduler = ProviderHolder.of(Schedulers.MAIN);
        HandlerSource handlers = module.handlerSource;
        SimpleProvider defaultClock = Clocks.DEFAULT;
        // The same argument provider feeds argsComposite, binderValue and the first-party config
        // factory.
        ProviderHolder argsSource = ProviderHolder.of(new ArgsProvider(appContext, appSupplier, handlers, defaultClock, mainScheduler, 8));
        ContextHolder binderHolder = ContextHolder.of(binderSource);
        // Base value for six ProviderFactory instances (binderFactory, binderBannerFactory,
        // binderLoader and the viewability, web view and geo fields). Each one is a separate
        // object built from this value with a different trailing integer.
        ProviderHolder binderValue = ProviderHolder.of(new BinderProvider(argsSource, binderHolder, 1));
        ProviderHolder binderFactory = ProviderHolder.of(new ProviderFactory(binderValue, 10));
        // Has to be assigned before any statement that reads this.settingsProvider. The signals
        // provider on the next line is the first of those statements.
        this.settingsProvider = new SettingsWrapper(settingsSource);
        this.signalsProvider = ProviderHolder.of(new SettingsValueFactory(this.settingsProvider, 2));
        ProviderHolder clientConfig = module.clientConfig;
        SimpleProvider flags = DefaultProviders.FLAGS;
        // One request config is shared by linkedConfig, parsedConfig, adConfig, requestFactory,
        // the first-party component and adLoader. Every path that reads the request config
        // therefore uses this single instance.
        ProviderHolder requestConfig = ProviderHolder.of(new RequestConfigFactory(appContext, clientConfig, executors,
                this.settingsProvider, this.signalsProvider, flags, module.hostProvider, module.appKey));
        // Casting clientConfig to InstanceSource selects the constructor overload that takes
        // InstanceSource. linkedConfig is later reused by configFactory, linkedConfigFactory and
        // the device provider field.
        ProviderHolder linkedConfig = ProviderHolder.of(new LinkedProviderFactory(requestConfig, (InstanceSource) clientConfig, 11));
        ProviderHolder configFactory = ProviderHolder.of(new ProviderFactory(linkedConfig, 16));
        // This renderer provider is the base of many ProviderFactory and SimpleFactory instances
        // further down. Each of those passes a different trailing integer and is a distinct
        // object.
        this.rendererProvider = ProviderHolder.of(new ContextProvider(module.bundleStore, module.contextHolder, 4));
        ProviderFactory rendererFactory = new ProviderFactory(this.rendererProvider, 23);
        ServiceProvider servicesValue = new ServiceProvider(servicesHolder, 2);
        ProviderHolder screenSize = module.screenSize;
        this.measurementProvider = ProviderHolder.of(new MeasurementFactory(screenSize, this.settingsProvider, this.signalsProvider));
        SimpleFactory measurementFactory = new SimpleFactory(this.measurementProvider, 3);
        ProviderHolder signalSource = ProviderHolder.of(SignalSources.DEFAULT);
        ProviderHolder rendererSource = ProviderHolder.of(RendererSources.DEFAULT);
        int defaultSize = ProviderMap.DEFAULT_SIZE;

        // Providers keyed by kind
        LinkedHashMap kindMap = MapUtils.createMap(2);
        // LinkedHashMap keeps insertion order, so SIGNALS stays ahead of RENDERER in the
        // ProviderMap built from this map.
        kindMap.put(ProviderKind.SIGNALS, signalSource);
        kindMap.put(ProviderKind.RENDERER, rendererSource);
        ProviderMap kindProviders = new ProviderMap(kindMap);
        // Joins the argument provider with the kind-keyed map. The result is wrapped and added to
        // the signal builder as a collection contribution.
        CompositeFactory argsComposite = new CompositeFactory(argsSource, kindProviders, 20);
        ProviderHolder argsWrapper = ProviderHolder.of(new WrappingFactory(18, argsComposite));

        // In every list builder in this constructor, the first argument equals the number of add
        // calls that follow and the second equals the number of addCollection calls. Here that is
        // 2 and 0. Keep both numbers in step when entries are added or removed.
        ProviderListBuilder parserBuilder = ProviderList.builder(2, 0);
        parserBuilder.add(DataProvider.PARSER);
        parserBuilder.add(ScheduleParser.DEFAULT);
        ProviderList parsers = parserBuilder.build();
        ProviderHolder timeouts = module.timeouts;
        // The parser list and the module's timeouts are layered over requestConfig, so
        // parsedConfig depends on requestConfig being built first.
        ProviderHolder parsedConfig = ProviderHolder.of(new ConfigProvider(requestConfig, parsers, timeouts));
        ProviderHolder parsedFactory = ProviderHolder.of(new ProviderFactory(parsedConfig, 19));
        SimpleFactory rendererValue = new SimpleFactory(this.rendererProvider, 0);
        ProviderHolder baseDefaults = ProviderHolder.of(BaseProviders.DEFAULT);
        ValueSupplier deviceSupplier = new ValueSupplier(appContext, 22);
        // deviceComposite feeds configComposite here and is passed again, as a separate argument,
        // to adManagerArgs later.
        CompositeFactory deviceComposite = new CompositeFactory(deviceSupplier, module.deviceId, 25);
        ConfigHolder configHolder = module.configHolder;
        CompositeFactory configComposite = new CompositeFactory(deviceComposite, configHolder, 27);
        CompositeFactory defaultsComposite = new CompositeFactory(baseDefaults, configComposite, 28);
        ProviderHolder defaultsWrapper = ProviderHolder.of(new WrappingFactory(20, defaultsComposite));
        // Two plain entries (parsedFactory and defaultsWrapper) and two collection entries
        // (argsWrapper and rendererValue) match the arguments 2 and 2.
        ProviderListBuilder signalBuilder = ProviderList.builder(2, 2);
        signalBuilder.addCollection(argsWrapper);
        signalBuilder.add(parsedFactory);
        signalBuilder.addCollection(rendererValue);
        signalBuilder.add(defaultsWrapper);
        ProviderList signalList = signalBuilder.build();
        // The built list goes into a set-backed factory. The next statement binds that factory to
        // the module's executor provider.
        SetBackedFactory signalSet = new SetBackedFactory(signalList, 25);
        ProviderHolder executor = module.executorProvider;
        // signalTasks is shared by consentPair, adManager, rtbBanner, thirdPartyBanner,
        // customRenderer, adLoader and the top-level provider, so all of them draw from the same
        // set.
        ProviderHolder signalTasks = ProviderHolder.of(new ExecutorBoundFactory(executor, signalSet));
        // The consent provider combines the raw settings source with the app context. It is reused
        // by about ten later factories, including cookieValue, componentBinder and the first-party
        // and third-party renderers.
        this.consentProvider = ProviderHolder.of(new CompositeFactory(settingsSource, appContext, 9));
        ProviderHolder consentPair = ProviderHolder.of(new PairFactory(signalTasks, this.consentProvider, 11));
        // readerWrapper is the only place configReader enters the graph. It is reused by
        // readerTriple, optionsTriple and the recursive banner factory.
        WrappingFactory readerWrapper = new WrappingFactory(2, configReader);
        TripleFactory readerTriple = new TripleFactory(appContext, this.settingsProvider, readerWrapper, 14);
        // Each task built in this block pairs a value factory with the shared executor, and each
        // is added to the large signals list further down.
        CompositeFactory readerTask = new CompositeFactory(readerTriple, executor, 3);
        SettingsValueFactory settingsValue = new SettingsValueFactory(this.settingsProvider, 3);
        CompositeFactory settingsTask = new CompositeFactory(settingsValue, executor, 4);
        ProviderListBuilder optionsBuilder = ProviderList.builder(1, 0);
        optionsBuilder.add(flags);
        this.optionsBundle = optionsBuilder.build();
        TripleFactory optionsTriple = new TripleFactory(readerWrapper, this.consentProvider, this.optionsBundle, 26);
        CompositeFactory optionsTask = new CompositeFactory(optionsTriple, executor, 5);

        // Signal sources, mostly bound to the background executor
        ProviderHolder sessionId = module.sessionId;
        ProviderHolder appVersion = module.appVersion;
        // The session chain reads the module's session id and app version through the settings
        // wrapper, then goes onto the executor as sessionTask.
        ConfigChainFactory sessionChain = new ConfigChainFactory(sessionId, this.settingsProvider, appContext, appVersion);
        ExecutorBoundFactory sessionTask = new ExecutorBoundFactory(sessionChain, executor, 0);
        SingleArgFactory appValue = new SingleArgFactory(appContext, 5);
        ExecutorBoundFactory appValueTask = new ExecutorBoundFactory(appValue, executor, 10);
        ProviderHolder eventQueue = module.eventQueue;
        CombinedFactory reporting = new CombinedFactory(eventQueue, module.reporterOptions, module.metrics, 1);
        ExecutorBoundFactory reportingTask = new ExecutorBoundFactory(reporting, executor, 1);
        SingleArgFactory appInfoValue = new SingleArgFactory(appContext, 1);
        ExecutorBoundFactory appInfoTask = new ExecutorBoundFactory(appInfoValue, executor, 5);
        // resources comes from the SDK config and ad unit providers in the module; the geo and
        // device providers are combined with it on the next line.
        ResourceFactory resources = new ResourceFactory(module.sdkConfig, module.adUnit, appContext);
        ProviderHolder device = module.device;
        CombinedFactory resourceSignal = new CombinedFactory(resources, module.geo, device, 5);
        ContextFactory contextValue = new ContextFactory(appContext);
        // Each TimedFactory here takes a value factory, a module provider, the shared device
        // provider and the executor, plus a trailing integer. The integer differs between
        // instances: 2, 4, 5, 0, 1 and 3 for the locale, screen, lifecycle, state, JSON and queue
        // signals.
        TimedFactory localeSignal = new TimedFactory(contextValue, module.locale, device, executor, 2);
        AppInfoFactory appInfo = new AppInfoFactory(appContext, handlers, module.appInfo);
        TimedFactory screenSignal = new TimedFactory(appInfo, module.screen, device, executor, 4);
        ContextProvider sessionSignal = new ContextProvider(sessionId, executor, 8);
        DeviceInfoFactory deviceInfo = new DeviceInfoFactory(appContext);
        TimedFactory lifecycleSignal = new TimedFactory(deviceInfo, module.lifecycle, device, executor, 5);
        ContextProvider prefsSignal = new ContextProvider(module.prefs, executor, 7);
        CombinedFactory mainThreadSignal = new CombinedFactory(module.mainThread, device, executor, 4);
        SingleArgFactory networkValue = new SingleArgFactory(module.network, 6);
        ExecutorBoundFactory networkSignal = new ExecutorBoundFactory(networkValue, executor, 11);
        ProviderHolder cache = module.cache;
        ContextProvider cacheValue = new ContextProvider(cache, appContext, 9);
        ExecutorBoundFactory cacheSignal = new ExecutorBoundFactory(cacheValue, executor, 13);
        SingleArgFactory executorSignal = new SingleArgFactory(executor, 0);
        ProviderHolder retry = module.retry;
        SingleArgFactory retryValue = new SingleArgFactory(retry, 4);
        ExecutorBoundFactory retrySignal = new ExecutorBoundFactory(retryValue, executor, 9);
        VersionFactory versionValue = new VersionFactory(appVersion);
        TimedFactory stateSignal = new TimedFactory(versionValue, module.state, device, executor, 0);
        SingleArgFactory appDetails = new SingleArgFactory(appContext, 7);
        ExecutorBoundFactory appDetailsSignal = new ExecutorBoundFactory(appDetails, executor, 14);
        ContextHolder extensionHolder = ContextHolder.of(extensionSource);
        HolderFactory extensionValue = new HolderFactory(extensionHolder, 2);
        ExecutorBoundFactory extensionSignal = new ExecutorBoundFactory(extensionValue, executor, 3);
        SettingsFactory idleSettings = new SettingsFactory(module.idle, this.settingsProvider, flags, 2);
        ExecutorBoundFactory idleSignal = new ExecutorBoundFactory(idleSettings, executor, 4);
        // executorValues is added as a collection rather than a plain entry, which is why the
        // signals builder's second argument counts it.
        ValueSupplier executorValues = new ValueSupplier(executor, 29);
        SingleArgFactory screenValue = new SingleArgFactory(screenSize, 3);
        ExecutorBoundFactory screenSizeSignal = new ExecutorBoundFactory(screenValue, executor, 8);
        SettingsValueFactory settingsSnapshot = new SettingsValueFactory(this.settingsProvider, 4);
        ExecutorBoundFactory settingsSignal = new ExecutorBoundFactory(settingsSnapshot, executor, 7);
        // Pairs the settings wrapper with the module's URL provider; urlSignal then binds the pair
        // to the executor through a CompositeFactory, not an ExecutorBoundFactory.
        SettingsPairFactory urlSettings = new SettingsPairFactory(this.settingsProvider, module.url, 1);
        CompositeFactory urlSignal = new CompositeFactory(urlSettings, executor, 29);
        ContextInfoFactory contextInfo = new ContextInfoFactory(appContext);
        CombinedFactory storageSignal = new CombinedFactory(contextInfo, module.storage, device, 3);
        SettingsFactory handlerSettings = new SettingsFactory(appContext, this.settingsProvider, handlers, 4);
        ExecutorBoundFactory handlerSignal = new ExecutorBoundFactory(handlerSettings, executor, 12);
        HandlerFactory handlerValue = new HandlerFactory(handlers);
        TimedFactory jsonSignal = new TimedFactory(handlerValue, module.json, device, executor, 1);
        SingleArgFactory appSnapshot = new SingleArgFactory(appContext, 2);
        // Added to the signals list with addCollection, so it is the second of the two collection
        // entries counted by that builder.
        ExecutorBoundFactory appSnapshotSignal = new ExecutorBoundFactory(appSnapshot, appContext, 6);
        StorageFactory dispatchStorage = new StorageFactory(appContext, module.dispatch);
        TimedFactory queueSignal = new TimedFactory(dispatchStorage, module.queue, device, executor, 3);
        ValueSupplier appValues = new ValueSupplier(appContext, 28);
        ExecutorBoundFactory appValuesSignal = new ExecutorBoundFactory(appValues, executor, 2);
        // The timeout settings are linked back to the module's timeouts to form timeoutConfig.
        // timeoutConfig then serves as the base for timeoutValue, adConfig, the banner and loader
        // timeouts, and five ValueProvider fields at the end.
        ProviderHolder timeoutSettings = ProviderHolder.of(new SettingsFactory(timeouts, executors, this.settingsProvider));
        ProviderHolder timeoutConfig = ProviderHolder.of(new LinkedProviderFactory((InstanceSource) timeouts, timeoutSettings, 1));
        LinkedValueFactory timeoutValue = new LinkedValueFactory(timeoutConfig, 13);
        ProviderHolder storageDir = module.storageDir;
        // adConfig collects the timeout value and config, the reporter, contextSource,
        // requestConfig, the metrics provider and the storage directory into one signals-list
        // entry.
        AdConfigFactory adConfig = new AdConfigFactory(appContext, timeoutValue, module.reporter, timeoutConfig, contextSource,
                this.settingsProvider, requestConfig, module.metricsProvider, storageDir);
        SettingsFactory storageSettings = new SettingsFactory(timeouts, this.settingsProvider, storageDir, 1);
        ValueSupplier optionsValue = new ValueSupplier(this.optionsBundle, 27);
        SettingsSourceFactory settingsReader = new SettingsSourceFactory(settingsSource, 0);
        WrappingFactory settingsReaderWrapper = new WrappingFactory(21, settingsReader);
        HolderFactory binderValueFactory = new HolderFactory(binderHolder, 3);
        SettingsPairFactory executorSettings = new SettingsPairFactory(this.settingsProvider, executors, 2);
        // hostChain is cast-linked to the executor as hostTask; the cast picks the InstanceSource
        // overload of LinkedProviderFactory.
        ProviderHolder hostChain = ProviderHolder.of(new ConfigChainFactory(module.hostProvider, appContext, this.settingsProvider, storageDir));
        LinkedProviderFactory hostTask = new LinkedProviderFactory(hostChain, (InstanceSource) executor, 13);
        ProviderHolder eventValues = ProviderHolder.of(new ValueSupplier(eventQueue, 25));
        // trackingConfig reuses eventValues and eventQueue, which are also joined into eventLinked
        // for the RTB banner renderer.
        RequestConfigFactory trackingConfig = new RequestConfigFactory(executor, flags, module.tracking, this.consentProvider,
                this.settingsProvider, eventValues, eventQueue, module.viewability);
        SimpleFactory signalsValue = new SimpleFactory(this.signalsProvider, 10);
        CombinedFactory versionSignal = new CombinedFactory(appContext, appVersion, executor, 2);
        ValueSupplier topicsSupplier = new ValueSupplier(appContext, 24);
        NetworkFactory configNetwork = new NetworkFactory(configHolder, appContext, executor, topicsSupplier, this.settingsProvider, handlers, 6);
        // With 42 plain and 2 collection entries, the list keeps the exact order of the calls
        // below. Adding a signal means adding one call and raising the matching builder argument.
        ProviderListBuilder signalsBuilder = ProviderList.builder(42, 2);
        signalsBuilder.add(readerTask);
        signalsBuilder.add(settingsTask);
        signalsBuilder.add(optionsTask);
        signalsBuilder.add(sessionTask);
        signalsBuilder.add(appValueTask);
        signalsBuilder.add(reportingTask);
        signalsBuilder.add(appInfoTask);
        signalsBuilder.add(resourceSignal);
        signalsBuilder.add(localeSignal);
        signalsBuilder.add(screenSignal);
        signalsBuilder.add(sessionSignal);
        signalsBuilder.add(lifecycleSignal);
        signalsBuilder.add(prefsSignal);
        signalsBuilder.add(mainThreadSignal);
        signalsBuilder.add(networkSignal);
        signalsBuilder.add(cacheSignal);
        signalsBuilder.add(executorSignal);
        signalsBuilder.add(retrySignal);
        signalsBuilder.add(stateSignal);
        signalsBuilder.add(appDetailsSignal);
        signalsBuilder.add(extensionSignal);
        signalsBuilder.add(idleSignal);
        signalsBuilder.addCollection(executorValues);
        signalsBuilder.add(screenSizeSignal);
        signalsBuilder.add(settingsSignal);
        signalsBuilder.add(urlSignal);
        signalsBuilder.add(storageSignal);
        signalsBuilder.add(handlerSignal);
        signalsBuilder.add(jsonSignal);
        signalsBuilder.addCollection(appSnapshotSignal);
        signalsBuilder.add(queueSignal);
        signalsBuilder.add(appValuesSignal);
        signalsBuilder.add(adConfig);
        signalsBuilder.add(storageSettings);
        signalsBuilder.add(optionsValue);
        signalsBuilder.add(settingsReaderWrapper);
        signalsBuilder.add(binderValueFactory);
        signalsBuilder.add(executorSettings);
        signalsBuilder.add(hostTask);
        // module.bridge goes into the list as it is, without a wrapping factory.
        signalsBuilder.add(module.bridge);
        signalsBuilder.add(trackingConfig);
        signalsBuilder.add(signalsValue);
        signalsBuilder.add(versionSignal);
        signalsBuilder.add(configNetwork);
        ProviderList signals = signalsBuilder.build();

        // The ad request provider comes from the module's web view provider. It is shared by
        // signalConfig, requestFactory, configProvider, networkConfig and adLoader.
        this.adRequestProvider = ProviderHolder.of(new SingleArgFactory(module.webView, 12));
        // The signals list gets its app context and ad request provider here. signalConfig is then
        // handed to adManager.
        ConfigProvider signalConfig = new ConfigProvider(appContext, signals, this.adRequestProvider);
        // metricsConfig also supplies the ad unit provider field at the end of the constructor,
        // with a different trailing integer.
        ProviderHolder metricsConfig = ProviderHolder.of(new BannerRendererFactory(timeouts, module.metricsProvider,
                this.settingsProvider, this.signalsProvider, 6));
        ProviderHolder metricsValue = ProviderHolder.of(new ValueProvider(metricsConfig, 22));
        ProviderListBuilder metricsBuilder = ProviderList.builder(0, 1);
        metricsBuilder.addCollection(metricsValue);
        ProviderList metricsList = metricsBuilder.build();
        ProviderHolder metricsSet = ProviderHolder.of(new SetBackedFactory(metricsList, 16));
        // The casts select the InstanceSource overload. The same adManager object is passed into
        // adManagerArgs and, separately, straight into the top-level provider.
        AdManagerFactory adManager = new AdManagerFactory(signalTasks, (InstanceSource) handlers, (InstanceSource) module.sdkConfig,
                appSupplier, (InstanceSource) module.adUnit, consentPair, (InstanceSource) configHolder, mainScheduler,
                signalConfig, this.settingsProvider, metricsSet);
        ArgsProvider adManagerArgs = new ArgsProvider(appContext, adManager, baseDefaults, deviceComposite, configHolder, 10);
        ProviderHolder adManagerValue = ProviderHolder.of(new CompositeFactory(adManagerArgs, configHolder, 26));
        ProviderHolder adManagerFactory = ProviderHolder.of(new SimpleFactory(adManagerValue, 8));
        // Counts 5 and 2 match contextFactory, binderFactory, configFactory, measurementFactory
        // and adManagerFactory, plus the two collection entries for the renderer and services.
        ProviderListBuilder networkBuilder = ProviderList.builder(5, 2);
        networkBuilder.add(contextFactory);
        networkBuilder.add(binderFactory);
        networkBuilder.add(configFactory);
        networkBuilder.addCollection(rendererFactory);
        networkBuilder.addCollection(servicesValue);
        networkBuilder.add(measurementFactory);
        networkBuilder.add(adManagerFactory);
        ProviderList networkList = networkBuilder.build();
        // The network list is joined with the host services holder. The result is stored as a
        // field and passed into adLoader.
        this.networkProvider = ProviderHolder.of(new CompositeFactory(servicesHolder, networkList, 10));

        ValueProvider bannerTimeout = new ValueProvider(timeoutConfig, 19);
        ProviderHolder binderBannerFactory = ProviderHolder.of(new ProviderFactory(binderValue, 14));
        ProviderHolder componentValue = ProviderHolder.of(new ComponentFactory(appContext, this.settingsProvider, handlers,
                configHolder, module.reporterOptions, module.webView, screenSize));
        ProviderHolder componentLinked = ProviderHolder.of(new LinkedValueFactory(componentValue, 10));
        ProviderHolder feedbackValues = ProviderHolder.of(new ValueSupplier(module.feedback, 14));
        ProviderHolder linkedConfigFactory = ProviderHolder.of(new ProviderFactory(linkedConfig, 15));
        ProviderFactory rendererBannerFactory = new ProviderFactory(this.rendererProvider, 26);
        ServiceProvider bannerServices = new ServiceProvider(servicesHolder, 11);
        SimpleFactory measurementBanner = new SimpleFactory(this.measurementProvider, 2);
        ContextProvider cacheContext = new ContextProvider(appContext, cache, 6);
        ProviderHolder cacheWrapper = ProviderHolder.of(new WrappingFactory(19, cacheContext));
        ProviderHolder mraid = module.mraid;
        ProviderHolder mraidContext = ProviderHolder.of(new ContextProvider(appContext, mraid, 5));
        ProviderHolder mraidFactory = ProviderHolder.of(new SimpleFactory(mraidContext, 5));
        ProviderHolder loggerValue = ProviderHolder.of(new LoggerProvider(loggerFactory, 0));
        // Counts 9 and 2 match the nine add calls and the two addCollection calls, the renderer
        // banner factory and the banner services.
        ProviderListBuilder bannerBuilder = ProviderList.builder(9, 2);
        bannerBuilder.add(bannerTimeout);
        bannerBuilder.add(binderBannerFactory);
        bannerBuilder.add(componentLinked);
        bannerBuilder.add(feedbackValues);
        bannerBuilder.add(linkedConfigFactory);
        bannerBuilder.addCollection(rendererBannerFactory);
        bannerBuilder.addCollection(bannerServices);
        bannerBuilder.add(measurementBanner);
        bannerBuilder.add(cacheWrapper);
        bannerBuilder.add(mraidFactory);
        bannerBuilder.add(loggerValue);
        ProviderList bannerList = bannerBuilder.build();
        // bannerSet is shared by requestFactory and networkBanner, so both use one set built from
        // this banner list.
        SetBackedFactory bannerSet = new SetBackedFactory(bannerList, 11);
        // requestFactory combines the context holder, settings, flags, the ad request provider,
        // requestConfig, the executor, the impressions provider and bannerSet. It is the first
        // argument of the top-level provider.
        RecursiveRendererFactory requestFactory = new RecursiveRendererFactory(module.contextHolder, appContext, handlers,
                this.settingsProvider, flags, this.adRequestProvider, requestConfig, executor, module.impressions, bannerSet);

        // Settings handlers keyed by name
        ValueSupplier npaValue = new ValueSupplier(module.measurementHolder, 9);
        ValueSupplier inspectorServerValue = new ValueSupplier(screenSize, 4);
        ValueSupplier deviceTierValue = new ValueSupplier(module.appKey, 7);
        // Keys are matched as exact strings, so a lookup must use the same case, for example
        // "SetDeviceTier" with a capital S. builder(3) matches the three put calls.
        MapBuilder settingsMapBuilder = ProviderMap.builder(3);
        settingsMapBuilder.put("setAppMeasurementNPA", npaValue);
        settingsMapBuilder.put("setInspectorServerData", inspectorServerValue);
        settingsMapBuilder.put("SetDeviceTier", deviceTierValue);
        ProviderMap settingsMap = settingsMapBuilder.build();
        ValueProvider cookieValue = new ValueProvider(this.consentProvider, 5);
        ValueSupplier renderInBrowserValue = new ValueSupplier(retry, 8);
        ProviderHolder urlOptOut = ProviderHolder.of(new ValueSupplier(configHolder, 1));
        ValueSupplier verticalOptOut = new ValueSupplier(configHolder, 2);
        ValueSupplier consentConfig = new ValueSupplier(appContext, 5);
        ValueSupplier inspectorGesture = new ValueSupplier(screenSize, 3);
        ValueSupplier testMode = new ValueSupplier(screenSize, 11);
        // Unlike its neighbours, this entry is a lazy provider over a shared default instance
        // rather than a ValueSupplier over a module provider.
        InstanceSource privacyConsent = LazyProviders.of(ConsentDefaults.INSTANCE);
        WrappingFactory topicsValue = new WrappingFactory(1, topicsSupplier);
        ValueSupplier inflightLimit = new ValueSupplier(configHolder, 10);
        ValueSupplier queueCapacity = new ValueSupplier(configHolder, 6);
        // builder(11) matches the eleven put calls below; keep the two in step.
        MapBuilder adSettingsBuilder = ProviderMap.builder(11);
        adSettingsBuilder.put("setCookie", cookieValue);
        adSettingsBuilder.put("setRenderInBrowser", renderInBrowserValue);
        adSettingsBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        adSettingsBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        adSettingsBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        adSettingsBuilder.put("setInspectorGesture", inspectorGesture);
        adSettingsBuilder.put("setTestMode", testMode);
        adSettingsBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        adSettingsBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsValue);
        adSettingsBuilder.put("setZenithTotalInflightAdLimit", inflightLimit);
        adSettingsBuilder.put("setZenithDefaultQueueCapacity", queueCapacity);
        ProviderMap adSettingsMap = adSettingsBuilder.build();
        // Both string-keyed maps are joined into one factory, which is passed to the top-level
        // provider.
        CompositeFactory settingsMaps = new CompositeFactory(settingsMap, adSettingsMap, 1);

        // Joins the module's cookie and file providers with the MRAID provider for use in
        // impressionConfig.
        CombinedFactory cookieFiles = new CombinedFactory(module.cookies, module.files, mraid, 0);
        this.inAppProvider = ProviderHolder.of(new CompositeFactory(settingsSource, this.signalsProvider, 8));
        // clockSource here is the ClockSource constructor parameter, not the field of the same
        // name, which is still unassigned at this point. impressionConfig is reused by
        // recursiveBanner, rendererChain and adLoader.
        ProviderHolder impressionConfig = ProviderHolder.of(new ArgsProvider(clockSource, timeouts, cookieFiles,
                this.inAppProvider, module.impressions, 14));
        SettingsSourceFactory bannerSettings = new SettingsSourceFactory(settingsSource, 1);
        ProviderHolder uiDefaults = ProviderHolder.of(UiDefaults.DEFAULT);
        // bannerProvider takes impressionConfig, so impressionConfig has to be built first. The
        // banner provider is then passed to rendererChain and adLoader.
        this.bannerProvider = ProviderHolder.of(new AdConfigFactory(impressionConfig, handlers, timeoutValue, module.reporter,
                appContext, bannerSettings, uiDefaults, timeouts, module.hostProvider));
        // The holder receives this component while the fields assigned further down are still
        // null. Those fields become non-null only as the remaining statements run.
        ContextHolder componentHolder = ContextHolder.ofInstance(this);
        BinderProvider componentBinder = new BinderProvider(this.consentProvider, componentHolder, 4);
        LinkedProviderFactory eventLinked = new LinkedProviderFactory(eventValues, (InstanceSource) eventQueue, 12);
        ProviderHolder rtbRenderer = module.rtbRenderer;
        // The RTB banner renderer combines signalTasks, the module's RTB renderer, the component
        // binder and the linked event values.
        BannerRendererFactory rtbBanner = new BannerRendererFactory(signalTasks, rtbRenderer, componentBinder, eventLinked, 4);
        this.configProvider = ProviderHolder.of(new CookieFactory(appContext, executor, this.adRequestProvider));
        this.bidderRegistry = new BidderRegistry(loggerFactory);
        // Takes the bidder registry, so the registry has to be built before it. The same registry
        // object reaches recursiveBanner.
        ProviderHolder firstPartyConfig = ProviderHolder.of(new AdManagerFactory(this.consentProvider, module.hostProvider,
                this.configProvider, handlers, module.features, argsSource, this.bidderRegistry, module.dates, module.uuids,
                mraid, module.sessions));
        ProviderHolder firstPartyMeasurement = ProviderHolder.of(new MeasurementFactory(this.consentProvider, handlers, this.settingsProvider));
        ProviderHolder contextProvider = module.contextProvider;
        ComponentFactory firstPartyComponent = new ComponentFactory(componentHolder, this.consentProvider, contextProvider,
                firstPartyConfig, this.settingsProvider, firstPartyMeasurement, requestConfig);
        WrappingFactory firstPartyBanner = new WrappingFactory(6, firstPartyComponent);
        SettingsSourceFactory recursiveSettings = new SettingsSourceFactory(settingsSource, 2);
        PoolProviderFactory recursivePool = new PoolProviderFactory(poolFactory, 1);
        ServiceProvider recursiveServices = new ServiceProvider(servicesHolder, 14);
        WrappingFactory schedulerWrapper = new WrappingFactory(10, scheduler);
        ProviderHolder recursiveLogger = ProviderHolder.of(new LoggerProvider(loggerFactory, 1));
        // The recursive banner gets the shared registry, readerWrapper, impressionConfig and
        // inAppProvider, plus its own settings, pool, services, scheduler wrapper and logger.
        RecursiveRendererFactory recursiveBanner = new RecursiveRendererFactory(module.contextHolder, recursiveSettings,
                recursivePool, recursiveServices, schedulerWrapper, this.bidderRegistry, readerWrapper, recursiveLogger,
                impressionConfig, this.inAppProvider);
        ThirdPartyFactory thirdParty = new ThirdPartyFactory(this.consentProvider, componentHolder, contextProvider, 0);
        BannerRendererFactory thirdPartyBanner = new BannerRendererFactory(signalTasks, rtbRenderer, module.thirdPartyRenderer, thirdParty, 14);
        // The switcher combines the recursive and third-party banners. Both are also registered
        // under their own names in the renderer map, so they are reachable directly as well as
        // through the switcher.
        CompositeFactory rendererSwitcher = new CompositeFactory(recursiveBanner, thirdPartyBanner, 6);
        PoolProviderFactory customPool = new PoolProviderFactory(poolFactory, 0);
        ArgsProvider customRenderer = new ArgsProvider(this.consentProvider, componentHolder, signalTasks, rtbRenderer, customPool);

        // Renderers keyed by name
        MapBuilder rendererBuilder = ProviderMap.builder(6);
        // builder(6) matches the six names below. Renderer lookups go by these exact strings.
        rendererBuilder.put("RtbRendererBanner", rtbBanner);
        rendererBuilder.put("FirstPartyRendererBanner", firstPartyBanner);
        rendererBuilder.put("RecursiveRendererSwitcher", rendererSwitcher);
        rendererBuilder.put("ThirdPartyRendererBanner", thirdPartyBanner);
        rendererBuilder.put("CustomRenderer", customRenderer);
        rendererBuilder.put("RecursiveRendererBanner", recursiveBanner);
        ProviderMap renderers = rendererBuilder.build();
        // The wrapped renderer map is stored as a field and passed to rendererChain and adLoader,
        // so all three share the same name-to-renderer table.
        this.rendererSwitchProvider = ProviderHolder.of(new WrappingFactory(8, renderers));
        // rendererChain uses the executor, the renderer switch, impressionConfig and
        // bannerProvider. It is then passed as an input to adLoader.
        RendererChainFactory rendererChain = new RendererChainFactory(executor, this.rendererSwitchProvider, impressionConfig, this.bannerProvider);
        AdLoaderFactory adLoader = new AdLoaderFactory(appContext, signalTasks, impressionConfig, this.networkProvider,
                this.bannerProvider, module.impressions, this.rendererSwitchProvider, executor, this.inAppProvider,
                this.adRequestProvider, rendererChain, requestConfig);
        ValueProvider loaderTimeout = new ValueProvider(timeoutConfig, 20);
        ProviderHolder binderLoader = ProviderHolder.of(new ProviderFactory(binderValue, 12));
        ProviderListBuilder loaderBuilder = ProviderList.builder(2, 0);
        loaderBuilder.add(loaderTimeout);
        loaderBuilder.add(binderLoader);
        ProviderList loaderList = loaderBuilder.build();
        // The loader set holds the loader timeout and binder values and is handed to the top-level
        // provider.
        ProviderHolder loaderSet = ProviderHolder.of(new SetBackedFactory(loaderList, 15));
        // The holder is created with null, not with an instance, and goes only to the top-level
        // provider.
        ContextHolder emptyHolder = ContextHolder.of(null);
        ValueSupplier appDefaults = new ValueSupplier(appContext, 20);
        ValueSupplier keyValue = new ValueSupplier(module.keyHolder, 21);
        // The casts select the InstanceSource overload. clientArgs feeds both clientDefaults and
        // consentArgs.
        ArgsProvider clientArgs = new ArgsProvider((InstanceSource) appContext, (InstanceSource) module.clientHolder,
                (InstanceSource) keyValue, (InstanceSource) module.clientOptions, (InstanceSource) module.webView, 9);
        CompositeFactory clientDefaults = new CompositeFactory(appDefaults, clientArgs, 24);
        SimpleFactory consentValue = new SimpleFactory(this.consentProvider, 7);
        CompositeFactory consentArgs = new CompositeFactory(consentValue, clientArgs, 22);
        NetworkFactory networkConfig = new NetworkFactory(appContext, this.settingsProvider, consentArgs, executor,
                baseDefaults, this.adRequestProvider);
        // A single entry under the exact key "Network"; networkBanner joins this named map with
        // bannerSet.
        LinkedHashMap networkMap = MapUtils.createMap(1);
        networkMap.put("Network", networkConfig);
        NamedProviderMap namedNetwork = new NamedProviderMap(networkMap);
        CompositeFactory networkBanner = new CompositeFactory(namedNetwork, bannerSet, 23);
        // Top of the graph: combines the request factory, the settings maps, the ad loader and
        // loader set, the client defaults, adManager, the network banner and the in-app provider.
        this.topLevelProvider = ProviderHolder.of(new AdManagerFactory(requestFactory, this.settingsProvider, signalTasks,
                settingsMaps, adLoader, loaderSet, emptyHolder, clientDefaults, adManager, networkBanner, this.inAppProvider));

        // The remaining fields are built straight from the shared bases (renderer provider,
        // services holder, timeout config, binder value and others). Fields built from the same
        // base are separate objects with different trailing integers.
        this.callbackProvider = new ProviderFactory(this.rendererProvider, 24);
        this.clockSource = new SimpleProvider(19);
        this.trackingProvider = new ValueProvider(timeoutConfig, 16);
        this.pingProvider = new ProviderFactory(this.rendererProvider, 22);
        this.timerProvider = new ServiceProvider(servicesHolder, 5);
        // The thread pool holder is built from the settings source, not from the module's
        // executors.
        this.threadPool = new ThreadPoolHolder(settingsSource);
        this.wrapperProvider = new ServiceProvider(servicesHolder, 10);
        this.impressionProvider = new ValueProvider(timeoutConfig, 15);
        this.viewabilityProvider = ProviderHolder.of(new ProviderFactory(binderValue, 9));
        this.feedbackProvider = new ProviderFactory(this.rendererProvider, 28);
        this.cookieProvider = new ServiceProvider(servicesHolder, 1);
        this.mraidProvider = new ValueProvider(timeoutConfig, 17);
        this.webViewProvider = ProviderHolder.of(new ProviderFactory(binderValue, 11));
        this.bridgeProvider = new ProviderFactory(this.rendererProvider, 29);
        this.fileProvider = new ServiceProvider(servicesHolder, 4);
        this.dateProvider = new SimpleProvider(23);
        this.uuidProvider = new SimpleProvider(25);
        this.sessionProvider = new ServiceProvider(servicesHolder, 13);
        this.sdkConfigProvider = ProviderHolder.of(new ValueProvider(timeoutConfig, 18));
        this.adUnitProvider = ProviderHolder.of(new ValueProvider(metricsConfig, 21));
        this.geoProvider = ProviderHolder.of(new ProviderFactory(binderValue, 13));
        this.deviceProvider = ProviderHolder.of(new ProviderFactory(linkedConfig, 17));
        this.localeProvider = ProviderHolder.of(new SimpleFactory(mraidContext, 4));
        this.screenProvider = ProviderHolder.of(new SimpleFactory(adManagerValue, 9));
        this.appStateProvider = new ServiceProvider(servicesHolder, 9);
        this.lifecycleLoggerProvider = new SimpleProvider(21);
        ProviderFactory prefsRenderer = new ProviderFactory(this.rendererProvider, 27);
        ServiceProvider prefsServices = new ServiceProvider(servicesHolder, 12);
        ProviderListBuilder prefsBuilder = ProviderList.builder(0, 2);
        prefsBuilder.addCollection(prefsRenderer);
        prefsBuilder.addCollection(prefsServices);
        ProviderList prefsList = prefsBuilder.build();
        // Like the other set-backed providers, this one is built from a list; the list holds two
        // collection entries, the renderer factory and the services provider.
        this.prefsProvider = ProviderHolder.of(new SetBackedFactory(prefsList, 14));
        this.mainThreadProvider = new ServiceProvider(servicesHolder, 0);
        this.networkStatusProvider = new SimpleProvider(26);
        this.retryProvider = new ServiceProvider(servicesHolder, 3);
        // Both the cache and dispatch providers are built from the scheduler argument.
        this.cacheProvider = new CacheProvider(scheduler);
        // This is the only use of the registry argument; it is paired with the shared renderer
        // provider.
        this.stateProvider = new ProviderFactory(registry, this.rendererProvider);
        this.storageProvider = new ServiceProvider(servicesHolder, 6);
        // Built from the services holder directly rather than from an integer like the other
        // SimpleProvider fields.
        this.idleProvider = new SimpleProvider(servicesHolder);
        this.urlProvider = new UrlProvider(servicesHolder);
        this.jsonProvider = new ServiceProvider(servicesHolder, 7);
        this.queueProvider = new SimpleFactory(this.measurementProvider, 1);
        this.dispatchProvider = new DispatchProvider(scheduler);
        ServiceProvider reporterServices = new ServiceProvider(servicesHolder, 8);
        ProviderListBuilder reporterBuilder = ProviderList.builder(0, 1);
        reporterBuilder.addCollection(reporterServices);
        ProviderList reporterList = reporterBuilder.build();
        // The list holds one collection entry, the reporter services provider, which matches the
        // builder arguments 0 and 1.
        this.reporterProvider = ProviderHolder.of(new SetBackedFactory(reporterList, 7));
        this.metricsProvider = new SimpleProvider(24);
        this.settingsWrapperHolder = new SimpleProvider(22);
    }
}
