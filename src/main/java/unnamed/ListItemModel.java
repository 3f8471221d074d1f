package unnamed;

/**
 * A row of a pick list: a code (a country's ISO code), its label and its flag file.
 */
public final class ListItemModel {
    public final String code;
    public final String label;
    public final String flag;

    public ListItemModel(String code, String label, String flag) {
        this.code = code;
        this.label = label;
        this.flag = flag;
    }

    /** The text of its row in a pick list. */
    @Override
    public String toString() {
        return label;
    }
}
