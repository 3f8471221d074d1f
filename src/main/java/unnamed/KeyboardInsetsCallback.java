package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

/** Keeps the review editor above the keyboard while the keyboard slides in or out. */
public final class KeyboardInsetsCallback extends WindowInsetsAnimation.Callback {
    private final View view;

    public KeyboardInsetsCallback(View view, MessageComposeFragment fragment) {
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> animations) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.getInsets(WindowInsets.Type.ime()).bottom);
        return insets;
    }
}
