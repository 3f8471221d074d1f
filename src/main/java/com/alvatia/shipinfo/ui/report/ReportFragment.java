/*
 * Shows a form for reporting wrong data about one ship and sends it through an email app.
 * onCreateView binds the five checkboxes, the two text fields and the labels, then registers this
 * fragment as click listener and menu provider. onViewCreated hides the checkbox group and the
 * editors and posts a delayed task. Each checkbox click runs updateSendState, which shows the
 * editors only when a box is checked and fieldsEnabled is true. It shows the send item only when
 * the imoNo field also holds more than three characters. Choosing send plays a click sound, builds
 * a mailto intent from the ship fields, the checked items and the imoNo text, and notifies
 * MainActivity.
 */
package com.alvatia.shipinfo.ui.report;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.FilterBarBinding;
import androidx.fragment.app.FragmentActivity;
import unnamed.ListUtils;
import unnamed.Logger2;
import androidx.core.view.MenuProvider;
import unnamed.MapBaseBinding;
import unnamed.Checks;
import unnamed.QueryBuilder;
import unnamed.ReportTextWatcher;
import unnamed.ShipInfoDatabase;
import unnamed.TaskRunnable;
import unnamed.ViewBinder;

public final class ReportFragment extends BaseFragment implements MenuProvider, View.OnClickListener {

    /**
     * Null until onCreateView has found every required view; the visibility helpers and the send
     * handler read through it.
     */
    public MapBaseBinding binding;

    /**
     * Starts false; updateSendState shows the editors only while it is true.
     */
    public boolean fieldsEnabled;

    /**
     * Assigned in onCreateMenu; until then updateSendState ends in the uninitialized branch.
     */
    public MenuItem sendMenuItem;

    /**
     * shipId and shipName only feed the mail subject; with the default values the subject reads 0
     * () - incorrect data.
     */
    public long shipId;

    public String shipName = "";

    public TextView lblShipName;

    public CheckBox chkShipName;

    public CheckBox chkParticulars;

    public CheckBox chkOwner;

    public CheckBox chkEngine;

    public CheckBox chkOther;

    public ShipInfoDatabase reportStore;

    /**
     * Created lazily on the first send and released in onDestroy.
     */
    public MediaPlayer clickSound;

    /**
     * Gives the report line for one item: a checked box labelled Engine yields "   - Engine". An
     * unchecked box yields null, which callers skip.
     */
    public static String formatCheckedItem(CheckBox item) {
        if (item.isChecked()) {
            return "   - " + item.getText();
        }
        return null;
    }

