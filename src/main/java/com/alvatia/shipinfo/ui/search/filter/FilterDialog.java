/*
 * Base for searchable pick-list dialogs. Subclasses pass title and hint string ids in the
 * arguments, and onCreate reads them and starts a WorkerThread loader. onCreateView inflates a
 * header, a text field and a RecyclerView, attaches a TextInputWatcher to the field and routes its
 * editor action to loader.searchNow. Subclasses fill the list in filterAll and filterByText,
 * reading the shared searchText. The dialog widens to full screen width on start and closes itself
 * on every stop.
 */
package com.alvatia.shipinfo.ui.search.filter;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import unnamed.Checks;
import unnamed.Logger2;
import unnamed.TextInputWatcher;
import unnamed.ViewBinder;
import unnamed.WorkerThread;

public abstract class FilterDialog extends ShipInfoDialog {

    /**
     * Argument keys; subclasses store string resource ids under them before the dialog is created.
     */
    protected static final String TITLE_RES = "filter_title_res";
    protected static final String HINT_RES = "filter_hint_res";

    public RecyclerView list;
    public TextInputLayout searchLayout;
    /**
     * Starts empty, so a subclass that filters before any typing sees an empty query.
     */
    public CharSequence searchText = "";
    /**
     * Left at 0 when the dialog has no arguments, as with the no-argument constructor.
     */
    public int titleRes;
    public int hintRes;
    public WorkerThread loader;

    /**
     * Fails through Checks.throwUninitialized until onCreateView has bound list, including after a
     * failed binding, instead of returning null.
     */
    public final RecyclerView getList() {
        if (list == null) {
            Checks.throwUninitialized("list");
            throw null;
        } else {
            return list;
        }
    }

    public abstract void filterByText();

    public abstract void filterAll();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBundle args = getArguments();
        titleRes = args != null ? args.getInt(TITLE_RES) : 0;
        BaseBundle args2 = getArguments();
        hintRes = args2 != null ? args2.getInt(HINT_RES) : 0;

        // Built with this dialog and started once per onCreate, so it exists before onCreateView
        // attaches the editor action that calls loader.searchNow.
        loader = new WorkerThread(this, (byte) 1);
        loader.start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.country_search_dialog, container, false);

        // missingId advances with each successful lookup, so the log names the first absent view;
        // for example, if port_list is found but textField is not, the message names textField.
        int missingId = R.id.port_list;
        RecyclerView listView = (RecyclerView) ViewBinder.findChildViewById(inflate, R.id.port_list);
        if (listView != null) {
            missingId = R.id.textField;
            TextInputLayout layout = (TextInputLayout) ViewBinder.findChildViewById(inflate, R.id.textField);
            if (layout != null) {
                missingId = R.id.text_header;
                TextView header = (TextView) ViewBinder.findChildViewById(inflate, R.id.text_header);
                if (header != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    header.setText(titleRes);
                    searchLayout = layout;
                    searchLayout.setHint(hintRes);
                    list = listView;

                    // Orientation 1 is vertical, not reversed.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
                    DefaultItemAnimator animator = new DefaultItemAnimator();
                    getList().setLayoutManager(layoutManager);
                    getList().setItemAnimator(animator);
                    DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
                    getList().addItemDecoration(decoration);

                    TextView editText = searchLayout.getEditText();
                    // getEditText can return null when the TextInputLayout holds no EditText, so
                    // both listener hookups are guarded.
                    if (editText != null) {
                        editText.addTextChangedListener(new TextInputWatcher(2, this));
                    }

                    TextView editText2 = searchLayout.getEditText();
                    if (editText2 != null) {
                        // The boolean returned by searchNow is passed back as the handled flag for
                        // the editor action.
                        editText2.setOnEditorActionListener((textView, actionId, event) -> loader.searchNow());
                    }

                    return root;
                }
            }
        }
        // Returning null leaves list unset, so any later getList call throws.
        Logger2.error("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    // Stretches the dialog to the full screen width
    @Override
    public final void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window);
        // The attributes are changed in place and only reach the window through setAttributes,
        // which runs after applyDialogStyle so the full width is written last.
        ViewGroup.LayoutParams attr = window.getAttributes();
        Objects.requireNonNull(attr);
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        applyDialogStyle(Objects.requireNonNull(getDialog()));
        Objects.requireNonNull(getDialog().getWindow()).setAttributes((WindowManager.LayoutParams) attr);
    }

    @Override
    public final void onStop() {
        // Dismissing on every stop means the dialog closes whenever its host leaves the screen
        // rather than reappearing when it returns.
        dismiss();

        super.onStop();
    }

}
