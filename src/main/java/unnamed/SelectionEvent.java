package unnamed;

import java.util.Objects;

/**
 * One info row of a list page: a title, a value, an icon (asset path), a link "key=value" that a
 * tap follows, and whether the row is a section header. Rows compare by their contents.
 */
public final class SelectionEvent {
    public final String title;
    public final String value;
    public final String icon;
    public final String data;
    public final boolean isHeader;

    public SelectionEvent(String title, String value, String icon, String data, boolean isHeader) {
        this.title = title;
        this.value = value;
        this.icon = icon;
        this.data = data;
        this.isHeader = isHeader;
    }

    public SelectionEvent(String title, String value, String icon, String data) {
        this(title, value, icon, data, false);
    }

    public SelectionEvent(String title, String value) {
        this(title, value, "", "", false);
    }

    /** The value as shown: the parts of a list value (former names are kept as "A;B") joined by ", ". */
    public String formattedValue() {
        return value.replace(";", ", ");
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SelectionEvent)) return false;
        SelectionEvent row = (SelectionEvent) other;
        return title.equals(row.title) && value.equals(row.value) && icon.equals(row.icon)
                && data.equals(row.data) && isHeader == row.isHeader;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, value, icon, data, isHeader);
    }
}
