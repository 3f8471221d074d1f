/*
 * Picks a release action code for each video frame and works out the System.nanoTime instant at
 * which the frame should be released. getFrameReleaseAction passes each new frame time to the
 * helper's frame-rate estimator and works out how early the frame is from playback speed and
 * elapsed real time. It then keeps the release time on an anchored frame timeline and snaps it to
 * a sampled display vsync. start, setSurface, setFrameRate, setMode and setPlaybackSpeed update
 * the state it reads: started, hasSurface, releaseMode, the helper's speed and its vsync sampler.
 * The value -9223372036854775807, one above Long.MIN_VALUE, marks an unset time throughout.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

public final class VideoFrameReleaseController {
    public Clock clock;
    public boolean forceRelease;
    /**
     * Deadline in elapsed-realtime milliseconds that shouldForceRelease checks; the sentinel means
     * there is no deadline.
     */
    public long forceReleaseDeadlineMs;
    /**
     * Set when a frame arrives without a surface and the listener does not ignore it; setSurface
     * clears it.
     */
    public boolean frameDropped;
    public long startRealtimeUs;
    public final VideoFrameReleaseHelper helper;
    public final VideoFrameListener listener;
    /**
     * Mode read by getFrameReleaseAction and shouldForceRelease; getFrameReleaseAction handles 0
     * to 3 and sends anything else to throwIllegalState.
     */
    public int releaseMode;
    /**
     * Second argument of the first getFrameReleaseAction call after start; a frame with that same
     * second argument never gets a release time.
     */
    public long firstFrameTimeUs;
    /**
     * Last first argument passed to the frame-rate estimator, so a repeated time is counted only
     * once.
     */
    public long lastFrameTimeUs;
    public boolean hasSurface;
    public float playbackSpeed;
    public boolean started;

    public VideoFrameReleaseController(Context context, VideoFrameListener videoFrameListener) {
        this.listener = videoFrameListener;
        this.helper = new VideoFrameReleaseHelper(context);
        this.releaseMode = 0;
        this.firstFrameTimeUs = -9223372036854775807L;
        this.lastFrameTimeUs = -9223372036854775807L;
        this.forceReleaseDeadlineMs = -9223372036854775807L;
        this.playbackSpeed = 1.0f;
        this.clock = Clock.H;
    }

    /**
     * Input 0 selects mode 1, input 1 selects mode 0, and any other input caps the mode at 2.
     */
    public final void setMode(int i) {
        if (i == 0) {
            this.releaseMode = 1;
        } else if (i != 1) {
            this.releaseMode = Math.min(this.releaseMode, 2);
        } else {
            this.releaseMode = 0;
        }
        this.helper.a();
    }

    /**
     * Records the start time in elapsed-realtime microseconds, then builds a vsync sampler when
     * the display service and Choreographer are available; API 33 and newer get their own sampler
     * class. If Choreographer raises a platform error, the sampler stays null and vsync snapping
     * is skipped later.
     */
    public final void start() {
        this.started = true;
        // Throws if clock is null; the time itself comes from SystemClock, not from clock.
        this.clock.getClass();
        this.startRealtimeUs = TimeUtil.msToUs(SystemClock.elapsedRealtime());
        VideoFrameReleaseHelper videoFrameReleaseHelper = this.helper;
        videoFrameReleaseHelper.d = true;
        videoFrameReleaseHelper.a();
        DisplayManager displayManager = (DisplayManager) videoFrameReleaseHelper.b.getSystemService("display");
        VsyncSampler vsyncSampler = null;
        if (displayManager != null) {
            Choreographer choreographer = null;
            boolean choreographerAvailable = true;
            try {
                choreographer = Choreographer.getInstance();
            } catch (RuntimeException e) {
                JsonElementWriter.warn("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
                choreographerAvailable = false;
            }
            if (choreographerAvailable) {
                int i = Build.VERSION.SDK_INT;
                if (i >= 33) {
                    vsyncSampler = new VsyncSamplerApi33(choreographer, displayManager);
                } else {
                    vsyncSampler = new VsyncSamplerLegacy(choreographer, displayManager);
                }
            }
        }
        videoFrameReleaseHelper.c = vsyncSampler;
        if (vsyncSampler != null) {
            vsyncSampler.start();
        }
        videoFrameReleaseHelper.c(false);
    }

    /**
     * A surface clears the dropped-frame flag and caps the mode at 1; the helper is only told when
     * the surface object actually changes.
     */
    public final void setSurface(Surface surface) {
        boolean z = false;
        if (surface != null) {
            z = true;
        }
        this.hasSurface = z;
        this.frameDropped = false;
        VideoFrameReleaseHelper videoFrameReleaseHelper = this.helper;
        if (videoFrameReleaseHelper.e != surface) {
            videoFrameReleaseHelper.d();
            videoFrameReleaseHelper.e = surface;
            videoFrameReleaseHelper.c(true);
        }
        this.releaseMode = Math.min(this.releaseMode, 1);
    }

    /**
     * Stores the new rate and clears both sample windows and the estimator state, so later frames
     * are measured from scratch.
     */
    public final void setFrameRate(float f) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = this.helper;
        videoFrameReleaseHelper.f = f;
        FrameRateEstimator frameRateEstimator = videoFrameReleaseHelper.a;
        frameRateEstimator.primaryWindow.reset();
        frameRateEstimator.secondaryWindow.reset();
        frameRateEstimator.isSampling = false;
        frameRateEstimator.lastTimeNs = -9223372036854775807L;
        frameRateEstimator.frameCountSinceReset = 0;
        videoFrameReleaseHelper.b();
    }

    /**
     * With the flag set, mode 3, or a dropped frame with no surface, returns true at once and
     * clears the deadline. Otherwise the result is true only while elapsed realtime is before the
     * deadline; a deadline that has passed is cleared and false is returned.
     */
    public final boolean shouldForceRelease(boolean z) {
        if (z) {
            int i = this.releaseMode;
            if (i == 3 || (this.frameDropped && !this.hasSurface)) {
                this.forceReleaseDeadlineMs = -9223372036854775807L;
                return true;
            }
        }
        long j = this.forceReleaseDeadlineMs;
        if (j == -9223372036854775807L) {
            return false;
        }
        this.clock.getClass();
        if (SystemClock.elapsedRealtime() < j) {
            return true;
        }
        this.forceReleaseDeadlineMs = -9223372036854775807L;
        return false;
    }

    /**
     * Returns an action code from 0 to 5 and fills frameReleaseResult. Both fields start at the
     * sentinel, so an early return leaves releaseTimeNs unset.
     */
    public final int getFrameReleaseAction(long j, long j2, long j3, long j4, boolean z, boolean z2, FrameReleaseResult frameReleaseResult) {
        boolean z3;
        int i;
        boolean z4;
        frameReleaseResult.earlyUs = -9223372036854775807L;
        frameReleaseResult.releaseTimeNs = -9223372036854775807L;
        // Records the second argument once after each start, so the first frame can be recognised
        // below.
        if (this.started && this.firstFrameTimeUs == -9223372036854775807L) {
            this.firstFrameTimeUs = j2;
        }
        // Each new first argument is counted once: the anchor saved by the last scheduling pass
        // becomes the current anchor, and the frame counter goes up.
        if (this.lastFrameTimeUs != j) {
            VideoFrameReleaseHelper videoFrameReleaseHelper = this.helper;
            long lastSampleFrameCount = videoFrameReleaseHelper.n;
            if (lastSampleFrameCount != -1L) {
                videoFrameReleaseHelper.q = lastSampleFrameCount;
                videoFrameReleaseHelper.r = videoFrameReleaseHelper.o;
                videoFrameReleaseHelper.s = videoFrameReleaseHelper.p;
                videoFrameReleaseHelper.k = videoFrameReleaseHelper.l;
            }
            videoFrameReleaseHelper.m++;
            // Microseconds to nanoseconds for the estimator, e.g. 33,367 us becomes 33,367,000 ns.
            long j5 = j * 1000;
            FrameRateEstimator frameRateEstimator = videoFrameReleaseHelper.a;
            frameRateEstimator.primaryWindow.onNextFrame(j5);
            // A synced primary window needs no backup. Otherwise the secondary window samples
            // alongside it, starting from the previous timestamp when sampling begins.
            if (frameRateEstimator.primaryWindow.isSynced()) {
                frameRateEstimator.isSampling = false;
            } else if (frameRateEstimator.lastTimeNs != -9223372036854775807L) {
                if (frameRateEstimator.isSampling) {
                    SampleWindow secondaryWindow = frameRateEstimator.secondaryWindow;
                    // outlierFlags is read as a ring of 15 slots, so sample 16 lands in slot 0
                    // again; e.g. a count of 17 checks slot 1.
                    long sampleCount = secondaryWindow.sampleCount;
                    // Restart the secondary window when its most recent sample was an outlier.
                    if (sampleCount == 0L ? false : secondaryWindow.outlierFlags[(int) ((sampleCount - 1L) % 15L)]) {
                        frameRateEstimator.secondaryWindow.reset();
                        frameRateEstimator.secondaryWindow.onNextFrame(frameRateEstimator.lastTimeNs);
                    }
                } else {
                    frameRateEstimator.secondaryWindow.reset();
                    frameRateEstimator.secondaryWindow.onNextFrame(frameRateEstimator.lastTimeNs);
                }
                frameRateEstimator.isSampling = true;
                frameRateEstimator.secondaryWindow.onNextFrame(j5);
            }
            // Once the secondary window syncs, it becomes the primary, and the old primary becomes
            // the spare.
            if (frameRateEstimator.isSampling && frameRateEstimator.secondaryWindow.isSynced()) {
                SampleWindow sampleWindow = frameRateEstimator.primaryWindow;
                frameRateEstimator.primaryWindow = frameRateEstimator.secondaryWindow;
                frameRateEstimator.secondaryWindow = sampleWindow;
                frameRateEstimator.isSampling = false;
            }
            frameRateEstimator.lastTimeNs = j5;
            // Counts frames since the primary window last synced; it stays at 0 while that window
            // is synced.
            if (frameRateEstimator.primaryWindow.isSynced()) {
                i = 0;
            } else {
                i = frameRateEstimator.frameCountSinceReset + 1;
            }
            frameRateEstimator.frameCountSinceReset = i;
            videoFrameReleaseHelper.b();
            this.lastFrameTimeUs = j;
        }
        // How early the frame is: first minus second argument, divided by speed, e.g. 40,000 us
        // apart at speed 2.0 gives 20,000 us. Once started, the real time elapsed since the third
        // argument is also subtracted.
        long j6 = (long) ((((double) (j - j2)) / ((double) this.playbackSpeed)) + 0.0d);
        if (this.started) {
            this.clock.getClass();
            j6 -= TimeUtil.msToUs(SystemClock.elapsedRealtime()) - j3;
        }
        frameReleaseResult.earlyUs = j6;
        // With the fifth argument set and the sixth clear, the method returns 3 before any surface
        // or timing checks.
        if (z && !z2) {
            return 3;
        }
        // Without a surface, the listener may ignore the frame (4). Once started, a frame less
        // than 30 ms early returns 3. Any other frame is marked dropped and returns 5.
        if (!this.hasSurface) {
            if (this.listener.shouldIgnoreFrame(j6, j2, z2, true)) {
                return 4;
            }
            if (this.started && frameReleaseResult.earlyUs < 30000L) {
                return 3;
            }
            this.frameDropped = true;
            return 5;
        }
        // Mode checks run only when no force deadline is pending or forceRelease is set. Mode 0
        // returns 0 once started, mode 1 always returns 0, and mode 2 returns 0 when the second
        // argument has reached the fourth.
        if (this.forceReleaseDeadlineMs == -9223372036854775807L || this.forceRelease) {
            int i2 = this.releaseMode;
            if (i2 == 0) {
                if (this.started) {
                    return 0;
                }
            } else if (i2 == 1) {
                return 0;
            } else {
                if (i2 == 2) {
                    if (j2 >= j4) {
                        return 0;
                    }
                } else if (i2 != 3) {
                    Logger2.throwIllegalState();
                    return 0;
                } else {
                    this.clock.getClass();
                    // Mode 3 returns 0 only after more than 100 ms of real time since start, and
                    // only for a frame that is not the first and is over 30 ms late.
                    long s = TimeUtil.msToUs(SystemClock.elapsedRealtime()) - this.startRealtimeUs;
                    if (!this.started || this.firstFrameTimeUs == -9223372036854775807L || this.firstFrameTimeUs == j2 || frameReleaseResult.earlyUs >= -30000 || s <= 100000) {
                        z3 = false;
                    } else {
                        z3 = true;
                    }
                    if (z3) {
                        return 0;
                    }
                }
            }
        }
        // Before start, or for the first frame after it, no release time is computed and 5 is
        // returned.
        if (!this.started || j2 == this.firstFrameTimeUs) {
            return 5;
        }
        this.clock.getClass();
        long nanoTime = System.nanoTime();
        VideoFrameReleaseHelper videoFrameReleaseHelper = this.helper;
        // Target release instant in the System.nanoTime base: now plus earlyUs converted to
        // nanoseconds.
        long j7 = (frameReleaseResult.earlyUs * 1000) + nanoTime;
        // Keep the release time on the anchored frame-rate timeline unless it drifted too far.
        if (videoFrameReleaseHelper.q != -1L) {
            FrameRateEstimator frameRateEstimator = videoFrameReleaseHelper.a;
            long elapsedNs;
            if (frameRateEstimator.primaryWindow.isSynced()) {
                long frameDurationNs;
                if (frameRateEstimator.primaryWindow.isSynced()) {
                    SampleWindow primaryWindow = frameRateEstimator.primaryWindow;
                    long matchedFrameCount = primaryWindow.matchedFrameCount;
                    frameDurationNs = matchedFrameCount == 0L ? 0L : primaryWindow.matchedDurationSumNs / matchedFrameCount;
                } else {
                    frameDurationNs = -9223372036854775807L;
                }
                // With a synced window, the time since the anchor is the frames counted since it
                // times the average frame duration, divided by the speed in i; e.g. 3 frames of
                // 16,683,333 ns at speed 1 give 50,049,999 ns.
                elapsedNs = (long) ((videoFrameReleaseHelper.m - videoFrameReleaseHelper.q) * frameDurationNs / videoFrameReleaseHelper.i);
            } else {
                // Otherwise the gap from the anchor's first argument is used directly, in
                // nanoseconds and divided by speed.
                elapsedNs = (long) ((j - videoFrameReleaseHelper.s) * 1000L / videoFrameReleaseHelper.i);
            }
            long anchoredReleaseTimeNs = videoFrameReleaseHelper.r + elapsedNs;
            // A gap of more than 20 ms keeps the clock-based time and calls the helper's a();
            // within 20 ms the anchored time is used.
            if (Math.abs(j7 - anchoredReleaseTimeNs) > 20000000L) {
                videoFrameReleaseHelper.a();
            } else {
                j7 = anchoredReleaseTimeNs;
            }
        }
        // Saves this frame as the anchor that the next new timestamp will promote.
        videoFrameReleaseHelper.n = videoFrameReleaseHelper.m;
        videoFrameReleaseHelper.o = j7;
        videoFrameReleaseHelper.p = j;
        VsyncSampler vsyncSampler = videoFrameReleaseHelper.c;
        if (vsyncSampler != null) {
            long j8 = vsyncSampler.sampledVsyncTimeNs;
            long j9 = videoFrameReleaseHelper.c.vsyncDurationNs;
            if (j8 != -9223372036854775807L && j9 != -9223372036854775807L) {
                // Snap the release time to the nearest vsync, with hysteresis near the midpoint.
                long j10 = (j7 - j8) / j9 * j9 + j8;
                long previousVsyncNs;
                if (j7 <= j10) {
                    previousVsyncNs = j10 - j9;
                } else {
                    previousVsyncNs = j10;
                    j10 += j9;
                }
                long j11 = j10 - j7;
                long j12 = j7 - previousVsyncNs;
                long abs = Math.abs(j11 - j12);
                long adjustmentNs;
                // If the target is within a quarter period of the midpoint, the helper's k is
                // reused, or a fresh quarter-period bias is picked when k is 0. Between a quarter
                // and half a period the bias becomes 0. Further off, k is reused.
                if (abs < j9 / 2) {
                    long j13 = j9 / 4;
                    if (abs < j13) {
                        adjustmentNs = videoFrameReleaseHelper.k;
                        if (adjustmentNs == 0L) {
                            // A fresh bias is negative when the next vsync is the closer one,
                            // which tips the choice below toward it; a tie gives a positive bias.
                            if (j11 < j12) {
                                j13 = -j13;
                            }
                            videoFrameReleaseHelper.l = j13;
                            adjustmentNs = j13;
                        } else {
                            videoFrameReleaseHelper.l = adjustmentNs;
                        }
                    } else {
                        adjustmentNs = 0L;
                        videoFrameReleaseHelper.l = adjustmentNs;
                    }
                } else {
                    adjustmentNs = videoFrameReleaseHelper.k;
                    videoFrameReleaseHelper.l = adjustmentNs;
                }
                // Takes the previous vsync when the biased distance to the next is at least the
                // distance to the previous, then moves 80% of a period earlier; in the example
                // 33,000,000 - 12,800,000 = 20,200,000 ns.
                j7 = (j11 + adjustmentNs >= j12 ? previousVsyncNs : j10) - j9 * 80L / 100L;
            }
        }
        frameReleaseResult.releaseTimeNs = j7;
        // earlyUs is recomputed in microseconds from the snapped release time.
        long j16 = (frameReleaseResult.releaseTimeNs - nanoTime) / 1000;
        frameReleaseResult.earlyUs = j16;
        // z4 is true only while a force deadline is pending and forceRelease is off.
        if (this.forceReleaseDeadlineMs == -9223372036854775807L || this.forceRelease) {
            z4 = false;
        } else {
            z4 = true;
        }
        if (this.listener.shouldIgnoreFrame(j16, j2, z2, z4)) {
            return 4;
        }
        // More than 30 ms late gives 3 when z4 is set and 2 otherwise; up to 50 ms early gives 1;
        // earlier still gives 5. A set sixth argument skips the late case.
        if (frameReleaseResult.earlyUs < -30000 && !z2) {
            if (z4) {
                return 3;
            }
            return 2;
        } else if (frameReleaseResult.earlyUs <= 50000) {
            return 1;
        } else {
            return 5;
        }
    }

    /**
     * Speed must be positive, as checked by checkArgument; an unchanged speed does nothing, and a
     * new one updates the helper's i, which getFrameReleaseAction divides by.
     */
    public final void setPlaybackSpeed(float f) {
        LicenseParser.checkArgument(f > 0.0f);
        if (f != this.playbackSpeed) {
            this.playbackSpeed = f;
            VideoFrameReleaseHelper videoFrameReleaseHelper = this.helper;
            videoFrameReleaseHelper.i = f;
            videoFrameReleaseHelper.c(false);
        }
    }
}
