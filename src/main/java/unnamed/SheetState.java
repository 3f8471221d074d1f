/*
 * A mutable holder for a sheet's state: visibility, drag, hidden, lock and expanded flags,
 * position and size, a saved Bundle, and references to its adapter, params, callbacks and header
 * and footer views. It has no behavior, and every field starts at 0, false or null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class SheetState {
    public ss scrollState;
    public boolean isVisible;
    public int width;
    public int height;
    public int y;
    public int x;
    public boolean isDragging;
    public boolean isHidden;
    public boolean isLocked;
    public Bundle savedState;
    public d9 adapter;
    public qu0 params;
    public d11 callbacks;
    public View header;
    public View footer;

    public boolean isExpanded;
}
