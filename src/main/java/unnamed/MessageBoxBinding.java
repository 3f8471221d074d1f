package unnamed;

import android.view.View;

/** The full reviews page's message box: the message's field and its send button. */
public final class MessageBoxBinding {
    public final View root;
    public final View editTextMessage;
    public final View sendBtn;

    public MessageBoxBinding(View root, View editTextMessage, View sendBtn) {
        this.root = root;
        this.editTextMessage = editTextMessage;
        this.sendBtn = sendBtn;
    }
}
