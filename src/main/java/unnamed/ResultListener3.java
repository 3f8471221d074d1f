/*
 * Single-method listener that receives each dispatched ResultItem.
 */
package unnamed;

public interface ResultListener3 {
    void dispatch(ResultItem item);
}
