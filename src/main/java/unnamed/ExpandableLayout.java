/*
 * A menu item view that can be expanded or set to show only when expanded.
 */
package unnamed;

public interface ExpandableLayout extends MenuItemView {
    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
