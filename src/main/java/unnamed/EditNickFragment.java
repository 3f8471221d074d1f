package unnamed;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.alvatia.shipinfo.R;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class EditNickFragment extends DialogFragment implements View.OnClickListener {
    public final NickEditListener listener;
    public long userId;
    public String nick = "";
    public ProgressBar progressBar;

    public NickViewModel model;
    public Button okButton;
    public EditText nickEdit;

    public FragmentNickBinding binding;

    /** How the system recreates the dialog (as its twin in ui/settings has it); the listener is then null. */
    public EditNickFragment() {
        this(null);
    }

    public EditNickFragment(NickEditListener listener)
    {
        this.listener = listener;
        nick = "";
        userId = -1;
    }

    public final EditText getNickEdit()
    {
        return nickEdit;
    }

    public final NickViewModel getModel()
    {
        return model;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        BaseBundle args = this.getArguments();

        if (args != null) {
            nick = args.getString("ACC", "");
        }

        final Context context = requireContext();
        SharedPreferences settings = context.getSharedPreferences(PrefsNameProvider.getName(context), Context.MODE_PRIVATE);

        if (settings.contains("AUSER_ID"))
            userId = settings.getLong("AUSER_ID", -1);

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        sa2 vmStore = l();
        qa2 storeOwner = H();
        xr1 vmProvider = p70.d(storeOwner, vmStore, storeOwner, f());

        km modelClass = mj1.a(NickViewModel.class);
        String className = oi0.b(modelClass);
        if (className != null) {
            model = (NickViewModel) vmProvider.k(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            return;
        }
        o1.g("Local and anonymous classes can not be ViewModels");
*/
        model = new ViewModelProvider(this).get(NickViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_edit_nick, container, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.cancelBtn;
        Button cancelBtn = (Button) ViewBinder.findChildViewById(view, R.id.cancelBtn);
        if (cancelBtn != null) {
            missingId = R.id.nickEdit;
            EditText edit = (EditText) ViewBinder.findChildViewById(view, R.id.nickEdit);
            if (edit != null) {
                missingId = R.id.okBtn;
                Button okBtn = (Button) ViewBinder.findChildViewById(view, R.id.okBtn);
                if (okBtn != null) {
                    missingId = R.id.progBar;
                    ProgressBar progBar = (ProgressBar) ViewBinder.findChildViewById(view, R.id.progBar);
                    if (progBar != null) {
                        missingId = R.id.textView;
                        if (ViewBinder.findChildViewById(view, R.id.textView) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new FragmentNickBinding(root, cancelBtn, edit, okBtn, progBar, 4);

                            okButton = (Button) binding.okBtn;
                            okButton.setOnClickListener(this);
                            okButton.setVisibility(View.GONE);

                            ((Button) binding.cancelBtn).setOnClickListener(this);

                            progressBar = (ProgressBar) binding.progBar;

                            nickEdit = (EditText) binding.nickEdit;

                            if (nick.length() > 0) {
                                String nickValue;
                                int pos = StringsKt.indexOf(nick, "@", 0, false);
                                if (pos > 0) {
                                    final String value = nick.substring(0, pos);
                                    String[] nm = (String[]) StringsKt.split(value, new String[]{"\\."}, false, 0).toArray(new String[0]);
                                    StringBuilder result = new StringBuilder();
                                    for (String part : nm) {
                                        result.append(part.substring(0, 1).toUpperCase(Locale.ROOT).concat(part.substring(1)).concat(" "));
                                    }
                                    nickValue = result.toString();
                                } else {
                                    nickValue = "";
                                }
                                getNickEdit().setText(StringsKt.trim(nickValue).toString());
                            }

                            getNickEdit().addTextChangedListener(new TextInputWatcher(1, this));

                            return root;
                        }
                    }
                }
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int dlgBgId = R.drawable.dlg_bg;
            window = dialog.getWindow();
            window.setBackgroundDrawableResource(dlgBgId);
        }
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        getModel().userState.observe(getViewLifecycleOwner(), new ObserverAdapter(new EditNickCallback(this, 0), 0));

        getModel().nick.observe(getViewLifecycleOwner(), new ObserverAdapter(new EditNickCallback(this, 1), 0));

        NickViewModel vm = getModel();
        long userId = this.userId;
        ApiServerConfig api = new ApiServerConfig();
        ResultHolder nickRef = new ResultHolder();
        nickRef.value = "";
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(vm), null, new NickTask(api, userId, nickRef, vm, null, null, 3), 3);
    }

    @Override
    public final void onClick(View view)
    {
        if (view == null)
            return;

        final Object tag = view.getTag();
        if (Checks.areEqual(tag, "ok"))
        {
            String n = StringsKt.trim(getNickEdit().getText().toString()).toString();
            if (StringsKt.isBlank(n))
                return;

            if (userId <= 0) {
                progressBar.setVisibility(View.VISIBLE);
                NickViewModel vm = getModel();
                final FragmentActivity activity = requireActivity();
                final String nick = this.nick;
                ApiServerConfig api = new ApiServerConfig();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(vm), null, new NickTask(api, nick, n, vm, activity, null, 1), 3);
            }
            else {
                NickViewModel vm = getModel();
                long userId = this.userId;
                ApiServerConfig api = new ApiServerConfig();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(vm), null, new NickTask(api, userId, n, vm, null, null, 2), 3);
                dismiss();
            }
        }
        else if (Checks.areEqual(tag, "cancel"))
            dismiss();
    }
}
