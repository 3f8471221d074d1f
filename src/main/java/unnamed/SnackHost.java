package unnamed;

/** A screen that shows messages in its snackbar area (the detail screens, SnackbarHost). */
public interface SnackHost {
    void showSnack(int message, SnackType type);
}
