/*
 * Holds the views of the ads_loader layout: its root, a progress bar, an OK button and a text
 * view, each set once by the constructor and never changed.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/** View binding of layout ads_loader. */
public final class LoaderBinding {
    public final View root;
    public final ProgressBar loadProgress;
    public final Button okButton;
    public final TextView smile;

    public LoaderBinding(View root, ProgressBar loadProgress, Button okButton, TextView smile) {
        this.root = root;
        this.loadProgress = loadProgress;
        this.okButton = okButton;
        this.smile = smile;
    }
}
