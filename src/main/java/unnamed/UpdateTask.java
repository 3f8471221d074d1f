/*
 * The mode fixed by the constructor decides how execute casts target and payload, and the
 * constructor parameter types keep those casts valid. Both paths report through callbackHolder.
 * Mode 0 sets an error on it when the remote call throws, and mode 1 adds it to the manager's
 * pending sources and queues a listener on its task.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

/**
 * Background task that either requests update info from the service (mode 0)
 * or registers a pending request on a service connection (mode 1).
 */
public final class UpdateTask extends BackgroundTask {

    public final Object target;
    public final int mode;
    public final TaskSource callbackHolder;
    public final Object payload;

    public UpdateTask(AppUpdateService target, TaskSource base, String payload, TaskSource callbackHolder) {
        super(base);
        mode = 0;
        this.target = target;
        this.payload = payload;
        this.callbackHolder = callbackHolder;
    }

    public UpdateTask(ServiceConnectionManager target, TaskSource base, TaskSource callbackHolder, UpdateTask payload) {
        super(base);
        mode = 1;
        this.target = target;
        this.callbackHolder = callbackHolder;
        this.payload = payload;
    }


    private void runGetInfo() {
        TaskSource callbackHolder = this.callbackHolder;
        AppUpdateService target = (AppUpdateService) this.target;
        String payload = (String) this.payload;

        try {
            // The request goes out with the service's package name and a request built from the
            // payload. Replies are handled by an UpdateInfoCallback that holds the service, the
            // holder and the payload.
            target.connection.service.requestUpdateInfo(target.packageName, AppUpdateService.buildRequest(target, payload), new UpdateInfoCallback(target, callbackHolder, payload));
        } catch (RemoteException exception) {
            PlayLogger logger = AppUpdateService.logger;
            Object[] args = {payload};
            // Level 6 is Log.ERROR, so the message is formatted only when error logging is enabled
            // for that tag. The failure is passed to the holder either way.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "requestUpdateInfo(%s)", args), exception);
            }
            callbackHolder.setError(new RuntimeException(exception));
        }
    }

    private void runConnect() {
        // Every step below runs under the manager's lock, so recording the holder, attaching its
        // listener, counting and submitting happen together with respect to other code holding
        // that lock.
        synchronized (((ServiceConnectionManager) this.target).lock) {
            ServiceConnectionManager target = (ServiceConnectionManager) this.target;
            TaskSource callbackHolder = this.callbackHolder;
            target.pendingSources.add(callbackHolder);
            CompletionListener completionListener;
            // The listener built from the manager and the holder is wrapped for the default task
            // executor and queued on the holder's task. flushListeners is then called right after
            // enqueueing.
            IndexedListener removal = new IndexedListener(target, callbackHolder, 22, false);
            PendingTask task = callbackHolder.task;
            task.getClass();
            TaskExecutor executor = TaskExecutors.DEFAULT;
            completionListener = new CompletionListener(executor, removal);
            task.listenerQueue.enqueue(completionListener);
            task.flushListeners();
            // getAndIncrement returns the old count. It is 0 on the first call, so the log line
            // appears only from the second call on, while the payload is submitted every time.
            int count = ((ServiceConnectionManager) this.target).connectionCount.getAndIncrement();
            if (count > 0) {
                ((ServiceConnectionManager) this.target).logger.info("Already connected to the service.");
            }
            ServiceConnectionManager.submit((ServiceConnectionManager) this.target, (UpdateTask) this.payload);
        }
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                runGetInfo();
                return;
            default:
                runConnect();
                return;
        }
    }
}
