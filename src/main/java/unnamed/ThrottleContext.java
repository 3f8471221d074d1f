/*
 * Holds the layout's views as public mutable Object fields that callers fill and cast. Only kind
 * is set by the constructor; every view slot starts null.
 */
package unnamed;

/** Kind 0: the views of the company screen's layout (activity_company_info). */
public final class ThrottleContext {
    public final int kind;
    public Object actionButton;
    public Object adContainer;
    public Object appBar;
    public Object bottomNav;
    public Object toolbar;
    public Object itemDetailContainer;
    public Object shipImage;
    public Object snackPlaceholder;
    public Object toolbarLayout;

    public ThrottleContext(int kind) {
        this.kind = kind;
    }
}
