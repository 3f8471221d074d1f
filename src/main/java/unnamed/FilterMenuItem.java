package unnamed;

/** A row of the search filter dialog: its label and icon. */
public final class FilterMenuItem {
    public final String label;
    public final int icon;

    public FilterMenuItem(String label, int icon) {
        this.label = label;
        this.icon = icon;
    }
}
