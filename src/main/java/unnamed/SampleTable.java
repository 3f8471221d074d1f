/*
 * Per-track table of samples held as parallel arrays of offsets, sizes, timestamps and flags, plus
 * a list of sync sample indices used for seeking. The constructor checks that the arrays share one
 * length and sets bit 29 in the last sample's flags. findFloorIndex and findCeilIndex return the
 * sync sample at or before, or at or after, a time. When allSync is true they search all sample
 * times directly.
 */
package unnamed;

import java.util.Arrays;

public final class SampleTable {
    public final SampleTrack track;
    public final long[] offsets;
    public final int[] sizes;
    public final int maximumSize;
    public final long[] timesUs;
    public final int[] flags;
    public final int[] syncIndices;
    public final boolean allSync;
    public final long durationUs;
    public final int sampleCount;

    public SampleTable(SampleTrack track, long[] offsets, int[] sizes, int maximumSize, long[] timesUs, int[] flags, int[] syncIndices, boolean allSync, long durationUs, int sampleCount) {
        // syncIndices is not length-checked; its entries must be valid indices into timesUs.
        boolean sizesMatch = (sizes.length == timesUs.length);
        LicenseParser.checkArgument(sizesMatch);
        boolean offsetsMatch = (offsets.length == timesUs.length);
        LicenseParser.checkArgument(offsetsMatch);
        boolean flagsMatch = (flags.length == timesUs.length);
        LicenseParser.checkArgument(flagsMatch);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.syncIndices = syncIndices;
        this.allSync = allSync;
        this.durationUs = durationUs;
        this.sampleCount = sampleCount;
        if (flags.length > 0) {
            int index = flags.length - 1;
            // Writes into the caller's flags array in place, on the last sample only.
            flags[index] |= 1 << 29;
        }
    }

    public final int findFloorIndex(long timeUs) {
        if (this.allSync) {
            return TimeUtil.floorIndex(this.timesUs, timeUs, false);
        }
        int ceilResult = -1;
        int low = 0;
        int high = this.syncIndices.length - 1;

        // Binary search over syncIndices for the last position whose sample time is at or before
        // timeUs; the times at those indices must not decrease. The result is -1 when timeUs comes
        // before the first sync sample.
        while (low <= high) {
            int mid = low + (high - low) / 2;
            if (this.timesUs[this.syncIndices[mid]] <= timeUs) {
                ceilResult = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        if (ceilResult == -1) {
            return -1;
        }
        long floorTime = this.timesUs[this.syncIndices[ceilResult]];
        // On an exact hit the search steps back over equal times so the earliest sync sample with
        // that time is returned; for example sync times 0, 10, 10, 20 with timeUs 10 give the
        // first 10.
        if (floorTime == timeUs) {
            while (ceilResult > 0 && this.timesUs[this.syncIndices[ceilResult - 1]] == floorTime) {
                ceilResult--;
            }
        }

        return this.syncIndices[ceilResult];
    }

    public final int findCeilIndex(long timeUs) {
        if (this.allSync) {
            String description = TimeUtil.DESCRIPTION;
            // A miss returns minus the insertion point minus one, so ~result is the first index
            // after timeUs, which is timesUs.length when timeUs is past the end; on a hit the loop
            // walks forward to the last equal time.
            int result = Arrays.binarySearch(this.timesUs, timeUs);
            if (result < 0) {
                return ~result;
            }
            int last = result;
            int value = result + 1;
            while (value < this.timesUs.length && this.timesUs[value] == timeUs) {
                last = value;
                value++;
            }
            return last;
        }
        int floorResult = -1;
        int low = 0;
        int high = this.syncIndices.length - 1;

        // Mirror of the floor search: it finds the first sync position at or after timeUs and
        // gives -1 if every sync sample is earlier.
        while (low <= high) {
            int mid = low + (high - low) / 2;
            if (this.timesUs[this.syncIndices[mid]] >= timeUs) {
                floorResult = mid;
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }

        if (floorResult == -1) {
            return -1;
        }
        long ceilTime = this.timesUs[this.syncIndices[floorResult]];
        // On an exact hit it moves forward to the last sync sample with that time, the opposite
        // tie choice from findFloorIndex.
        if (ceilTime == timeUs) {
            while (floorResult < this.syncIndices.length - 1 && this.timesUs[this.syncIndices[floorResult + 1]] == ceilTime) {
                floorResult++;
            }
        }

        return this.syncIndices[floorResult];
    }
}
