package unnamed;

/** Which list an add-info page shows: one of the vessel's compliance records or one of its histories. */
public enum InfoDataType {
    DETENTION, SANCTION, BLACK_LIST, HISTORY_NAMES, HISTORY_FLAG, HISTORY_OWNERS
}
