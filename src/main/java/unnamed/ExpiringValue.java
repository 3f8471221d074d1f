/*
 * Holds an owner, a ratio and an index together with a lifetime counted from creation. The
 * lifetime is a flag value in seconds, clamped to between 10 seconds and 6 hours;
 * getRemainingMillis subtracts the wall-clock time elapsed since construction and goes negative
 * once it has passed.
 */
package unnamed;

public final class ExpiringValue {
    public final Object owner;
    public final double ratio;
    public final int index;
    public final Clock clock;
    public final long startTimeMs;
    public final long durationMs;

    public ExpiringValue(Object owner, Clock clock, double ratio, int index) {
        if (clock == null) {
            Check.fail("Clock cannot be null.");
            throw null;
        }
        this.owner = owner;
        this.clock = clock;
        this.startTimeMs = System.currentTimeMillis();

        long minimumMs = 10 * 1000L;
        long maximumMs = 6 * 60 * 60 * 1000L; // 6 hours

        ConfigFlag setting = ConfigFlags.EXPIRY_SECONDS;
        // Example: a flag of 5 gives 10,000 ms, 3600 gives 3,600,000 ms, and 100000 gives
        // 21,600,000 ms.
        this.durationMs = Math.min(Math.max(((Long) FlagProvider.INSTANCE.reader.read(setting)).longValue() * 1000L, minimumMs), maximumMs);
        this.ratio = ratio;
        this.index = index;
    }

    public final long getRemainingMillis() {
        this.clock.getClass();
        long elapsed = System.currentTimeMillis() - this.startTimeMs;
        return this.durationMs - elapsed;
    }
}
