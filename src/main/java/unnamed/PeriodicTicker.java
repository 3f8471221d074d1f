/*
 * Watches the state of the host's player. While the player stays in one eligible state, it
 * schedules message 4 on the host handler one interval ahead. When a later refresh finds the same
 * state has lasted the full interval, it sends a PlayerMessage wrapping a RetryCommand through the
 * event bus.
 */
package unnamed;

import android.os.SystemClock;

public final class PeriodicTicker {

    public final ThrottleContext host;
    public final int intervalMs;
    public boolean pending;
    public long lastTime;
    public int lastState;

    public PeriodicTicker(ThrottleContext pt, int millis) {
        host = pt;
        intervalMs = millis;
    }

    // reports once the player has stayed in the same state for the whole interval
    public final void refresh() {
        final ThrottleContext host = this.host;

        PlayerCore player = (PlayerCore) host.player;

        HandlerWrapper handlerWrapper = (HandlerWrapper) host.handlerWrapper;

        int state = player.getState();

        player = (PlayerCore) host.player;
        // Tracking runs only while the player is running, in a mode other than 1 or 4 and a state
        // other than 0 or 1. Otherwise any queued message 4 is removed and pending is reset.
        if (player.isRunning() && player.getMode() != 1 && player.getMode() != 4 && state != 0 && state != 1) {
            long timeMS = SystemClock.elapsedRealtime();
            // With intervalMs 1000, a first refresh at 5000 ms records the state and schedules. A
            // refresh at 5400 in the same state does nothing, and one at 6000 sends the message.
            // lastTime is not reset after sending, so later same-state refreshes send again. A
            // changed state restarts the timer.
            if (this.pending && this.lastState == state) {
                if ((timeMS - this.lastTime) >= this.intervalMs) {
                    PlayerEventBus bus = (PlayerEventBus) host.eventBus;
                    RetryCommand retry = new RetryCommand(4, intervalMs);
                    bus.target.send(new PlayerMessage(2, retry, 1003));
                }
                return;
            }
            this.pending = true;
            this.lastTime = timeMS;
            this.lastState = state;
            // Removing before sending leaves at most one message 4 queued.
            handlerWrapper.removeMessages(4);
            handlerWrapper.handler.sendEmptyMessageDelayed(4, this.intervalMs);
        } else {
            if (this.pending) {
                handlerWrapper.removeMessages(4);
            }
            this.pending = false;
        }
    }
}
