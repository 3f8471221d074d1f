/*
 * Relays playback and ad lifecycle callbacks to the injected collaborators. Errors are wrapped
 * into RewardItem records and logged. Session end flushes analytics and session data. Start, skip,
 * back and prepare become events on the shared Events object. onStart and onSkip both lock that
 * Events object and share its skipped flag, so ShowEventType.START goes out at most once and never
 * after a skip. Several callbacks do nothing.
 */
package unnamed;

public class LifecycleListener extends BaseCallback {
   public final Analytics analytics;
   public final Session session;
   public final Ads ads;
   public final Bridge bridge;
   public final Player player;
   public final EventContext context;
   public final Timer timer;
   public final Events events;
   public final EventSink eventSink;
   public final Logger logger;

   public LifecycleListener(Analytics analytics, Session session, Ads ads, Bridge bridge, Player player, EventContext context, Timer timer, Events events, EventSink eventSink, Logger logger) {
      this.analytics = analytics;
      this.session = session;
      this.ads = ads;
      this.bridge = bridge;
      this.player = player;
      this.context = context;
      this.timer = timer;
      this.events = events;
      this.eventSink = eventSink;
      this.logger = logger;
   }

   @Override
   public final void onEvent(RewardItem item) {
   }

   @Override
   public final void onProgress(int progress) {
   }

   @Override
   public final void onWarning(int code, String message) {
   }

   @Override
   public final void onErrorCode(int errorCode) {
      // A numeric error gets an empty message and the type string "undefined".
      this.logEvent(new RewardItem(errorCode, "", "undefined", null, null));
   }

   @Override
   public final void onErrorMessage(String message) {
      // A text error uses code 0, so both error paths produce the same record shape.
      this.logEvent(new RewardItem(0, message, "undefined", null, null));
   }

   @Override
   public final void logEvent(RewardItem item) {
      // Every item, including those from the two error handlers, passes through Base64Tables.wrap
      // with argument 8 before it reaches the logger.
      RewardItem wrapped = Base64Tables.wrap(8, item);
      this.logger.log(wrapped);
   }

   @Override
   public final void onSessionEnd() {
      this.analytics.flushEvents();
      this.session.flushSession();
   }

   @Override
   public final void onPause() {
      this.timer.cancel(4);
   }

   @Override
   public final void onStop() {
      this.bridge.release();
   }

   @Override
   public final void onResume() {
      this.player.stop();
   }

   @Override
   public final void onComplete() {
      this.timer.reset();
      this.eventSink.send(CompletionEvents.COMPLETE);
   }

   @Override
   public void onPrepare() {
      this.events.send(EventType.PREPARE);
   }

   @Override
   public final void onStart() {
      Events events = this.events;
      synchronized(events) {
         // Nothing in this class resets skipped, so after the first start or any skip only
         // EventType.START is sent.
         if (!events.skipped) {
            events.send(ShowEventType.START);
            events.skipped = true;
         }

         events.send(EventType.START);
      }
   }

   @Override
   public void onDismiss() {
      this.ads.show();
      this.eventSink.send(DismissEvents.DISMISS);
   }

   @Override
   public void onSkip() {
      Events events = this.events;
      synchronized(events) {
         events.send(ShowEventType.SKIP);
         events.skipped = true;
      }
   }

   @Override
   public final void onBack() {
      this.events.send(EventType.BACK);
   }

   @Override
   public final void onKeyValue(String key, String value) {
      this.context.storeValue(key, value);
   }

   @Override
   public final void onMessage(Frame frame, String message) {
   }

   @Override
   public void onRequest(HttpRequest request) {
   }

   @Override
   public void onCallback(Callback callback) {
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onReady() {
   }
}
