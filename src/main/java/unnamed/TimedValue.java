/*
 * Pairs a RecordedValue with the start and end of its time span in milliseconds, all fixed at
 * construction.
 */
package unnamed;

public final class TimedValue {
    public final RecordedValue value;
    public final long startMillis;
    public final long endMillis;
    
    public TimedValue(final RecordedValue value, final long startMillis, final long endMillis) {
        this.value = value;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
