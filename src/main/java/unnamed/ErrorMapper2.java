/*
 * Turns a thrown value into a fallback result chosen by kind, logging it under a numeric code
 * first.
 */
package unnamed;

/** Reports a throwable under an error code and returns an empty fallback value. */
public final class ErrorMapper2 implements e85 {
    public final f75 logger;
    public final int kind;

    public ErrorMapper2(f75 logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        // Kinds 0 and 5 log 15308; kinds 1 and 2 log 15310; kinds 3 and 4 log 15309; kind 6 logs
        // 20310; kind 7 logs 20309. Any other kind, negatives included, logs 20308 and returns
        // e35.E().
        switch (kind) {
            case 0:
                logger.d(15308, (Throwable) input);
                return e35.E();
            case 1:
                logger.d(15310, (Throwable) input);
                // A new zero-length array on each call, so no two callers share one array.
                return new byte[0];
            case 2:
                logger.d(15310, (Throwable) input);
                return new byte[0];
            case 3:
                logger.d(15309, (Throwable) input);
                return new byte[0];
            case 4:
                logger.d(15309, (Throwable) input);
                return new byte[0];
            case 5:
                logger.d(15308, (Throwable) input);
                return e35.E();
            case 6:
                logger.d(20310, (Throwable) input);
                return new byte[0];
            case 7:
                logger.d(20309, (Throwable) input);
                return new byte[0];
            default:
                logger.d(20308, (Throwable) input);
                return e35.E();
        }
    }
}
