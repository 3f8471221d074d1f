/*
 * Reacts to touch-exploration changes by setting the owner view's accessibility importance, but
 * only when its dropdown has input type 0, meaning it is not editable.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final DropdownController owner;

    public TouchExplorationListener(final DropdownController callback) {
        this.owner = callback;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        DropdownController dropdownController = this.owner;
        TextView textView = dropdownController.dropdown;
        if (textView != null && textView.getInputType() == 0) {
            // 2 marks the view as not important for accessibility while touch exploration is on,
            // and 1 marks it important again when it is off.
            dropdownController.view.setImportantForAccessibility(z ? 2 : 1);
        }
    }
}
