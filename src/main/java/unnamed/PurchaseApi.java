/*
 * Declares three operations: an availability check, a string label setter and a varargs OptionItem
 * setter.
 */
package unnamed;

public interface PurchaseApi {
    boolean isAvailable();
    void setLabel(String s);
    void applyOptions(OptionItem... options);
}