    /**
     * Needs binding and the checkbox fields from onCreateView. GONE is used so the hidden rows
     * take no layout space.
     */
    public void setOptionsVisible(boolean visible) {
        MapBaseBinding binding = this.binding;
        TextView textView = (TextView) binding.whatsWrong;
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        chkShipName.setVisibility(visible ? View.VISIBLE : View.GONE);
        chkParticulars.setVisibility(visible ? View.VISIBLE : View.GONE);
        chkOwner.setVisibility(visible ? View.VISIBLE : View.GONE);
        chkEngine.setVisibility(visible ? View.VISIBLE : View.GONE);
        chkOther.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles the additional-info label and the imoNo field together; GONE removes both from the
     * layout.
     */
    public void setEditorsVisible(boolean visible) {
        MapBaseBinding binding = this.binding;
        ((TextView) binding.lblAddInfo).setVisibility(visible ? View.VISIBLE : View.GONE);
        ((EditText) binding.imoNo).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();

        // create the shared instance on first use
        if (QueryBuilder.instance == null) {
            QueryBuilder.instance = new QueryBuilder(context, 6);
        }
        QueryBuilder queryBuilder = QueryBuilder.instance;
        // The store is taken from the shared instance each time a fragment is created.
        this.reportStore = queryBuilder.getDatabase();

        MainActivity activity;
        FragmentActivity hostActivity = getHostActivity();
        // The drawer background is recoloured only when the host is MainActivity and its binding
        // is set; other hosts are left untouched.
        if (hostActivity instanceof MainActivity) {
            activity = (MainActivity) hostActivity;
        } else {
            activity = null;
        }
        if (activity != null) {
            FilterBarBinding binding = activity.binding;
            if (binding != null) {
                DrawerLayout drawerLayout = (DrawerLayout) binding.drawer;
                drawerLayout.setBackgroundColor(activity.getColor(R.color.background_color));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // getClass() on a null reference throws NullPointerException, so these calls act as
        // non-null checks.
        inflater.getClass();

        View layout = inflater.inflate(R.layout.fragment_report, container, false);

        // rowIndex always holds the id being looked up, so when a lookup returns null and breaks
        // out of the block, the error names that view. For example, a missing chk_owner logs the
        // resource name of R.id.chk_owner.
        int rowIndex = R.id.chk_engine;

        missingRequiredView:
        {
            CheckBox chkEngine = (CheckBox) ViewBinder.findChildViewById(layout, R.id.chk_engine);
            if (chkEngine == null) break missingRequiredView;

            rowIndex = R.id.chk_others;

            CheckBox chkOthers = (CheckBox) ViewBinder.findChildViewById(layout, R.id.chk_others);
            if (chkOthers == null) break missingRequiredView;

            rowIndex = R.id.chk_owner;

            CheckBox chkOwner = (CheckBox) ViewBinder.findChildViewById(layout, R.id.chk_owner);
            if (chkOwner == null) break missingRequiredView;

            rowIndex = R.id.chk_particulars;

            CheckBox chkParticulars = (CheckBox) ViewBinder.findChildViewById(layout, R.id.chk_particulars);
            if (chkParticulars == null) break missingRequiredView;

            rowIndex = R.id.chk_ship_name;

            CheckBox chkShipName = (CheckBox) ViewBinder.findChildViewById(layout, R.id.chk_ship_name);
            if (chkShipName == null) break missingRequiredView;

            rowIndex = R.id.editTextTextMultiLine;

            EditText editText = (EditText) ViewBinder.findChildViewById(layout, R.id.editTextTextMultiLine);
            if (editText == null) break missingRequiredView;

            rowIndex = R.id.imo_no;

            EditText imoNo = (EditText) ViewBinder.findChildViewById(layout, R.id.imo_no);
            if (imoNo == null) break missingRequiredView;

            rowIndex = R.id.lbl_add_info;

            TextView lblAddInfo = (TextView) ViewBinder.findChildViewById(layout, R.id.lbl_add_info);
            if (lblAddInfo == null) break missingRequiredView;

            rowIndex = R.id.ship_name;

            TextView lblShipName = (TextView) ViewBinder.findChildViewById(layout, R.id.ship_name);
            if (lblShipName == null) break missingRequiredView;

            rowIndex = R.id.whats_wrong;

            TextView whatsWrong = (TextView) ViewBinder.findChildViewById(layout, R.id.whats_wrong);
            if (whatsWrong == null) break missingRequiredView;

            // Reached only after all ten views were found.
            this.binding = new MapBaseBinding((ConstraintLayout) layout, chkEngine, chkOthers, chkOwner,
                    chkParticulars, chkShipName, editText, imoNo, lblAddInfo,
                    lblShipName, whatsWrong);
            this.binding.getClass();

            this.binding.getClass();
            this.lblShipName = (TextView) this.binding.lblShipName;

            this.binding.getClass();
            this.chkShipName = (CheckBox) this.binding.chkShipName;
            // All five checkboxes share this fragment as click listener, so any toggle runs
            // updateSendState again.
            this.chkShipName.setOnClickListener(this);

            this.binding.getClass();
            this.chkParticulars = (CheckBox) this.binding.chkParticulars;
            this.chkParticulars.setOnClickListener(this);

            this.binding.getClass();
            this.chkOwner = (CheckBox) this.binding.chkOwner;
            this.chkOwner.setOnClickListener(this);

            this.binding.getClass();
            this.chkEngine = (CheckBox) this.binding.chkEngine;
            this.chkEngine.setOnClickListener(this);

            this.binding.getClass();
            this.chkOther = (CheckBox) this.binding.chkOthers;
            this.chkOther.setOnClickListener(this);

            this.binding.getClass();
            ((EditText) this.binding.editTextMultiLine).requestFocus();

            // The two watchers differ only in their index argument: 0 for the multi-line field and
            // 1 for imoNo.
            this.binding.getClass();
            ((EditText) this.binding.editTextMultiLine).addTextChangedListener(
                    new ReportTextWatcher(this, 0));

            this.binding.getClass();
            ((EditText) this.binding.imoNo).addTextChangedListener(
                    new ReportTextWatcher(this, 1));

            // Passing the view lifecycle owner removes the menu provider when the view is
            // destroyed, so a recreated view does not add a second send item.
            requireHostActivity().addMenuProvider(this, getViewLifecycleOwner());
            return layout;
        }
        // After logging, null is returned and the fragment has no view.
        String missingId = layout.getResources().getResourceName(rowIndex);
        Logger2.error("Missing required view with ID: " + missingId);
        return null;
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem item) {
        item.getClass();

        // Only the send item is handled; the method returns false for every item, including send.
        if (item.getItemId() == R.id.send_review) {
            if (clickSound == null) {
                clickSound = MediaPlayer.create(getHostActivity(), R.raw.send_click);
            }

            try {
                // A stopped MediaPlayer must be prepared again before start. So a sound that is
                // still playing is stopped, released and replaced by a fresh player instead.
                if (clickSound.isPlaying()) {
                    clickSound.stop();
                    clickSound.release();
                    clickSound = MediaPlayer.create(getHostActivity(), R.raw.send_click);
                }

                clickSound.start();

            } catch (Exception ex) {
                // Sound failures are only printed, so the report is still sent.
                ex.printStackTrace();
            }

            String email = "feedback@reports.example";

            // For example, shipId 42 and shipName Vega give 42 (Vega) - incorrect data.
            String subject = shipId + " (" + shipName + ") - incorrect data";

            ArrayList<CharSequence> checkedStringList = new ArrayList<>();

            // The body starts with the whats_wrong string and a colon. One line follows for each
            // checked box, in fixed order: ship name, particulars, owner, engine, other.
            String whatsWrong = getString(R.string.whats_wrong);
            checkedStringList.add(whatsWrong + ":");

            String checkboxText = ReportFragment.formatCheckedItem(this.chkShipName);
            if (checkboxText != null) {
                checkedStringList.add(checkboxText);
            }

            checkboxText = ReportFragment.formatCheckedItem(this.chkParticulars);
            if (checkboxText != null) {
                checkedStringList.add(checkboxText);
            }

            checkboxText = ReportFragment.formatCheckedItem(this.chkOwner);
            if (checkboxText != null) {
                checkedStringList.add(checkboxText);
            }

            checkboxText = ReportFragment.formatCheckedItem(this.chkEngine);
            if (checkboxText != null) {
                checkedStringList.add(checkboxText);
            }
            checkboxText = ReportFragment.formatCheckedItem(this.chkOther);
            if (checkboxText != null) {
                checkedStringList.add(checkboxText);
            }

            // The collected lines form the body before the correction text is appended.
            String reportBody = ListUtils.joinToString(checkedStringList, "\n", null, null, null, 62);

            String correctData = getString(R.string.correct_data);
            MapBaseBinding binding = this.binding;
            Editable text = ((EditText) binding.imoNo).getText();
            // The correction comes from the imoNo field, placed after a blank line and the
            // correct_data heading, indented by two spaces.
            reportBody += "\n\n" + correctData + ":\n  " + text;

            Intent sendEmail = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto: data URI limits the choice to email apps; recipient,
            // subject and body travel as extras.
            sendEmail.setData(Uri.parse("mailto:")); // email-specific intent
            sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
            sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendEmail.putExtra(Intent.EXTRA_TEXT, reportBody);
            startActivity(Intent.createChooser(sendEmail, getString(R.string.submit)));

            activity: {
                MainActivity activity = null;
                FragmentActivity hostActivity = getHostActivity();
                if (hostActivity instanceof MainActivity) {
                    activity = (MainActivity) hostActivity;
                }
                if (activity != null) {
                    // MainActivity is notified once the chooser has been started, not once a mail
                    // has actually gone out.
                    activity.onReportSent();
                }
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.getClass();

        // Both groups start hidden; the task below runs on the main thread 300 ms later.
        setOptionsVisible(false);

        setEditorsVisible(false);
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(18, this), 300L);
    }

    @Override
    public void onClick(View v) {
        updateSendState();
    }

    @Override
    public void onDestroy() {
        // Releasing frees the player's native resources, and clearing the field makes the next
        // send create a new player.
        if (clickSound != null) {
            clickSound.release();
            clickSound = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        menuInflater.inflate(R.menu.report_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.send_review);
        menuItem.getClass();

        this.sendMenuItem = menuItem;
        // Hidden at first; updateSendState is the only shown code that makes it visible.
        this.sendMenuItem.setVisible(false);
    }

    /**
     * Any checked box makes whatsWrongChecked true. The boxes are read in order and reading stops
     * at the first checked one: with only owner checked, engine and other are never read. Each box
     * it reaches must have been assigned, otherwise that branch ends in an exception.
     */
    public void updateSendState() {
        CheckBox checkBox = this.chkShipName;
        boolean shipNameChecked;
        if (checkBox != null) {
            shipNameChecked = checkBox.isChecked();
        } else {
            Checks.throwUninitialized("chkShipName");
            throw null;
        }

        boolean whatsWrongChecked;
        if (!shipNameChecked) {
            checkBox = this.chkParticulars;
            if (checkBox != null) {
                shipNameChecked = checkBox.isChecked();
                if (!shipNameChecked) {
                    checkBox = this.chkOwner;
                    if (checkBox != null) {
                        shipNameChecked = checkBox.isChecked();
                        if (!shipNameChecked) {
                            checkBox = this.chkEngine;
                            if (checkBox != null) {
                                shipNameChecked = checkBox.isChecked();
                                if (!shipNameChecked) {
                                    checkBox = this.chkOther;
                                    if (checkBox != null) {
                                        shipNameChecked = checkBox.isChecked();
                                        whatsWrongChecked = shipNameChecked;
                                    } else {
                                        Checks.throwUninitialized("chkOther");
                                        throw null;
                                    }
                                } else {
                                    whatsWrongChecked = true;
                                }
                            } else {
                                Checks.throwUninitialized("chkEngine");
                                throw null;
                            }
                        } else {
                            whatsWrongChecked = true;
                        }
                    } else {
                        Checks.throwUninitialized("chkOwner");
                        throw null;
                    }
                } else {
                    whatsWrongChecked = true;
                }
            } else {
                Checks.throwUninitialized("chkParticulars");
                throw null;
            }
        } else {
            whatsWrongChecked = true;
        }

        boolean editorsVisible = whatsWrongChecked && this.fieldsEnabled;
        setEditorsVisible(editorsVisible);

        MenuItem menuItem = this.sendMenuItem;
        if (menuItem != null) {
            boolean enabled = false;

            // The send item appears only when the editors are visible and imoNo holds at least
            // four characters; 123 keeps it hidden and 1234 shows it.
            if (editorsVisible && ((EditText) this.binding.imoNo).getEditableText().toString().length() > 3) {
                enabled = true;
            }
            menuItem.setVisible(enabled);
            return;
        }
        // Reached when updateSendState runs before onCreateMenu has assigned sendMenuItem.
        Checks.throwUninitialized("sendMenuItem");
        throw null;
    }
}
