/*
 * Shows a form for one user's review of a vessel, made of a service year, a free text and seven
 * category star ratings, and lets the user create, update or delete that review from the options
 * menu. onCreate reads the record and user ids from the arguments and obtains the view model. It
 * gives the model the host activity's repository and, for an existing record, launches a load.
 * onCreateView binds the layout and fills each row's label, icon and initial rating, and
 * onViewCreated wires the four observed model values that carry results back. Sending validates
 * year, ratings and text in that order, builds a JSON payload and launches either an update
 * (record id above zero) or a create; the update path may swap in a device user id based on a
 * stored license.
 */
package com.alvatia.shipinfo.ui.reviews;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.data_list.SecondScreenFragment;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Year;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ConfirmDeleteListener;
import unnamed.ConfirmDialogBuilder;
import unnamed.CreateReviewBlock;
import unnamed.DismissClickListener;
import unnamed.FocusListener;
import unnamed.FragmentSingleReviewBinding;
import unnamed.Errors;
import unnamed.ViewBindingErrors;
import unnamed.ViewFinder;
import unnamed.LicenseCipher;
import unnamed.LicenseParser;
import unnamed.License;
import unnamed.ObservableValue;
import unnamed.LiveDataObserver;
import unnamed.LoadReviewBlock;
import unnamed.Launchers;
import unnamed.Numbers;
import unnamed.OnDialogShowListener;
import unnamed.OptionsMenuProvider;
import unnamed.PrefsNames;
import unnamed.RatingChangeListener;
import unnamed.RatingRow;
import unnamed.ReviewRowBinding;
import unnamed.ReviewUpdateHandler;
import unnamed.ResultHolder;
import unnamed.SnackHost;
import unnamed.SnackType;
import unnamed.UpdateReviewBlock;
import unnamed.UserReviewViewModel;
import unnamed.Utils;
import unnamed.ViewModelScopes;

public final class UserReviewFragment extends SecondScreenFragment implements OptionsMenuProvider {
    /**
     * Fragment-scoped view model obtained in onCreate; its repository comes from the host
     * activity, and its observed values are wired in onViewCreated.
     */
    public UserReviewViewModel model;

    /**
     * Id of the review being edited. It stays -1 without arguments and becomes 0 when the
     * arguments lack "record", since Bundle.getLong defaults to 0. Any value of zero or less means
     * a new review: no load, no delete item, and send creates instead of updates.
     */
    public long recordId = -1;
    public long userId = -1;
    /**
     * Used as the payload's user_id instead of userId only on the update path, and only when the
     * stored license is valid for this device and its type is 2.
     */
    public long deviceUserId = -1;

    /**
     * Created eagerly in onCreate, replaced by playSendSound when needed, and released in
     * onDestroy.
     */
    public MediaPlayer sendClickPlayer;

    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    public FragmentSingleReviewBinding binding;

    /**
     * Cached from the binding in onCreateView; the validators and the keyboard hiding in
     * onOptionsItemSelected read these fields directly.
     */
    public TextInputEditText yearEdit;
    public TextInputEditText userText;

