/*
 * Edits a user's nick in a dialog. Y reads a nick argument and any stored AUSER_ID and fetches a
 * NickViewModel from the provider. Z binds the controls and prefills the field from the part of
 * nick before "@". l0 observes the model's register and load results and starts a load. On OK, a
 * new user is registered when no positive id is stored; otherwise an update is sent and the dialog
 * closes.
 */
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

import com.alvatia.shipinfo.R;

public final class EditNickFragment extends u00 implements View.OnClickListener {
    public final NickEditListener listener;
    /**
     * Stays -1 when no AUSER_ID preference exists, and any value at or below zero sends the OK
     * handler down the registration path.
     */
    public long userId;
    public String nick = "";
    public ProgressBar progressBar;

    public NickViewModel model;
    public Button okButton;
    public EditText nickEdit;

    public FragmentNickBinding binding;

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
    public final void Y(Bundle savedInstanceState)
    {
        super.Y(savedInstanceState);
        BaseBundle args = this.v;

        if (args != null) {
            nick = args.getString("", "");
        }

        final Context context = p0();
        SharedPreferences settings = context.getSharedPreferences(be1.b(context), Context.MODE_PRIVATE);

        if (settings.contains("AUSER_ID"))
            userId = settings.getLong("AUSER_ID", -1);

        sa2 vmStore = l();
        qa2 storeOwner = H();
        xr1 vmProvider = p70.d(storeOwner, vmStore, storeOwner, f());

        km modelClass = mj1.a(NickViewModel.class);
        String className = oi0.b(modelClass);
        // Keys the model by the default provider prefix plus the class name, so other callers of
        // the same store with that key get the same instance. A class without a name, such as a
        // local or anonymous one, cannot be keyed and falls to the error text.
        if (className != null) {
            model = (NickViewModel) vmProvider.k(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            return;
        }
        o1.g("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_edit_nick, container, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.cancelBtn;
        Button cancelBtn = (Button) un3.g(view, R.id.cancelBtn);
        if (cancelBtn != null) {
            // For example, a layout lacking nickEdit fails this second check with missingId
            // already set to R.id.nickEdit.
            missingId = R.id.nickEdit;
            EditText edit = (EditText) un3.g(view, R.id.nickEdit);
            if (edit != null) {
                missingId = R.id.okBtn;
                Button okBtn = (Button) un3.g(view, R.id.okBtn);
                if (okBtn != null) {
                    missingId = R.id.progBar;
                    ProgressBar progBar = (ProgressBar) un3.g(view, R.id.progBar);
                    if (progBar != null) {
                        missingId = R.id.textView;
                        if (un3.g(view, R.id.textView) != null) {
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
                                // A prefill is built only when fx1.U gives a position above zero.
                                // For "ann.lee@host", the part "ann.lee" splits on "." into "ann"
                                // and "lee", and each becomes p70.h of its first character plus
                                // the rest and a space, before fx1.b0 is applied to the whole
                                // string.
                                int pos = fx1.U(nick, "@", 0, false, 6);
                                if (pos > 0) {
                                    final String value = nick.substring(0, pos);
                                    String[] nm = (String[]) fx1.Y(value, new String[]{"\\."}).toArray(new String[0]);
                                    StringBuilder result = new StringBuilder();
                                    for (String part : nm) {
                                        result.append(p70.h(part.substring(0, 1)).concat(part.substring(1)).concat(" "));
                                    }
                                    nickValue = result.toString();
                                } else {
                                    nickValue = "";
                                }
                                getNickEdit().setText(fx1.b0(nickValue).toString());
                            }

                            // The watcher is added after setText, so the prefill itself never
                            // reaches it.
                            getNickEdit().addTextChangedListener(new TextInputWatcher(1, this));

                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed, so the message carries the resource name of missingId
        // and no view is returned.
        e51.h("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void i0() {
        super.i0();
        final Dialog dialog = this.y0;
        // Without a dialog nothing changes. Otherwise the window fills the parent's width, takes
        // its height from its content and gets the dlg_bg background.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int dlgBgId = R.drawable.dlg_bg;
            window = dialog.getWindow();
            window.setBackgroundDrawableResource(dlgBgId);
        }
    }

    @Override public final void l0(View view, Bundle savedInstanceState)
    {
        getModel().registerResult.e(O(), new ModelObserver(new EditNickCallback(this, 0), 0));

        getModel().loadResult.e(O(), new ModelObserver(new EditNickCallback(this, 1), 0));

        NickViewModel vm = getModel();
        long userId = this.userId;
        ServerApi api = new ServerApi();
        // The load task receives a new lj1 whose q starts empty, plus the stored userId, which may
        // still be -1.
        lj1 nickRef = new lj1();
        nickRef.q = "";
        gx1.h(dp0.f(vm), null, new LoadNickTask(api, userId, nickRef, vm, null, 3), 3);
    }

    @Override
    public final void onClick(View view)
    {
        if (view == null)
            return;

        final Object tag = view.getTag();
        if (rp0.b(tag, ""))
        {
            String n = fx1.b0(getNickEdit().getText().toString()).toString();
            // An entry that fx1.V accepts is ignored, and the dialog stays open.
            if (fx1.V(n))
                return;

            // Without a positive stored id, the progress bar shows and the dialog stays open,
            // leaving the outcome to the registerResult observer. With an id, the update is queued
            // and the dialog closes at once, without waiting for the task.
            if (userId <= 0) {
                progressBar.setVisibility(View.VISIBLE);
                NickViewModel vm = getModel();
                final ud0 activity = p0();
                final String nick = this.nick;
                ServerApi api = new ServerApi();
                // Both the original nick argument and the typed name n go to the registration
                // task.
                gx1.h(dp0.f(vm), null, new RegisterUserTask(api, nick, n, vm, activity, null, 1), 3);
            }
            else {
                NickViewModel vm = getModel();
                long userId = this.userId;
                ServerApi api = new ServerApi();
                gx1.h(dp0.f(vm), null, new UpdateNickTask(api, userId, n, null, 2), 3);
                y0(false, false);
            }
        }
        else if (rp0.b(tag, "cancel"))
            y0(false, false);
    }
}
