/*
 * Abstract dialog for searching a list of ports, titled and hinted through resource ids given to
 * the constructor. onCreate starts a timer-based loader. onCreateView inflates the layout, finds
 * the list, text field and header, sets up the RecyclerView and then attaches the search
 * listeners. onStart stretches the window to full width. onCreateView must succeed before
 * getPortList or the listener setup is used, because both read fields that only that method
 * assigns. Subclasses react to loaded ports and to a cleared search.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PortSearchDialog extends BaseDialogFragment {

    /**
     * Created with this dialog and 1, and started in onCreate, so it runs before the view exists.
     */
    public PinCountdownTimer loader;

    public TextInputLayout searchLayout;
    public final int titleRes;
    public final int hintRes;

    /**
     * Starts as an empty string rather than null.
     */
    public CharSequence searchText = "";

    public RecyclerView portList;

    public PortSearchDialog(final int titleRes, final int hintRes) {
        super();
        this.titleRes = titleRes;
        this.hintRes = hintRes;
    }

    /**
     * Reads searchLayout twice, and each read fails through Checks if onCreateView has not
     * assigned it yet. A text watcher built with 2 and an editor action handler built with 0 both
     * get this dialog; an EditText that is absent is skipped silently.
     */
    private void registerSearchListeners() {
        TextInputLayout layout = searchLayout;
        if (layout == null) {
            Checks.throwUninitialized("search");
            throw null;
        }
        final EditText editText = layout.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(new TextInputWatcher(2, this));
        }
        TextInputLayout layout1 = searchLayout;
        if (layout1 == null) {
            Checks.throwUninitialized("search");
            throw null;
        }
        final EditText editText1 = layout1.getEditText();
        if (editText1 != null) {
            editText1.setOnEditorActionListener(new EditorActionHandler(this, 0));
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        loader = new PinCountdownTimer(this, 1);
        loader.start();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {

        // Passing false inflates without attaching to the container, which is left to the fragment
        // framework.
        final View root = getLayoutInflater().inflate(R.layout.country_search_dialog, viewGroup, false);
        // id of the view reported when a lookup fails
        int missingId = R.id.port_list;
        // missingId is updated before each lookup, so the log names the first view not found; for
        // example, if the list is found but textField is not, textField is reported.
        final RecyclerView list = (RecyclerView) ViewBinder.findById(root, R.id.port_list);
        if (list != null) {
            missingId = R.id.textField;
            final TextInputLayout portText = (TextInputLayout) ViewBinder.findById(root, R.id.textField);
            if (portText != null) {
                missingId = R.id.text_header;
                final TextView title = (TextView) ViewBinder.findById(root, R.id.text_header);
                if (title != null) {
                    // The cast assumes that the root of the layout is a ConstraintLayout.
                    final ConstraintLayout constraintLayout = (ConstraintLayout) root;
                    title.setText(titleRes);
                    this.searchLayout = portText;
                    portText.setHint(hintRes);
                    portList = list;
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
                    final RecyclerView.ItemAnimator itemAnimator = new ListItemAnimator();
                    getPortList().setLayoutManager(linearLayoutManager);
                    getPortList().setItemAnimator(itemAnimator);
                    getPortList().i(new ItemDecoration(requireContext()));
                    // Must follow the assignment of searchLayout above, since the listener setup
                    // reads that field.
                    registerSearchListeners();
                    return constraintLayout;
                }
            }
        }
        // On any missing view, the resource name is logged and null is returned, leaving the
        // dialog without a content view.
        Logger2.error("Missing required view with ID: " + root.getResources().getResourceName(missingId));
        return null;
    }

    public abstract void onPortsLoaded();


    public abstract void onSearchCleared();

    /**
     * Fails through Checks if called before onCreateView has stored the list.
     */
    public final RecyclerView getPortList() {
        RecyclerView recyclerView = portList;
        if (recyclerView == null) {
            Checks.throwUninitialized("list");
            throw null;
        }
        return recyclerView;
    }

    @Override
    public final void onStart() {
        called = true;
        Dialog dialog = this.dialog;
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // stretch the dialog to the full width
        layoutParams.width = -1;
        final Dialog inflater = this.dialog;
        // The attributes are written back after configureDialog, so the full-width setting is
        // applied to the window last.
        configureDialog(inflater);
        Dialog viewGroup = this.dialog;
        final Window window2 = viewGroup.getWindow();
        window2.setAttributes(layoutParams);
    }
}
