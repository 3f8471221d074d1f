/*
 * Dialog for entering a display name. onCreate takes an account string from the "ACC" argument and
 * a saved user id from preferences, and gets a NickViewModel. onCreateView binds the layout,
 * pre-fills a name derived from the account and hides OK. onViewCreated observes the model's
 * userState and nick and launches a NickTask with the user id. OK with a non-blank name launches a
 * NickTask: with a positive user id it closes the dialog at once; otherwise it sends the account
 * and activity and stays open with a progress bar.
 */
package com.alvatia.shipinfo.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.alvatia.shipinfo.R;

import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

import unnamed.ApiServerConfig;
import unnamed.Checks;
import unnamed.CoroutineBuilders;
import unnamed.EditNickCallback;
import unnamed.FragmentNickBinding;
import unnamed.Logger2;
import unnamed.NickChangeListener;
import unnamed.NickTask;
import unnamed.NickViewModel;
import unnamed.ObserverAdapter;
import unnamed.PrefsNameProvider;
import unnamed.ResultHolder;
import unnamed.TextInputWatcher;
import unnamed.ViewBinder;

public final class EditNickFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The "ACC" argument, or empty when absent, in which case no name is pre-filled.
     */
    public String nick = "";
    /**
     * Remains -1 unless AUSER_ID is stored; onClick takes the immediate-close branch only for ids
     * above 0.
     */
    public long userId = -1L;
    public NickChangeListener listener;
    public ProgressBar progressBar;
    public Button okButton;
    public EditText nickEdit;
    public NickViewModel viewModel;
    public FragmentNickBinding binding;

    public EditNickFragment() {
    }

    /**
     * The listener is held only in a field, so a recreated instance has none.
     */
    public EditNickFragment(NickChangeListener l) {
        this();

        listener = l;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance closes at once and returns early, leaving viewModel null so
        // onViewCreated skips its observers and task.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }

        BaseBundle args = getArguments();
        if (args != null) {
            nick = args.getString("ACC", "");
        }

        Context context = requireActivity();
        SharedPreferences sp = context.getSharedPreferences(PrefsNameProvider.getName(context), Context.MODE_PRIVATE);

        if (sp.contains("AUSER_ID")) {
            userId = sp.getLong("AUSER_ID", -1);
        }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        ru1 provider = new ru1(n(), su1.g(this), su1.f(this));
        jm modelClass = il1.a(NickViewModel.class);
        String qualifiedName = x82.q(modelClass);
        if (qualifiedName != null) {
            viewModel = (NickViewModel) provider.m(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        } else {
            l1.o("Local and anonymous classes can not be ViewModels");
        }
*/
        viewModel = new ViewModelProvider(this).get(NickViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_nick, container, false);
        // id follows the lookup in progress so the failure log names the first missing view;
        // textView is only checked for presence and is not kept in the binding.
        int id = R.id.cancelBtn;
        Button button = (Button) ViewBinder.findChildViewById(root, id);
        if (button != null) {
            id = R.id.nickEdit;
            EditText editText = (EditText) ViewBinder.findChildViewById(root, id);
            if (editText != null) {
                id = R.id.okBtn;
                Button button2 = (Button) ViewBinder.findChildViewById(root, id);
                if (button2 != null) {
                    id = R.id.progBar;
                    ProgressBar bar = (ProgressBar) ViewBinder.findChildViewById(root, id);
                    if (bar != null) {
                        id = R.id.textView;
                        if (ViewBinder.findChildViewById(root, id) != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new FragmentNickBinding(layout, button, editText, button2, bar);

                            okButton = (Button) binding.okBtn;
                            okButton.setOnClickListener(this);
                            // OK starts hidden.
                            okButton.setVisibility(View.GONE);
                            ((Button) binding.cancelBtn).setOnClickListener(this);
                            progressBar = (ProgressBar) binding.progBar;
                            nickEdit = (EditText) binding.nickEdit;

                            // Suggests a name built from the account part before '@', each piece capitalized
                            if (nick.length() > 0) {
                                TextView nickView = getNickEdit();
                                String account = this.nick;
                                String firstName;
                                // Example: "ab.cd@host" has '@' at index 5, the word "ab.cd"
                                // splits into "ab" and "cd", the loop builds "Ab Cd ", and the
                                // trim gives "Ab Cd". An account with no '@', or one starting with
                                // '@', pre-fills an empty string.
                                int atIx = StringsKt.indexOf(account, "@", 0, false);
                                if (atIx > 0) {
                                    String word = account.substring(0, atIx);
                                    String[] parts = StringsKt.split(word, new String[]{"."}, false, 0).toArray(new String[0]);
                                    StringBuilder fName = new StringBuilder();
                                    for (String part : parts) {
                                        // Empty pieces, such as those from "a..b" or a leading
                                        // dot, are skipped, since substring(0, 1) would fail on
                                        // them.
                                        if (part.isEmpty()) {
                                            continue;
                                        }
                                        // Locale.ROOT keeps the first letter's upper-casing
                                        // independent of the device language.
                                        fName.append(part.substring(0, 1).toUpperCase(Locale.ROOT).concat(part.substring(1)).concat(" "));
                                    }
                                    firstName = fName.toString();
                                } else {
                                    firstName = "";
                                }

                                nickView.setText(StringsKt.trim(firstName).toString());
                            }

                            // Added after the pre-fill, so the setText above is never seen by this
                            // watcher.
                            getNickEdit().addTextChangedListener(new TextInputWatcher(1, this));

                            return layout;
                        }
                    }
                }
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Both getters throw through Checks.throwUninitialized when the field is still null instead of
     * returning it.
     */
    public final EditText getNickEdit() {
        if (nickEdit == null) {
            Checks.throwUninitialized("edit");
            throw null;
        } else {
            return nickEdit;
        }
    }

    public final NickViewModel getViewModel() {
        if (viewModel == null) {
            Checks.throwUninitialized("model");
            throw null;
        } else {
            return viewModel;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window w  = dialog.getWindow();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            Objects.requireNonNull(w).setLayout(-1, -2);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.dlg_bg);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (viewModel == null) {
            return;
        }

        // Both observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed.
        getViewModel().userState.observe(getViewLifecycleOwner(), new ObserverAdapter(new EditNickCallback(this, 0), 0));
        getViewModel().nick.observe(getViewLifecycleOwner(), new ObserverAdapter(new EditNickCallback(this, 1), 0));
        NickViewModel vModel = getViewModel();
        long id = userId;
        ApiServerConfig callback = new ApiServerConfig();
        // The holder starts with an empty string and is handed to the task as its third argument.
        ResultHolder errMessage = new ResultHolder();
        errMessage.value = "";
        // Launched in the view model's scope, so the task is tied to the view model's lifetime
        // rather than the view's.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(vModel), null, new NickTask(callback, id, errMessage, vModel, null, null, 3), 3);
    }

    @Override
    public final void onClick(View view) {
        String valStr;
        if (view != null) {
            Object tag = view.getTag();
            // One listener serves both buttons, which are told apart by tag; a null view or any
            // other tag does nothing.
            if (Checks.areEqual(tag, "ok")) {
                valStr = StringsKt.trim(getNickEdit().getText().toString()).toString();
                // Blank or whitespace-only input does nothing and keeps the dialog open.
                if (!StringsKt.isBlank(valStr)) {
                    if (userId > 0L) {
                        NickViewModel vModel = getViewModel();
                        long id = userId;
                        ApiServerConfig callback = new ApiServerConfig();
                        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(vModel), null, new NickTask(callback, id, valStr, vModel, null, null, 2), 3);
                        dismiss();
                    } else {
                        // The dialog stays open here, with the progress bar shown while the task
                        // runs.
                        progressBar.setVisibility(View.VISIBLE);
                        NickViewModel vModel = getViewModel();
                        FragmentActivity context = requireActivity();
                        String account = nick;
                        ApiServerConfig callback = new ApiServerConfig();
                        // The activity is passed as the context argument to the task.
                        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(vModel), null, new NickTask(callback, account, valStr, vModel, context, null, 1), 3);
                    }
                }
            } else if (Checks.areEqual(tag, "cancel")) {
                dismiss();

            }
        }
    }


}
