/*
 * Callback contract: implementers receive a ResultPayload through onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultPayload result);
}