    /**
     * Maps a category id onto its row: 1 cabin, 2 food, 3 management, 4 tech, 5 salary, 6 crewing,
     * 7 wifi. Any other id, such as 0 or 8, falls back to the cabin row.
     */
    public final ReviewRowBinding getRow(int cat_id) {
        switch (cat_id) {
            case 1:
                return binding.rowCabin;
            case 2:
                return binding.rowFood;
            case 3:
                return binding.rowMgmt;
            case 4:
                return binding.rowTech;
            case 5:
                return binding.rowSalary;
            case 6:
                return binding.rowCrewing;
            case 7:
                return binding.rowWifi;
            default:
                return binding.rowCabin;
        }
    }
    /**
     * For each rating, resolves its row through getRow and sets the label, icon and star value.
     * The label switch mirrors getRow's mapping, so an unknown category gets the cabin label on
     * the cabin row.
     */
    public final void bindRows(RatingRow[] values) {
        for (RatingRow rating : values) {
            ReviewRowBinding binding = getRow(rating.category);
            ((TextView) binding.label).setText(switch (rating.category) {
                case 2 -> R.string.rate_food;
                case 3 -> R.string.rate_mangement;
                case 4 -> R.string.rate_tech;
                case 5 -> R.string.rate_salary;
                case 6 -> R.string.rate_crewing;
                case 7 -> R.string.rate_wifi;
                default -> R.string.rate_cabin;
            });
            ((ImageView) binding.icon).setImageResource(rating.iconResource());
            ((RatingBar) binding.ratingBar).setRating((float) rating.rating);
        }
    }
    /**
     * A single listener instance is attached to all seven rating bars in onCreateView.
     */
    public final RatingChangeListener ratingChangeListener = new RatingChangeListener(this);

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public UserReviewFragment() {
    }

