/*
 * A dependency factory that builds a new d94 on each call to d(). It resolves every one of its
 * providers at call time and passes the results into the d94 constructor by position. Most
 * providers are read through d(), four through a(), and three (settings, history and fleet) by
 * reading a field of the object they wrap directly. Whether the parts themselves are new on each
 * call depends on each provider, not on this class. Each result is cast to the type d94 expects,
 * so a provider that yields another type fails with ClassCastException inside d().
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class DependencyFactory implements f06 {

    public final j06 contextProvider;
    public final j06 settingsProvider;
    public final f94 historyProvider;
    public final f94 fleetProvider;
    public final t83 locale;
    public final j06 requestProvider;
    public final e06 listenerProvider;
    public final e06 loaderProvider;
    public final e06 configProvider;
    public final r24 executorFactory;
    public final j06 clientFactory;
    public final w44 signalFactory;
    public final e06 reporterProvider;
    public final e06 monitorProvider;
    public final j06 trackerProvider;
    public final e06 cacheProvider;
    public final j06 rendererProvider;
    public final j06 adapterProvider;
    public final j06 sessionProvider;
    public final e06 storageProvider;
    public final j06 handlerProvider;
    public final e06 timerProvider;
    public final e06 parserProvider;
    public final e06 eventProvider;
    public final e06 pingProvider;


    /**
     * Only stores the providers; none of them is asked for a value until d() runs, so building
     * this factory does no work.
     */
    public DependencyFactory(e06 context, y84 settings, f94 history, f94 fleet, t83 locale, e06 request, e06 listener, e06 loader, e06 config, r24 executor, dy3 client, w44 signal, e06 reporter, e06 monitor, e06 tracker, e06 cache, e06 renderer, e06 adapter, e06 session, e06 storage, e06 handler, e06 timer, e06 parser, e06 event, e06 ping) {


        this.contextProvider = context;
        // Declared as j06 but holding a y84; d() casts it back to y84 to reach its inner field, so
        // only a y84 may be passed here.
        this.settingsProvider = settings;
        this.historyProvider = history;
        this.fleetProvider = fleet;
        this.locale = locale;
        this.requestProvider = request;
        this.listenerProvider = listener;
        this.loaderProvider = loader;
        this.configProvider = config;
        this.executorFactory = executor;
        // Holds a dy3 under the j06 type; d() casts it back to dy3 to call a().
        this.clientFactory = client;
        this.signalFactory = signal;
        this.reporterProvider = reporter;
        this.monitorProvider = monitor;
        this.trackerProvider = tracker;
        this.cacheProvider = cache;
        this.rendererProvider = renderer;
        this.adapterProvider = adapter;
        this.sessionProvider = session;
        this.storageProvider = storage;
        this.handlerProvider = handler;
        this.timerProvider = timer;
        this.parserProvider = parser;
        this.eventProvider = event;
        this.pingProvider = ping;
    }

    @Override
    public final Object d() {

        Context context0 = (Context) this.contextProvider.d();
        // Reads the held value from the y84's a.r field instead of calling d(); the same
        // direct-field pattern is used for history (b.r) and fleet (b.s), and each of the three is
        // handed to qi0.D before use.
        x94 settings = (x94) ((y84) this.settingsProvider).a.r;
        qi0.D(settings);

        JSONObject history = (JSONObject) this.historyProvider.b.r;
        qi0.D(history);

        kc4 fleet = (kc4) this.fleetProvider.b.s;
        qi0.D(fleet);
        // The locale, executor, client and signal sources are read through a() rather than d().
        t94 localeInfo = this.locale.a();
        n83 request = (n83) requestProvider.d();
        k54 listener = (k54) listenerProvider.d();
        b54 loader = (b54) loaderProvider.d();
        a84 config = (a84) configProvider.d();
        ls4 executor = executorFactory.a();
        p82 client = ((dy3) clientFactory).a();
        ys4 signal = signalFactory.a();
        x04 reporter = (x04) reporterProvider.d();
        la4 monitor = (la4) monitorProvider.d();
        zx tracker = (zx) trackerProvider.d();
        z74 cache = (z74) cacheProvider.d();

        bw4 renderer = (bw4) rendererProvider.d();
        wu4 adapter = (wu4) adapterProvider.d();
        yi4 session = (yi4) sessionProvider.d();
        gd4 storage = (gd4) storageProvider.d();
        ja4 handler = (ja4) handlerProvider.d();
        c64 timer = (c64) timerProvider.d();
        a83 parser = (a83) parserProvider.d();
        es3 event = (es3) eventProvider.d();
        p44 ping = (p44) pingProvider.d();
        // Arguments are positional, so this order must match d94's constructor; adding or moving a
        // dependency means changing both the field list and this call.
        return new d94(
                context0,
                settings,
                history,
                fleet,
                localeInfo,
                request,
                listener,
                loader,
                config,
                executor,
                client,
                signal,
                reporter,
                monitor,
                tracker,
                cache,

                renderer,
                adapter,
                session,
                storage,
                handler,
                timer,
                parser,
                ping

        );

    }

}
