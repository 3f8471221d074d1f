/*
 * Runs a one-time ads startup and keeps a status entry per adapter name. The constructor records
 * the main entry as not ready; startInitialization then either runs the full start (startup check,
 * config load, a completion task on initFuture, a task delayed by a flag, and a callback on the
 * future from getInitializationFuture) or, when flags, version or enabled rule it out, marks the
 * entry ready and resolves initFuture with false. getInitializationFuture answers from a cached
 * config value or waits on a config listener. recordAdapterStatus and getAdapterStatuses share the
 * concurrent status map.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class MobileAdsInitializer {

    public final AdapterInitializer adapterInitializer;

    public final Context context;

    public final WeakReference contextRef;

    public final Executor executor;

    public final ScheduledExecutorService scheduledExecutor;

    public final Executor taskExecutor;

    public final StartupCheck startupCheck;

    public final AdsSettings settings;

    public final ConfigLoader configLoader;

    /**
     * Set by either path of startInitialization; once true, later calls do nothing.
     */
    public boolean started;

    public final PendingFuture initFuture;

    /**
     * True only after the fallback path ran, which resolves initFuture with false instead of
     * loading config.
     */
    public boolean initializedWithoutService;

    /**
     * Maps adapter name to its latest AdapterStatus; recording the same name again replaces the
     * earlier entry.
     */
    public final ConcurrentHashMap adapterStatuses;

    /**
     * Starts true; while false, startInitialization takes the fallback path.
     */
    public boolean enabled;

    public boolean initialized;

    public final long startTime;

    public final SignalsHelper signalsHelper;

    public MobileAdsInitializer(
            Executor taskExecutor,
            Context context,
            WeakReference contextRef,
            BackgroundExecutor executor,
            AdapterInitializer adapterInitializer,
            ScheduledExecutorService scheduledExecutor,
            StartupCheck startupCheck,
            AdsSettings settings,
            ConfigLoader configLoader,
            SignalsHelper signalsHelper) {

        this.started = false;
        this.initializedWithoutService = false;
        this.initialized = false;
        this.initFuture = new PendingFuture();

        this.adapterStatuses = new ConcurrentHashMap();
        this.enabled = true;

        this.adapterInitializer = adapterInitializer;
        this.context = context;
        this.contextRef = contextRef;
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
        this.taskExecutor = taskExecutor;
        this.startupCheck = startupCheck;
        this.settings = settings;
        this.configLoader = configLoader;
        this.signalsHelper = signalsHelper;

        // The clock is only null-checked through getClass; the start time itself comes from
        // SystemClock.elapsedRealtime in milliseconds.
        Object clock = AdsServices.INSTANCE.clock;
        clock.getClass();
        this.startTime = SystemClock.elapsedRealtime();

        // The main entry starts not ready with latency 0 and an empty description; the fallback
        // path overwrites it as ready.
        this.recordAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", false);

    }

    public final void startInitialization() {

        // The full start needs the without-service flag off, settings.version at least the
        // MIN_VERSION flag value, and enabled; for example version 5 against a minimum of 6 falls
        // through to the fallback below.
        if (!(Boolean) InitModeFlags.INIT_WITHOUT_SERVICE.get()) {
            int version = this.settings.version;

            FlagDefinition minVersionFlag = Flags.MIN_VERSION;
            FlagRegistry registry = FlagRegistry.INSTANCE;

            registry.getClass();
            if (version >= (Integer) registry.store.get(minVersionFlag) && this.enabled) {
                if (!this.started) {

                    // Double-checked start: the outer test skips the lock once started, the inner
                    // one stops two threads from both starting.
                    synchronized (this) {

                        if (!this.started) {


                            this.startupCheck.start();
                            this.configLoader.load();
                            PendingFuture future = this.initFuture;

                            InitializerTask completionTask = new InitializerTask(this, 0);

                            Executor callbackExecutor = this.executor;
                            // InitializerTask mode 0 runs on executor once initFuture completes;
                            // it is registered before started is set, inside the lock.
                            future.executionList.add(completionTask, callbackExecutor);
                            this.started = true;

                            ListenableFuture settingsFuture = this.getInitializationFuture();

                            ScheduledExecutorService scheduler;
                            scheduler = this.scheduledExecutor;
                            InitializerTask delayedTask;
                            delayedTask = new InitializerTask(this, 1);
                            FlagDefinition delayFlag = Flags.INIT_DELAY_SECONDS;

                            registry.getClass();
                            long delay = (Long) registry.store.get(delayFlag);
                            TimeUnit unit = TimeUnit.SECONDS;

                            // The mode 1 task fires after INIT_DELAY_SECONDS whether or not the
                            // settings future has finished.
                            scheduler.schedule(delayedTask, delay, unit);
                            InitCallback callback = new InitCallback(this);

                            CallbackListener listener = new CallbackListener(settingsFuture, 0, callback);
                            // InitCallback receives the settings future's outcome on the same
                            // executor as the completion task.
                            settingsFuture.c(listener, callbackExecutor);
                        }
                    }
                }

                // Returns even when already started, so the fallback below never runs while this
                // branch's conditions hold.
                return;
            }
        }

        if (!this.started) {

            this.recordAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", true);
            // Resolves initFuture with false without running the startup check, loading config or
            // scheduling any task.
            this.initFuture.set(Boolean.FALSE);
            this.started = true;
            this.initializedWithoutService = true;
        }

    }

    public final ArrayList getAdapterStatuses() {
        ArrayList statuses = new ArrayList();
        ConcurrentHashMap statusMap;
        statusMap = this.adapterStatuses;

        Iterator iterator = ((AbstractMap) statusMap).keySet().iterator();

        while (iterator.hasNext()) {
            String adapterName = (String) iterator.next();
            AdapterStatus status = (AdapterStatus) statusMap.get(adapterName);

            boolean ready = status.ready;
            int latency = status.latency;
            String description = status.description;

            // Each entry is rebuilt into a new AdapterStatus, so the returned list holds objects
            // separate from those in the map.
            AdapterStatus copy = new AdapterStatus(adapterName, latency, description, ready);
            statuses.add(copy);
        }

        return statuses;
    }

    public final synchronized ListenableFuture getInitializationFuture() {

        AdsServices services = AdsServices.INSTANCE;
        ConfigProvider provider = services.configProvider;
        provider.getClass();

        Object configObject = provider.getConfig();

        ConfigSnapshot snapshot = ((AdsConfig) configObject).getSnapshot();

        String value = snapshot.value;

        // TextUtils.isEmpty treats null and "" alike, so only a non-empty cached value is returned
        // at once.
        if (!TextUtils.isEmpty(value)) {

            String cached = snapshot.value;
            return FutureUtils.immediate(cached);

        } else {

            PendingFuture pending = new PendingFuture();
            services = AdsServices.INSTANCE;

            ConfigProvider configProvider = services.configProvider;
            configProvider.getClass();

            AdsConfig config = configProvider.getConfig();

            // Otherwise a pending future is returned and a ConfigListener holding it is added to
            // the config's listeners to complete it later.
            ConfigListener listener = new ConfigListener(this, 2, pending);
            ArrayList listeners = config.listeners;
            listeners.add(listener);

            return pending;
        }
    }

    public final void recordAdapterStatus(String adapterName, int latency, String description, boolean ready) {

        AdapterStatus status = new AdapterStatus(adapterName, latency, description, ready);
        ConcurrentHashMap statusMap;
        statusMap = this.adapterStatuses;
        // put replaces any earlier status under the same name.
        statusMap.put(adapterName, status);
    }

}