    /**
     * Reuses the cached player, creating it first if it is null. Any exception from playback is
     * printed and swallowed, so a sound failure does not abort the send that follows.
     */
    public final void playSendSound() {
        MediaPlayer mp;
        if (sendClickPlayer == null) {
            mp = MediaPlayer.create(getActivity(), R.raw.send_click);
            sendClickPlayer = mp;
        } else {
            mp = sendClickPlayer;
        }
        try {
            if (mp.isPlaying()) {
                // A stopped MediaPlayer cannot be started again without being prepared, so a
                // still-playing click is stopped, released and replaced by a fresh player.
                sendClickPlayer.stop();
                sendClickPlayer.release();
                sendClickPlayer = MediaPlayer.create(getActivity(), R.raw.send_click);
            }
            sendClickPlayer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments;
        // Without arguments both ids keep their -1 defaults; with arguments, a missing key reads
        // as 0.
        if ((arguments = getArguments()) != null) {
            recordId = arguments.getLong("record");
            userId = arguments.getLong("user");
        }
        // Created up front so the first send has a ready player; playSendSound only creates one
        // when this is null.
        sendClickPlayer = MediaPlayer.create(getActivity(), R.raw.send_click);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        String kclass = UserReviewViewModel.class.getName();
        if (kclass != null) {
            // Scoped to this fragment, so the same model outlives configuration changes while each
            // recreated view observes it again.
            model = viewModelProvider.get(UserReviewViewModel.class);
            // The cast requires the host to be a VesselInfoActivity, whose repository the model
            // then uses.
            VesselInfoActivity activity = (VesselInfoActivity) getActivity();
            model.repository = activity.repository;
            // Only a positive record id triggers a load; a new review skips loading.
            if (recordId > 0) {
                UserReviewViewModel vm = model;
                final int record = (int) recordId;
                ResultHolder holder = new ResultHolder();
                Launchers.launch(
                        ViewModelScopes.scopeOf(vm),
                        null,
                        new LoadReviewBlock(vm, record, holder, null),
                        3
                );
            }
        } else {
            Errors.fail("Local and anonymous classes can not be ViewModels");
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        View view = inflater.inflate(R.layout.fragment_single_review, container, false);

        // Every required child is looked up in turn; the first one missing is reported after the block.
        int missingId;
        lookup:
        {
            // missingId is set before each lookup, so breaking out of the block reports exactly
            // the view that was absent.
            missingId = R.id.lblUserText;
            if ((TextInputLayout) ViewFinder.findChildById(view, R.id.lblUserText) == null) break lookup;

            missingId = R.id.rowCabin;
            View cabinView = ViewFinder.findChildById(view, R.id.rowCabin);
            if (cabinView == null) break lookup;
            ReviewRowBinding cabinRow = ReviewRowBinding.bind(cabinView);

            missingId = R.id.rowCrewing;
            View crewingView = ViewFinder.findChildById(view, R.id.rowCrewing);
            if (crewingView == null) break lookup;
            ReviewRowBinding crewingRow = ReviewRowBinding.bind(crewingView);

            missingId = R.id.rowFood;
            View foodView = ViewFinder.findChildById(view, R.id.rowFood);
            if (foodView == null) break lookup;
            ReviewRowBinding foodRow = ReviewRowBinding.bind(foodView);

            missingId = R.id.rowMgmt;
            View mgmtView = ViewFinder.findChildById(view, R.id.rowMgmt);
            if (mgmtView == null) break lookup;
            ReviewRowBinding mgmtRow = ReviewRowBinding.bind(mgmtView);

            missingId = R.id.rowSalary;
            View salaryView = ViewFinder.findChildById(view, R.id.rowSalary);
            if (salaryView == null) break lookup;
            ReviewRowBinding salaryRow = ReviewRowBinding.bind(salaryView);

            missingId = R.id.rowTech;
            View techView = ViewFinder.findChildById(view, R.id.rowTech);
            if (techView == null) break lookup;
            ReviewRowBinding techRow = ReviewRowBinding.bind(techView);

            missingId = R.id.rowWifi;
            View wifiView = ViewFinder.findChildById(view, R.id.rowWifi);
            if (wifiView == null) break lookup;
            ReviewRowBinding wifiRow = ReviewRowBinding.bind(wifiView);

            missingId = R.id.scroll;
            NestedScrollView scroll = (NestedScrollView) ViewFinder.findChildById(view, R.id.scroll);
            if (scroll == null) break lookup;

            missingId = R.id.tilYearOfService;
            if ((TextInputLayout) ViewFinder.findChildById(view, R.id.tilYearOfService) == null) break lookup;

            missingId = R.id.user_text;
            TextInputEditText userTextView = (TextInputEditText) ViewFinder.findChildById(view, R.id.user_text);
            if (userTextView == null) break lookup;

            missingId = R.id.year_edit;
            TextInputEditText yearEditView = (TextInputEditText) ViewFinder.findChildById(view, R.id.year_edit);
            if (yearEditView == null) break lookup;

            // Reached only when every lookup succeeded, so none of the binding's children is null.
            binding = new FragmentSingleReviewBinding((ConstraintLayout) view, cabinRow, crewingRow, foodRow,
                    mgmtRow, salaryRow, techRow, wifiRow, scroll, userTextView, yearEditView);

            // Turns off nested scrolling for this view, so its scrolls are not dispatched to
            // nested-scrolling parents.
            scroll.setNestedScrollingEnabled(false);

            // Builds rows for categories 1 to 7 (the loop stops before 8) with RatingRow's
            // defaults, giving every row its label and icon before any review is loaded.
            ArrayList<RatingRow> rows = new ArrayList<>();
            for (int i = 1; i < 8; i++) {
                RatingRow row = new RatingRow(i);
                rows.add(row);
            }
            bindRows(rows.toArray(new RatingRow[0]));

            yearEdit = (TextInputEditText) binding.yearEdit;
            // Both text fields use FocusListener, told apart by the byte argument 0 or 1.
            yearEdit.setOnFocusChangeListener(new FocusListener(this, (byte) 0));
            userText = (TextInputEditText) binding.userText;
            userText.setOnFocusChangeListener(new FocusListener(this, (byte) 1));

            ((RatingBar) binding.rowCabin.ratingBar).setOnRatingBarChangeListener(ratingChangeListener);
            ((RatingBar) binding.rowFood.ratingBar).setOnRatingBarChangeListener(ratingChangeListener);
            ((RatingBar) binding.rowMgmt.ratingBar).setOnRatingBarChangeListener(ratingChangeListener);
            ((RatingBar) binding.rowTech.ratingBar).setOnRatingBarChangeListener(ratingChangeListener);
            ((RatingBar) binding.rowSalary.ratingBar).setOnRatingBarChangeListener(ratingChangeListener);
            ((RatingBar) binding.rowCrewing.ratingBar).setOnRatingBarChangeListener(ratingChangeListener);
            ((RatingBar) binding.rowWifi.ratingBar).setOnRatingBarChangeListener(ratingChangeListener);

            // Registered with the view lifecycle owner, so the menu is removed when the view is
            // destroyed and added again with the next view.
            requireActivity().addMenuProvider(this, getViewLifecycleOwner());

            return (ConstraintLayout) binding.root;
        }
        // Only reached after a lookup broke out; getResourceName turns missingId into a readable
        // resource name for the message.
        ViewBindingErrors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Reads the year field and sets or clears its error. Empty text gets the required message.
     * Unparsable text or a year outside 1970 to the current year gets the range message with the
     * current year filled in: 1969 fails, while 1970 and the current year both pass.
     */
    public final boolean validateYear()
    {
        boolean result = false;
        String val = yearEdit.getText().toString();
        final Integer number = Numbers.parseIntOrNull(val);
        int thisYear = Year.now().getValue();
        if (val.isEmpty())
        {
            yearEdit.setError(getString(R.string.required_year));
        } else if ((number == null) || ((number < 1970) || (number > thisYear)))
        {
            yearEdit.setError(getResources().getString(R.string.year_frame, thisYear));
        } else
        {
            result = true;
            yearEdit.setError(null);
        }
        return result;
    }

    /**
     * Requires at least 25 characters: a 24-character text sets the too-short error, while 25
     * characters pass and clear it.
     */
    public final boolean validateReviewText()
    {
        boolean result = false;
        String val = userText.getText().toString();
        if (val.isEmpty())
        {
            userText.setError(getString(R.string.empty_review));
        } else if (val.length() < 25)
        {
            userText.setError(getString(R.string.review_too_short));
        } else
        {
            result = true;
            userText.setError(null);
        }
        return result;
    }

    /**
     * Checks year first, then the seven ratings, then the text, and stops at the first failure
     * with one snackbar. The text field's error therefore appears only once the year and ratings
     * pass. The snackbar is shown only when the host is a VesselInfoActivity.
     */
    public final boolean validateForm() {
        boolean result = false;
        SnackHost host;
        if (!validateYear()) {
            host = getActivity() instanceof VesselInfoActivity ? (VesselInfoActivity) getActivity() : null;
            if (host != null) host.showSnack(R.string.incorrect_year, SnackType.SNACK_TYPE_ERROR);
        } else {
            // Multiplies all seven ratings, so a single unrated bar makes the product zero.
            // Ratings 4, 3, 5, 0, 2, 4, 1 give 0 and trigger the complete-experience message,
            // while all bars at 1 give 1 and pass.
            float rate = 1;
            for (int i = 1; i < 8; i++) {
                ReviewRowBinding row = getRow(i);
                rate = rate * ((RatingBar) row.ratingBar).getRating();
            }
            if (rate > 0) {
                if (validateReviewText())
                    result = true;
                else {
                    host = getActivity() instanceof VesselInfoActivity ? (VesselInfoActivity) getActivity() : null;
                    if (host != null) host.showSnack(R.string.short_review, SnackType.SNACK_TYPE_ERROR);
                }

            } else {
                host = getActivity() instanceof VesselInfoActivity ? (VesselInfoActivity) getActivity() : null;
                if (host != null) host.showSnack(R.string.complete_experience, SnackType.SNACK_TYPE_ERROR);
            }
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; binding must not be used again until onCreateView runs.
        binding = null;
    }

    @Override
    public void onDestroy() {
        // Released here rather than in onDestroyView because the player is created in onCreate and
        // belongs to the fragment, not its view.
        if (sendClickPlayer != null) {
            sendClickPlayer.release();
            sendClickPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the send and delete items, and both first hide the soft keyboard for the two text
     * fields. Checked exceptions from building JSON or looking up the digest are rethrown
     * unchecked by the catch at the end.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        try {
            if (menuItem.getItemId() == R.id.send_review) {
                InputMethodManager imm = (InputMethodManager)yearEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(yearEdit.getWindowToken(), 0);
                imm = (InputMethodManager)userText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(userText.getWindowToken(), 0);

                // A positive record id updates the existing review, and otherwise a new one is
                // created. Both branches build the same payload; only the update branch may
                // replace the user id.
                if(recordId > 0) {
                    if (validateForm()) {

                        JSONArray rates;
                        JSONObject json;
                        double val;

                        // The sound and progress indicator start only after validation passes,
                        // before the payload is built.
                        playSendSound();
                        VesselInfoActivity activity = getActivity() instanceof VesselInfoActivity ? (VesselInfoActivity) getActivity() : null;
                        if (activity != null) activity.showProgress();

                        long user_id = userId;
                        Context context = this.getContext();
                        if (context != null) {
                            License current_license = null;
                            // Reads the stored license from the app's preferences under the key
                            // "CL"; mode 0 is MODE_PRIVATE.
                            SharedPreferences pref = context.getSharedPreferences(PrefsNames.fileName(context), 0);
                            LicenseCipher licenseCipher =
                                    new LicenseCipher((byte) 6);
                            // A device hash is derived from ANDROID_ID through an MD5 digest and
                            // the Utils helpers, and a stored license only counts if it is valid
                            // for this hash.
                            String id_android = Settings.Secure.getString(context.getContentResolver(),
                                    android.provider.Settings.Secure.ANDROID_ID);
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            Charset charset = StandardCharsets.UTF_8;
                            String deviceHash = Utils.asString(Utils.joinBytes(Utils.hashBytes(charset, id_android, charset, md), "", 30));
                            // Each stage can leave current_license null: no stored value,
                            // decryption returning null, or a parse exception, which is logged
                            // instead of thrown.
                            final String cl_hex = pref.getString("CL",null);
                            if (cl_hex != null) {
                                String clear_text = licenseCipher.decrypt(cl_hex);
                                if (clear_text != null) {
                                    try {
                                        current_license = LicenseParser.parse(clear_text);
                                    } catch (Exception exception)
                                    {
                                        Utils.logException(exception, "License");
                                    }
                                }
                            }
                            // A missing, unparsable or device-mismatched license yields -1, so
                            // user_id keeps userId unless the license type is exactly 2.
                            int lic_type = (current_license != null) && (current_license.isValidFor(deviceHash))
                                    ? current_license.type
                                    : -1;
                            if (lic_type == 2) {user_id = deviceUserId;}
                        }

                        JSONObject json_data = new JSONObject();
                        json_data.put("user_id", user_id);
                        json_data.put("imo_no", getVesselId());
                        // parseInt is reached only after validateForm accepted the year, so the
                        // text is a valid integer in range.
                        json_data.put("c_year", Integer.parseInt(yearEdit.getText().toString()));
                        json_data.put("rev_text", String.valueOf(((TextInputEditText) binding.userText).getText()));
                        rates = new JSONArray();
                        // Array positions 0 to 6 hold categories 1 to 7. Each rating is truncated
                        // to int, so 3.5 stars would be sent as 3.
                        for (int i = 1; i < 8; i++) {
                            val = ((RatingBar) getRow(i).ratingBar).getRating();
                            json = new JSONObject();
                            json.put("cat_id", i);
                            json.put("rate", (int) val);
                            rates.put(i - 1, json);
                        }
                        json_data.put("rates", rates);
                        Log.d("Signed", json_data.toString());

                        final UserReviewViewModel vm = model;
                        final int id = (int)recordId;
                        final String data = json_data.toString();

                        // The update carries the record id alongside the payload string.
                        Launchers.launch(
                                ViewModelScopes.scopeOf(vm),
                                null,
                                new UpdateReviewBlock(vm, id, data, null),
                                3
                        );
                    }
                } else {
                    // Same validation and payload as the update branch, except that userId is
                    // always used and no record id is sent.
                    if (validateForm()) {

                        JSONArray rates;
                        JSONObject json;
                        double val;

                        playSendSound();
                        VesselInfoActivity activity = getActivity() instanceof VesselInfoActivity ? (VesselInfoActivity) getActivity() : null;
                        if (activity != null) activity.showProgress();

                        JSONObject json_data = new JSONObject();
                        json_data.put("user_id", userId);
                        json_data.put("imo_no", getVesselId());
                        json_data.put("c_year", Integer.parseInt(yearEdit.getText().toString()));
                        json_data.put("rev_text", String.valueOf(((TextInputEditText) binding.userText).getText()));
                        rates = new JSONArray();
                        for (int i = 1; i < 8; i++) {
                            val = ((RatingBar) getRow(i).ratingBar).getRating();
                            json = new JSONObject();
                            json.put("cat_id", i);
                            json.put("rate", (int) val);
                            rates.put(i - 1, json);
                        }
                        json_data.put("rates", rates);
                        Log.d("Signed", json_data.toString());

                        final UserReviewViewModel vm = model;
                        final String data = json_data.toString();

                        Launchers.launch(
                                ViewModelScopes.scopeOf(vm),
                                null,
                                new CreateReviewBlock(vm, data, null, (byte) 15),
                                3
                        );
                    }
                }
            }
            // Delete first asks for confirmation. The positive button gets a ConfirmDeleteListener
            // holding this fragment, and the negative button uses DismissClickListener.
            if (menuItem.getItemId() == R.id.delete_review) {
                InputMethodManager imm = (InputMethodManager)yearEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(yearEdit.getWindowToken(), 0);
                imm = (InputMethodManager)userText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(userText.getWindowToken(), 0);

                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(requireContext());
                // The accent color is resolved before the dialog exists and handed to the show
                // listener used when the dialog appears.
                int accentColor = requireContext().getColor(R.color.accent_color);

                builder.setMessage(R.string.sure_to_delete);
                builder.setPositiveButton(R.string.delete, new ConfirmDeleteListener(this, (byte) 6));
                builder.setNegativeButton(android.R.string.cancel, new DismissClickListener((byte) 3));

                Dialog dialog = builder.create();
                dialog.setOnShowListener(new OnDialogShowListener(accentColor, (byte) 7));
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dlg_bg);
                dialog.show();
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Observes the model's review, post, update and delete results with the view lifecycle owner,
     * so the observers go away with the view and are added again for a new one. Each handler gets
     * this fragment and a distinct byte from 0 to 3, one per value.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ObservableValue live_data = model.review;
        live_data.observe(getViewLifecycleOwner(), new LiveDataObserver(new ReviewUpdateHandler(this, (byte) 0), (byte) 8));

        live_data = model.postResult;
        live_data.observe(getViewLifecycleOwner(), new LiveDataObserver(new ReviewUpdateHandler(this, (byte) 1), (byte) 8));

        live_data = model.updateResult;
        live_data.observe(getViewLifecycleOwner(), new LiveDataObserver(new ReviewUpdateHandler(this, (byte) 2), (byte) 8));

        live_data = model.deleteResult;
        live_data.observe(getViewLifecycleOwner(), new LiveDataObserver(new ReviewUpdateHandler(this, (byte) 3), (byte) 8));
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu,
                                    @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.review_editor_menu, menu);
        MenuItem menuItem;

        menuItem = menu.findItem(R.id.send_review);

        menuItem = menu.findItem(R.id.delete_review);
        // Delete is offered only for an existing record, matching the update branch in
        // onOptionsItemSelected.
        menuItem.setVisible(recordId > 0);
    }

    // Rethrows checked exceptions (JSON, digest) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
