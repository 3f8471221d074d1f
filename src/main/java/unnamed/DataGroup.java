package unnamed;

import java.util.List;

/** A header row and the rows under it (SecondScreenDataFragment.groupItems). */
public final class DataGroup {
    public final SelectionEvent header;
    public final List items;

    public DataGroup(SelectionEvent header, List items) {
        this.header = header;
        this.items = items;
    }
}
