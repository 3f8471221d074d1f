/*
 * Accessibility delegate that marks a view as labeled by the EditText of the controller's input
 * layout.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class EditTextLabelDelegate extends View.AccessibilityDelegate {
    public final HelperTextController holder;

    public EditTextLabelDelegate(HelperTextController holder) {
        this.holder = holder;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // The edit text is looked up again on each call, and no label is set when the layout has
        // none.
        EditText editText = this.holder.inputLayout.getEditText();
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
