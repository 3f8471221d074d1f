/*
 * Watches a player for lack of progress. While the player is in state 3, play is requested and
 * suppression is 0, each call snapshots the period uid, slot, index and position. On the first
 * call, or when the snapshot changes, it records the time and reschedules message 2 after
 * intervalMs. An unchanged snapshot that has lasted at least intervalMs sends a PlayerMessage to
 * the reporter's target. Leaving those conditions cancels the message and clears scheduled.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ThrottledPoster {

    public final ThrottleContext holder;
    public final int intervalMs;

    public boolean scheduled;

    public long lastPostTime;

    public Object lastKey;
    public int lastSlot;
    public int lastIndex;
    public long lastPosition;

    public ThrottledPoster(ThrottleContext h, int ms) {
        this.holder = h;
        this.intervalMs = ms;
    }

    public final void postIfChanged() {
        ThrottleContext h = holder;

        PlayerCore player = (PlayerCore) h.player;
        PlayerHandler queue = (PlayerHandler) h.handler;

        if (player.getState() != 3
                || !player.isPlayRequested()
                || player.getSuppression() != 0) {

            // Message 2 is removed only if one was scheduled; scheduled is reset either way, so
            // the next qualifying call starts a fresh snapshot.
            if (scheduled) {
                queue.removeMessages(2);
            }
            scheduled = false;
            return;
        }

        Object key;
        int slot;
        int index;
        long position;

        TimelineWindow tl = player.getTimeline();

        // An empty timeline gives a null key, which also skips the period lookup below.
        key = tl.isEmpty()
                ? null
                : tl.getUid(player.getPeriodIndex());

        slot = player.getSlot();
        index = player.getIndex();
        position = player.getPosition();

        // With a period present and slot -1, the period is loaded into h.period and
        // TimeUtil.toMillis(0L) is subtracted from the position.
        if (key != null && slot == -1) {
            tl.getPeriod(key, (TimelinePeriod) h.period);
            slot = -1;
            position = position - TimeUtil.toMillis(0L);
        }

        final long now = SystemClock.elapsedRealtime();

        // Any difference from the last snapshot restarts the timer. Example with intervalMs 1000:
        // a change at t=400 sets lastPostTime to 400; if nothing changes, any call at t=1400 or
        // later reports.
        if (!scheduled
                || !Objects.equals(key, lastKey)
                || slot != lastSlot
                || index != lastIndex
                || position != lastPosition) {

            scheduled = true;
            lastPostTime = now;

            lastKey = key;
            lastSlot = slot;
            lastIndex = index;
            lastPosition = position;

            queue.removeMessages(2);
            queue.handler.sendEmptyMessageDelayed(
                    2,
                    intervalMs
            );

            return;
        }

        long sincePost = now - lastPostTime;

        // Reporting does not update lastPostTime, so every later call with the same snapshot
        // reports again until something changes or the player leaves the watched state.
        if (sincePost >= intervalMs) {
            ((ErrorReporter) h.reporter).target.onPlayerError(
                    new PlayerMessage(
                            2,
                            new RetryCommand(
                                    2,
                                    intervalMs
                            ),
                            1003
                    )
            );
        }
    }
}
