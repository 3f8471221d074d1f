/*
 * Runnable that marks an adapter's initialization as timed out if its result future is not done
 * yet. Under the shared lock it records the adapter status and elapsed time, reports the failure
 * to the tracker and the event logger, sends a failure report, and completes the future with
 * false.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeoutTask implements Runnable {

    public final MobileAdsInitializer owner;
    public final Object lock;
    public final ResultFuture future;
    public final String tag;
    public final long startMillis;
    public final EventBuilder builder;

    public TimeoutTask(long j, Object obj, String str, ResultFuture resultFuture,
            MobileAdsInitializer mobileAdsInitializer, EventBuilder builder) {
        this.owner = mobileAdsInitializer;
        this.lock = obj;
        this.future = resultFuture;
        this.tag = str;
        this.startMillis = j;
        this.builder = builder;
    }

    @Override
    public final void run() {
        MobileAdsInitializer owner = this.owner;
        Object lock = this.lock;
        ResultFuture future = this.future;
        String tag = this.tag;
        long startMillis = this.startMillis;
        EventBuilder builder = this.builder;
        // Holding the lock keeps the isDone check and the completion together against other code
        // that synchronizes on the same object.
        synchronized (lock) {
            // Only report a timeout if the initialization has not finished yet.
            if (!future.delegate.isDone()) {
                AdsGlobals.INSTANCE.clock.getClass();
                // Latency is elapsedRealtime minus startMillis, so startMillis must come from the
                // same clock; a start of 1,000 and a time now of 31,000 record 30,000.
                owner.updateAdapterStatus(tag, (int) (SystemClock.elapsedRealtime() - startMillis), "Timeout.", false);
                owner.initTracker.reportFailure(tag, "timeout");
                owner.eventLogger.logFailure(tag, "timeout");
                ReportSender reportSender = owner.reportSender;
                builder.setDescription("Timeout");
                builder.setSuccess(false);
                reportSender.send(builder.build());
                // Once completed with false, the future is done, so a later run of this task under
                // the lock skips all reporting.
                future.complete(Boolean.FALSE);
            }
        }
    }

}
