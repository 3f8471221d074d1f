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

import com.alvatia.shipinfo.R;

import java.util.Objects;

import unnamed.NickChangeListener;
import unnamed.NickViewModel;
import unnamed.b8;
import unnamed.bb2;
import unnamed.du;
import unnamed.f60;
import unnamed.hl1;
import unnamed.i62;
import unnamed.il1;
import unnamed.jb2;
import unnamed.jm;
import unnamed.js1;
import unnamed.l1;
import unnamed.qj0;
import unnamed.qq0;
import unnamed.qy0;
import unnamed.ru1;
import unnamed.su1;
import unnamed.t02;
import unnamed.u40;
import unnamed.u7;
import unnamed.v40;
import unnamed.x82;
import unnamed.za2;
import unnamed.zf1;
import unnamed.zx;

/**
 * Dialog for setting a nickname. With a stored user id, the name is sent for that id. Otherwise,
 * the account from the arguments is sent along with it.
 */
public final class EditNickFragment extends DialogFragment implements View.OnClickListener {

    public String nick = "";
    /**
     * -1 marks "no stored id"; onClick tests userId > 0 to pick the path.
     */
    public long userId = -1L;
    public NickChangeListener listener;
    public ProgressBar progressBar;
    public Button okButton;
    public EditText nickEdit;
    public NickViewModel viewModel;
    public i62 binding;

    public EditNickFragment() {
    }

    public EditNickFragment(NickChangeListener l) {
        this();

        listener = l;
    }

    @Override
    public final void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);
        // A restored instance stops here, so nick, userId and viewModel keep their initial values,
        // and n0 returns early on the null viewModel.
        if (savedInstanceState != null) {
            A0();
            return;
        }

        BaseBundle args = this.w;
        if (args != null) {
            // A missing "ACC" key or missing arguments leaves nick empty, which skips the name
            // suggestion.
            nick = args.getString("ACC", "");
        }

        Context context = r0();
        SharedPreferences sp = context.getSharedPreferences(zf1.b(context), Context.MODE_PRIVATE);

        if (sp.contains("AUSER_ID")) {
            userId = sp.getLong("AUSER_ID", -1);
        }

        ru1 provider = new ru1(n(), su1.g(this), su1.f(this));
        jm modelClass = il1.a(NickViewModel.class);
        String qualifiedName = x82.q(modelClass);
        if (qualifiedName != null) {
            viewModel = (NickViewModel) provider.m(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        } else {
            l1.o("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_nick, container, false);
        // id moves to each view just before its lookup, so the error names the first one missing;
        // R.id.textView is only checked for presence.
        int id = R.id.cancelBtn;
        Button button = (Button) zx.d(root, id);
        if (button != null) {
            id = R.id.nickEdit;
            EditText editText = (EditText) zx.d(root, id);
            if (editText != null) {
                id = R.id.okBtn;
                Button button2 = (Button) zx.d(root, id);
                if (button2 != null) {
                    id = R.id.progBar;
                    ProgressBar bar = (ProgressBar) zx.d(root, id);
                    if (bar != null) {
                        id = R.id.textView;
                        if (zx.d(root, id) != null) {
                            ConstraintLayout layout = (ConstraintLayout) root;
                            binding = new i62(layout, button, editText, button2, bar);

                            okButton = (Button) binding.u;
                            okButton.setOnClickListener(this);
                            okButton.setVisibility(View.GONE);
                            ((Button) binding.s).setOnClickListener(this);
                            progressBar = (ProgressBar) binding.v;
                            nickEdit = (EditText) binding.t;

                            // Suggests a name built from the account part before '@', each piece capitalized
                            if (nick.length() > 0) {
                                TextView nickView = getNickEdit();
                                String account = this.nick;
                                String firstName;
                                int atIx = t02.D(account, "@", 0, false, 6);
                                // Only an index above 0 builds a name; with nothing before '@',
                                // the suggestion is empty.
                                if (atIx > 0) {
                                    String word = account.substring(0, atIx);
                                    String[] parts = (String[]) t02.I(word, new String[]{"\\."}).toArray(new String[0]);
                                    StringBuilder fName = new StringBuilder();
                                    for (String part : parts) {
                                        // Every piece gets a trailing space, so the built string
                                        // always ends in a space when at least one piece is added.
                                        fName.append(f60.j(part.substring(0, 1)).concat(part.substring(1)).concat(" "));
                                    }
                                    firstName = fName.toString();
                                } else {
                                    firstName = "";
                                }

                                nickView.setText(t02.L(firstName).toString());
                            }

                            getNickEdit().addTextChangedListener(new du(this, (byte) 1));

                            return layout;
                        }
                    }
                }
            }
        }
        qy0.g("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    public final EditText getNickEdit() {
        if (nickEdit == null) {
            qq0.r("edit");
            throw null;
        } else {
            return nickEdit;
        }
    }

    public final NickViewModel getViewModel() {
        if (viewModel == null) {
            qq0.r("model");
            throw null;
        } else {
            return viewModel;
        }
    }

    @Override
    public final void l0() {
        super.l0();
        Dialog dialog = z0;
        if (dialog != null) {
            Window w  = dialog.getWindow();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
            // content.
            Objects.requireNonNull(w).setLayout(-1, -2);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.drawable.dlg_bg);
        }
    }

    @Override
    public final void n0(View view, Bundle savedInstanceState) {
        // viewModel is null when creation was skipped for a restored instance.
        if (viewModel == null) {
            return;
        }

        getViewModel().nickResult.e(P(), new v40(new u40(this, (byte) 0),(byte) 0));
        getViewModel().errorMessage.e(P(), new v40(new u40(this,(byte) 1), (byte) 0));
        NickViewModel vModel = getViewModel();
        long id = userId;
        u7 callback = new u7();
        hl1 errMessage = new hl1();
        errMessage.r = "";
        qj0.w(jb2.o(vModel), null, new bb2(callback, id, errMessage, vModel,null), 3);
    }

    @Override
    public final void onClick(View view) {
        String valStr;
        // A null view or a tag other than "ok" or "cancel" does nothing.
        if (view != null) {
            Object tag = view.getTag();
            if (qq0.b(tag, "ok")) {
                valStr = t02.L(getNickEdit().getText().toString()).toString();
                if (!t02.F(valStr)) {
                    // A positive stored id takes the update-by-id path. Otherwise, the account
                    // from the arguments is sent with the new name, and the progress bar is made
                    // visible first.
                    if (userId > 0L) {
                        NickViewModel vModel = getViewModel();
                        long id = userId;
                        u7 callback = new u7();
                        qj0.w(jb2.o(vModel), null, new js1(callback, id, valStr, null), 3);
                        B0(false, false);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        NickViewModel vModel = getViewModel();
                        b8 context = r0();
                        String account = nick;
                        u7 callback = new u7();
                        qj0.w(jb2.o(vModel), null, new za2(callback, account, valStr, vModel, context, null, (byte) 1), 3);
                    }
                }
            } else if (qq0.b(tag, "cancel")) {
                B0(false, false);

            }
        }
    }


}
