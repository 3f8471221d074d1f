package unnamed;

/** Receives the row picked in the search filter dialog: 0 vessel type, 1 vessel flag, 2 reset. */
public interface SearchFilterCallback {
    void onFilterSelected(int which);
}
