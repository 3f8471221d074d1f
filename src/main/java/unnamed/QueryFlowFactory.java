/*
 * Turns a request registered on the client fragment into a Flow. observe builds a looper callback
 * around the listener and an id from the process name. It then builds a session and a request,
 * registers the request with the client and passes the returned Observable to createFlow.
 * createFlow records the source in an ObserverState, adds a wrapper listener on the shared
 * ObserverScheduler, and converts the state into a Flow of ResultType.
 */
package unnamed;

import android.os.Looper;

public final class QueryFlowFactory {
    public final SearchFragmentBase2 client;

    public QueryFlowFactory(SearchFragmentBase2 client) {
        this.client = client;
    }

    public static Flow createFlow(Observable x) {
        ObserverState observerState = new ObserverState();
        observerState.source = x;
        ObserverWrapper observer = new ObserverWrapper(17, observerState);
        ObserverScheduler scheduler = ObserverScheduler.INSTANCE;
        x.addListener(scheduler, observer);
        return FlowConverter.convert(observerState, ResultType.class, ErrorMapper.DEFAULT, scheduler);
    }

    public final Flow observe(ResultListener2 resultListener) {
        String key = FlowOwner.class.getSimpleName();
        SearchFragmentBase2 fragmentClient = this.client;
        Looper looper = fragmentClient.looper;
        // The client must have its looper set before observe is called; a null looper fails this
        // check.
        CoroutineScopes.checkNotNull("Looper must not be null", looper);
        LooperCallback callback = new LooperCallback(looper, resultListener, key);
        String callingProcessName = CoroutineBuilders.getProcessName();
        String flowId;
        // Without a process name, every call shares this fixed id.
        if (callingProcessName == null) {
            flowId = "__PH_INTERNAL__NO_PROCESS__";
        } else {
            // process name joined with the identity hash of the owner class
            int hashCode = System.identityHashCode(FlowOwner.class);
            // Capacity is sized exactly; for example, process "app" with hash 12345 gives
            // "app|12345", so the capacity is 3 + 1 + 5 = 9.
            StringBuilder sb = new StringBuilder(String.valueOf(callingProcessName).length() + 1 + String.valueOf(hashCode).length());
            sb.append(callingProcessName);
            sb.append("|");
            sb.append(hashCode);
            flowId = sb.toString();
        }
        RequestSession session = new RequestSession(fragmentClient, flowId, callback);
        RequestBuilder builder = new RequestBuilder();
        builder.holder = callback;
        builder.session = session;
        builder.handler = ResponseHandler.DEFAULT;
        builder.features = new ApiFeature[]{RetryPolicy.DEFAULT_FEATURE};
        // The request is built with one feature, the default retry policy, and with automatic
        // resolution turned off.
        builder.autoResolve = false;
        return createFlow(fragmentClient.register(builder.build()));
    }
}
