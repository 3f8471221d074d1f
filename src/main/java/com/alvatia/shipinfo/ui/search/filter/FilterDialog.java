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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.user_dialogs.ShipInfoDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import unnamed.db0;
import unnamed.du;
import unnamed.ez;
import unnamed.qq0;
import unnamed.qy0;
import unnamed.t20;
import unnamed.u80;
import unnamed.zx;

/**
 * Base for searchable list dialogs: subclasses pass title and hint string ids through the
 * arguments and supply filterAll and filterByText.
 */
public abstract class FilterDialog extends ShipInfoDialog {

    protected static final String TITLE_RES = "filter_title_res";
    protected static final String HINT_RES = "filter_hint_res";

    public RecyclerView list;
    public TextInputLayout searchLayout;
    /**
     * Starts empty so subclasses can call toString() on it before anything is typed.
     */
    public CharSequence searchText = "";
    public int titleRes;
    public int hintRes;
    public u80 loader;

    public final RecyclerView getList() {
        if (list == null) {
            qq0.r("list");
            throw null;
        } else {
            return list;
        }
    }

    public abstract void filterByText();

    public abstract void filterAll();

    @Override
    public void Z(Bundle savedInstanceState) {
        super.Z(savedInstanceState);

        BaseBundle args = this.w;
        // Without arguments both ids fall back to 0.
        titleRes = args != null ? args.getInt(TITLE_RES) : 0;
        BaseBundle args2 = this.w;
        hintRes = args2 != null ? args2.getInt(HINT_RES) : 0;

        loader = new u80(this, (byte) 1);
        loader.start();
    }

    @Override
    public final View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = J().inflate(R.layout.country_search_dialog, container, false);

        // missingId is moved to each view just before its lookup, so the error below names the
        // first view the layout lacks.
        int missingId = R.id.port_list;
        RecyclerView listView = (RecyclerView) zx.d(inflate, R.id.port_list);
        if (listView != null) {
            missingId = R.id.textField;
            TextInputLayout layout = (TextInputLayout) zx.d(inflate, R.id.textField);
            if (layout != null) {
                missingId = R.id.text_header;
                TextView header = (TextView) zx.d(inflate, R.id.text_header);
                if (header != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    header.setText(titleRes);
                    searchLayout = layout;
                    searchLayout.setHint(hintRes);
                    list = listView;

                    // 1 is the vertical orientation.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(1);
                    ez animator = new ez();
                    getList().setLayoutManager(layoutManager);
                    getList().setItemAnimator(animator);
                    t20 decoration = new t20(I());
                    getList().i(decoration);

                    TextView editText = searchLayout.getEditText();
                    if (editText != null) {
                        editText.addTextChangedListener(new du(this, (byte) 2));
                    }

                    TextView editText2 = searchLayout.getEditText();
                    if (editText2 != null) {
                        editText2.setOnEditorActionListener(new db0(this, (byte) 0));
                    }

                    return root;
                }
            }
        }
        qy0.g("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    // Stretches the dialog to the full screen width
    @Override
    public final void j0() {
        U = true;
        // The attributes object is changed in place and then set back on the window, because the
        // width change takes effect only through setAttributes.
        Window window = Objects.requireNonNull(z0).getWindow();
        Objects.requireNonNull(window);
        ViewGroup.LayoutParams attr = window.getAttributes();
        Objects.requireNonNull(attr);
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        applyDialogStyle(Objects.requireNonNull(z0));
        Objects.requireNonNull(z0.getWindow()).setAttributes((WindowManager.LayoutParams) attr);
    }

    @Override
    public final void m0() {
        A0();

        super.m0();
    }

}
