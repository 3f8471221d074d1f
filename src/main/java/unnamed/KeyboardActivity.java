package unnamed;

/** A screen that can hide the soft keyboard (the detail screens, SnackbarHost). */
public interface KeyboardActivity {
    void hideKeyboard();
}
