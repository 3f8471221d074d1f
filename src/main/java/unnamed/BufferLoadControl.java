/*
 * Decides when the player keeps loading media and when playback may start or resume, using
 * buffered time and a byte budget. updateAllocation sums a fixed byte figure per selected track
 * into allocatedBytes and passes that sum to the allocator as its target size.
 * shouldContinueBuffering compares buffered time with two water marks, and the allocator's bytes
 * in use with that budget. It stores its answer in isBuffering, so a run of loading can carry on
 * between the marks. shouldStartPlayback needs a minimum buffered time, which is longer after a
 * rebuffer. The lifecycle callbacks reset the budget and the flag, and stop and release also zero
 * the allocator target under its lock.
 */
package unnamed;

public final class BufferLoadControl implements LoadControl {
    /**
     * Byte budget set by updateAllocation and zeroed by every lifecycle callback;
     * shouldContinueBuffering compares it with the bytes the allocator has handed out.
     */
    public int allocatedBytes;
    public final DefaultAllocator allocator = new DefaultAllocator();
    /**
     * Last answer of shouldContinueBuffering; between the two marks, loading goes on only if this
     * is already true.
     */
    public boolean isBuffering;
    /**
     * Water marks in microseconds, 15 s low and 30 s high.
     */
    public long lowWaterMarkUs = 15000000L;
    public long highWaterMarkUs = 30000000L;
    /**
     * Playback needs 2.5 s buffered to start, and 5 s to resume after a rebuffer.
     */
    public long minStartBufferUs = 2500000L;
    public long minRebufferUs = 5000000L;

    @Override
    public final void onPrepared(PlayerRef player) {
        this.allocatedBytes = 0;
        this.isBuffering = false;
    }

    @Override
    public final void onStopped(PlayerRef player) {
        this.allocatedBytes = 0;
        this.isBuffering = false;
        synchronized (this.allocator) {
            this.allocator.setTargetBufferSize(0);
        }
    }

    @Override
    public final void onReleased(PlayerRef player) {
        this.allocatedBytes = 0;
        this.isBuffering = false;
        synchronized (this.allocator) {
            this.allocator.setTargetBufferSize(0);
        }
    }

    @Override
    public final Allocator getAllocator(PlayerRef player) {
        return this.allocator;
    }

    @Override
    public final long getBackBufferDurationUs() {
        return 0;
    }

    @Override
    public final boolean shouldContinueBuffering(LoadState state) {
        long bufferedUs = state.bufferedDurationUs;
        // 0: above the high mark, 1: between the marks, 2: below the low mark
        int level;
        if (bufferedUs > this.highWaterMarkUs) {
            level = 0;
        } else if (bufferedUs < this.lowWaterMarkUs) {
            level = 2;
        } else {
            level = 1;
        }

        int allocated;
        synchronized (this.allocator) {
            // Allocated bytes are the allocator's allocation count times 65536; they are read
            // under the same lock used when the target size is changed.
            allocated = this.allocator.allocatedCount * 65536;
        }
        int wantAlloc = this.allocatedBytes;
        boolean continueBuffering;
        // Example: 10 s buffered is below the low mark, so loading always goes on, and 31 s always
        // stops it; at 20 s it goes on only if the last call said yes and fewer bytes are
        // allocated than budgeted.
        if (level == 2 || (level == 1 && this.isBuffering && allocated < wantAlloc)) {
            continueBuffering = true;
        } else {
            continueBuffering = false;
        }
        this.isBuffering = continueBuffering;
        return this.isBuffering;
    }

    @Override
    public final boolean shouldStartPlayback(LoadState state) {
        boolean start;
        // Example: when rebuffering with 3 s buffered, 3 s is under the 5 s minimum, so playback
        // waits; a minimum of zero or less lets playback start at once.
        long minBufferedUs = state.rebuffering ? this.minRebufferUs : this.minStartBufferUs;
        if (minBufferedUs > 0 && state.bufferedDurationUs < minBufferedUs) {
            start = false;
        } else {
            start = true;
        }
        return start;
    }

    @Override
    public final void updateAllocation(LoadState state, TrackSelection[] renderers) {
        // The budget is rebuilt from zero on each call, and null renderer slots add nothing.
        this.allocatedBytes = 0;
        for (TrackSelection renderer : renderers) {
            int renderAdd = 0;
            if (renderer != null) {
                int trackType = renderer.getTrackGroup().type;
                switch (trackType) {
                    case 0:
                        renderAdd = 144310272;
                        break;
                    case 1:
                        // 50 * 32 * 8 * 1024 is 13,107,200 bytes.
                        renderAdd = 50 * 32 * 8 * 1024;
                        break;
                    case 2:
                        renderAdd = 131072000;
                        break;
                    case 3:
                    case 5:
                    case 6:
                        renderAdd = 128 * 1024;
                        break;
                    default:
                        // An unknown track type leaves the method here, so allocatedBytes keeps
                        // the partial sum and the allocator target is not updated.
                        ViewErrors.onUnexpectedValue();
                        return;
                }
                this.allocatedBytes += renderAdd;
            }
        }
        this.allocator.setTargetBufferSize(this.allocatedBytes);
    }
}
