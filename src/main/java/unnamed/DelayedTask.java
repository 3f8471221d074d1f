/*
 * Defers the subclass's run() by posting a w14 runnable to one Handler on the app's main looper,
 * shared by all instances. postDelayed2 cancels any pending post before posting again, and
 * scheduledTime holds when the post was made until cancel resets it to 0.
 */
package unnamed;

import android.os.Handler;

/**
 * Helper class to execute deferred tasks.
 */
public abstract class DelayedTask {
    public static volatile xb1 handler;
    public final w14 runnable;
    public final i26 app;
    public volatile long scheduledTime;

    public DelayedTask(i26 app) {
        super();
        p64.k(app);
        this.app = app;
        this.runnable = new w14(this, app, 14, false);
    }

    public abstract void run();

    public final void postDelayed2(long delayMillis) {
        this.cancel();
        // A negative delay only cancels and posts nothing.
        if (delayMillis >= 0L) {
            this.app.u0().getClass();
            this.scheduledTime = System.currentTimeMillis();
            if (!this.getHandler().postDelayed(this.runnable, delayMillis)) {
                // A false result means the post was not queued; only a log entry with the delay
                // records it.
                this.app.b0().w.g("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final void cancel() {
        this.scheduledTime = 0L;
        this.getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        // Double-checked lazy creation: the volatile field lets the fast path skip the lock, and
        // the second null check inside the lock keeps two threads from each creating a handler.
        if (DelayedTask.handler != null) {
            return DelayedTask.handler;
        } else {
            synchronized (DelayedTask.class) {
                if (DelayedTask.handler == null) {
                    DelayedTask.handler = new xb1(this.app.e1().getMainLooper(), 4);
                }

                Handler handler0 = DelayedTask.handler;
                return handler0;
            }
        }
    }
}
