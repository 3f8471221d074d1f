package unnamed;

/** The kinds of snackbar message: error, info (warning) and neutral. */
public enum SnackType {
    SNACK_TYPE_ERROR,
    SNACK_TYPE_INFO,
    SNACK_TYPE_NEUTRAL
}
