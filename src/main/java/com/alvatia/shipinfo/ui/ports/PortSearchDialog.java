/*
 * Shows a full-width dialog where the user searches for a port and picks one from a list. onCreate
 * builds the adapter, gets the view model and starts the worker thread. onCreateView binds the
 * list and the text field, and connects typing and the keyboard action to that worker.
 * onViewCreated observes the view model's port array and refills the list from it. Picking a port
 * passes it to the dialog arguments' onPortSelected and then dismisses the dialog, and stopping
 * the dialog also dismisses it.
 */
package com.alvatia.shipinfo.ui.ports;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.DialogArgs;
import unnamed.Logger2;
import unnamed.PortAdapter;
import unnamed.PortItem;
import unnamed.PortSearchViewModel;
import unnamed.TextInputWatcher;
import unnamed.ViewBinder;
import unnamed.WorkerThread;

public final class PortSearchDialog extends ShipInfoDialog {
    /**
     * Receives the chosen port through onPortSelected before the dialog closes.
     */
    public final DialogArgs dialogArgs;
    /**
     * Starts as an empty string, not null.
     */
    public CharSequence searchText;
    public PortSearchViewModel viewModel;
    /**
     * Built with this dialog and started in onCreate, so it is already running before any view
     * exists and before the editor action can call searchNow on it.
     */
    public WorkerThread portLoader;
    public PortAdapter portAdapter;

    public TextInputLayout searchLayout;
    public RecyclerView portList;

    public PortSearchDialog(DialogArgs dialogArgs) {
        this.dialogArgs = dialogArgs;
        this.searchText = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before the view exists, so the observer registered in onViewCreated always
        // has an adapter to fill; requireContext throws if the fragment is not attached.
        portAdapter = new PortAdapter(requireContext());

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        // The view model is looked up in the store under a key built from its class name.
        ModelProvider provider = new ModelProvider(n(), ModelDefaults.factoryOf(this), ModelDefaults.extrasOf(this));
        ClassReference modelClass = ClassReferences.of(PortSearchViewModel.class);
        String modelName = ClassNames.qualifiedNameOf(modelClass);
        // A null qualified name means a local or anonymous class. The error is raised instead of
        // building a store key from it.
        if (modelName == null) {
            ArgumentErrors.raise("Local and anonymous classes can not be ViewModels");
            return;
        }
        viewModel = (PortSearchViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));
        SharedData.instance.load(t0());
*/
        viewModel = new ViewModelProvider(this).get(PortSearchViewModel.class);
        // The thread is created and started once in each onCreate call.
        portLoader = new WorkerThread(this, (byte) 4);

        portLoader.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.port_search_dailog, container, false);
        // Holds the ID of the lookup in progress: it starts at port_list and becomes textField
        // before that lookup, so the error below names the first view that is missing.
        int id = R.id.port_list;
        RecyclerView foundList = (RecyclerView) ViewBinder.findChildViewById(view, R.id.port_list);
        if (foundList != null) {
            id = R.id.textField;
            TextInputLayout foundSearch = (TextInputLayout) ViewBinder.findChildViewById(view, R.id.textField);
            if (foundSearch != null) {
                // The layout's top element must be a ConstraintLayout; otherwise this cast throws
                // ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;

                this.searchLayout = foundSearch;
                this.portList = foundList;

                LinearLayoutManager lm = new LinearLayoutManager(requireContext());
                DefaultItemAnimator animator = new DefaultItemAnimator();
                portList.setLayoutManager(lm);
                portList.setItemAnimator(animator);
                portList.addItemDecoration(new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL));

                TextView editText = searchLayout.getEditText();
                if (editText != null) {
                    // Typing in the field is reported to a TextInputWatcher built with this
                    // dialog.
                    editText.addTextChangedListener(new TextInputWatcher(2, this));
                }
                TextView actionText = searchLayout.getEditText();
                if (actionText != null) {
                    // The lambda returns searchNow's result as the listener's result, and a true
                    // value marks the keyboard action as handled.
                    actionText.setOnEditorActionListener((textView, actionId, event) -> portLoader.searchNow());
                }
                return root;
            }
        }
        // Reached when either lookup returns null; the error is logged and null is returned, so
        // the dialog gets no content view.
        Logger2.error("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // By onStart the dialog fragment has already created its Dialog, so getDialog and
        // getWindow are used without null checks.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width change on the copied params only takes effect once they are passed back
        // through setAttributes, which is done after applyDialogStyle.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        applyDialogStyle(getDialog());
        getDialog().getWindow().setAttributes(attributes);
    }

    @Override
    public void onStop() {
        // Dismissing on stop means the dialog is closed whenever it leaves the screen and is not
        // shown again when the host comes back.
        dismiss();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.e("Dialog Fragment", "On View created");
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed;
        // each emission is cast to PortItem[], replaces the adapter's items and sets the adapter
        // on the list again.
        viewModel.ports.observe(getViewLifecycleOwner(), ports -> {
            portAdapter.setItems((PortItem[]) ports, port -> {
                // The port is handed to the arguments before the dialog is dismissed.
                dialogArgs.onPortSelected(port);
                dismiss();
            });
            portList.setAdapter(portAdapter);
        });
    }
}
