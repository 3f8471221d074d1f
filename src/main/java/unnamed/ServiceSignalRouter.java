/*
 * Routes a signal request through the handlers named in a comma-separated config setting. After
 * recording the request, it chains each handler it finds as an asynchronous step run on the
 * executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

public final class ServiceSignalRouter implements SignalRouterContract {
   public final Map handlersByName;
   public final TaskExecutor executor;
   public final CallbackRegistry callbacks;

   public ServiceSignalRouter(Map handlersByName, TaskExecutor executor, CallbackRegistry callbacks) {
      super();
      this.handlersByName = handlersByName;
      this.executor = executor;
      this.callbacks = callbacks;
   }

   @Override
   public final ListenableFuture dispatch(SignalRequest request) {
      this.callbacks.record(request);
      // The chain starts from an already-completed future, so with no matching handlers the caller
      // gets this result.
      ListenableFuture chain = ClassNameUtil.immediateFuture(new EmptyResult(3));
      ConfigKey key = ConfigKeys.SIGNAL_TYPES;
      // Names are trimmed, so "a, b" finds handlers a and b; unknown names are skipped, and the
      // order in the setting is the order of the chain.
      for (String name : ((String) AppConfig.instance.settings.get(key)).split(",")) {
         SignalHandler handler = (SignalHandler) this.handlersByName.get(name.trim());
         if (handler != null) {
            chain = ClassNameUtil.transformAsync(chain, EmptyResult.class, new SignalHandlerTask(handler, 8, request), this.executor);
         }
      }

      ServiceCallback callback = new ServiceCallback(6, this);
      TaskExecutor directExecutor = DirectExecutors.INSTANCE;
      // The listener runs on a direct executor when the chain finishes; the caller receives the
      // same chain.
      chain.addListener(new ErrorCallback(chain, 0, callback), directExecutor);
      return chain;
   }
}
