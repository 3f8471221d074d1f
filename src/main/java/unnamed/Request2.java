/*
 * Request exposing its RequestData and run through execute with a suspend function and a
 * continuation handle.
 */
package unnamed;

public interface Request2 {
    Object execute(SuspendFunction suspendFunction, ContinuationHandle approvedBookItem);

    RequestData getData();
}
