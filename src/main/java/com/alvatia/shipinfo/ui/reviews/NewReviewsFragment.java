/*
 * Shows a vessel's reviews and its chat ("flood") list, with seven per-category rating rows, a
 * message box and swipe actions that lead to delete or report dialogs. onCreate works out
 * hasLicense from a stored license checked against a hash of the device id, and reads the
 * language. onCreateView binds every required view or fails. onViewCreated gets the
 * ReviewsViewModel and UserViewModel, calls loadData and subscribes observers to their live data.
 * loadData and onClick send work to coroutines in the view model's scope. mode and editingReviewId
 * are the shared state that setReviewMode, onResume, onClick, postMessage and clearInput read or
 * reset.
 */
package com.alvatia.shipinfo.ui.reviews;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.data_list.SecondScreenFragment;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.user_dialogs.ReviewRulesDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AccountPickers;
import unnamed.AlertDialogBuilder;
import unnamed.BillingActivity;
import unnamed.BoundsTransition;
import unnamed.Checks;
import unnamed.ChooseAccountOptions;
import unnamed.ClickHandler;
import unnamed.CommonUtils;
import unnamed.Coroutines;
import unnamed.Decoder;
import unnamed.DeleteConfirmListener;
import unnamed.DialogColorListener;
import unnamed.EaseInterpolator;
import unnamed.Errors;
import unnamed.Failures;
import unnamed.FloodAdapter;
import unnamed.FragmentReviewsBinding;
import unnamed.HeaderActivity;
import unnamed.KeyboardActivity;
import unnamed.LicenseParser;
import unnamed.LicenseResponse;
import unnamed.ListItemAnimator;
import unnamed.LoadRatingsTask;
import unnamed.MessageBoxBinding;
import unnamed.MessageFocusListener;
import unnamed.MessageWatcher;
import unnamed.ObservableData;
import unnamed.ObserverAdapter;
import unnamed.ObserverHandler;
import unnamed.Prefs;
import unnamed.RatingItem;
import unnamed.ReportCallback;
import unnamed.ResponseHolder;
import unnamed.RestoreItemListener;
import unnamed.ReviewsAdapter;
import unnamed.ReviewsMode;
import unnamed.ReviewsState;
import unnamed.ReviewRowBinding;
import unnamed.ReviewsViewModel;
import unnamed.RowConfig;
import unnamed.RulesAgreedCallback;
import unnamed.SendMessageTask;
import unnamed.SignInResultCallback;
import unnamed.SlideTransition;
import unnamed.SnackType;
import unnamed.SwipeCallback;
import unnamed.SwipeHelper;
import unnamed.Texts;
import unnamed.TransitionGroup;
import unnamed.Transitions;
import unnamed.UserViewModel;
import unnamed.ValueRef;
import unnamed.ViewLookup;
import unnamed.ViewModelScopes;

/**
 * Handles clicks directly only for the send button. The other controls get delegate objects such
 * as ClickHandler, MessageWatcher and SwipeCallback, each built with a reference to this fragment.
 */
public final class NewReviewsFragment
        extends SecondScreenFragment
        implements View.OnClickListener {

    /**
     * Assigned in onViewCreated, so loadData, onClick and setReviewMode must not run before the
     * view has been created.
     */
    public ReviewsViewModel viewModel;
    /**
     * Set at the end of onCreateView and nulled in onDestroyView, so every method that
     * dereferences it is only valid while the fragment's view exists.
     */
    public FragmentReviewsBinding binding;

    /**
     * Starts as MODE_REVIEW and is reset to it in onCreate and onCreateView. setReviewMode
     * switches it, and onResume and postMessage branch on it.
     */
    public ReviewsMode mode = ReviewsMode.MODE_REVIEW;
    /**
     * A value of -1 means the next send creates a new message. onClick treats any value above 0 as
     * the id of a message being edited, and clearInput restores -1.
     */
    public int editingReviewId = -1;
    /**
     * Created in onCreate, recreated on demand by playSendSound and released in onDestroy.
     */
    public MediaPlayer sendSound;
    /**
     * Cached from the binding in onCreateView, together with floodView, rateView and messageEdit.
     * setReviewMode checks each one for null before using it.
     */
    public RecyclerView listView;
    public RecyclerView floodView;
    public EditText messageEdit;
    public LinearLayout rateView;
    /**
     * Computed once in onCreate and passed unchanged to both loads in loadData.
     */
    public boolean hasLicense;
    public UserViewModel userModel;
    /**
     * Holds "en" only until onCreate replaces it with the localized R.string.lng value.
     */
    public String language = "en";
    /**
     * Delivers the account picker's result to SignInResultCallback.
     */
    public final ActivityResultLauncher<Intent> loginLauncher;

    public NewReviewsFragment() {
        // Registered in the constructor because AndroidX only accepts result registrations before
        // the fragment is created.
        loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultCallback(this, (byte) 17));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole body is wrapped so that any throwable, including the checked
        // NoSuchAlgorithmException from MessageDigest.getInstance, is rethrown unchanged through
        // rethrow.
        try {
            super.onCreate(savedInstanceState);
            // MediaPlayer.create returns null when creation fails, and playSendSound copes with
            // that by creating the player again.
            sendSound = MediaPlayer.create(getActivity(), R.raw.send_click);

            final Context context = requireContext();
            final SharedPreferences preferences = context.getSharedPreferences(Prefs.fileName(context), Context.MODE_PRIVATE);
            final Decoder obfuscator = new Decoder((byte) 6);

            // The license is only accepted for the id derived here from the device's ANDROID_ID.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            Charset charset = StandardCharsets.UTF_8;
            // Built from an MD5 MessageDigest of the device id encoded as UTF-8, passed through
            // the CommonUtils helpers. The result is what isForDevice compares against.
            final String secureDeviceId = CommonUtils.asString(
                    CommonUtils.joinToString(CommonUtils.digest(charset, deviceId, charset, md5), "", 30));

            // If key "CL" is absent the value is null, no license is parsed and hasLicense ends up
            // false.
            final String encodedLicense = preferences.getString("CL", null);
            LicenseResponse xLicResponse = null;

            // Each stage can fail quietly. A null decode result skips parsing, and a parse
            // exception is logged, leaving xLicResponse null.
            if (encodedLicense != null) {
                String decodedLicense = obfuscator.decode(encodedLicense);
                if (decodedLicense != null) {
                    try {
                        xLicResponse = LicenseParser.parse(decodedLicense);
                    } catch (Exception e) {
                        CommonUtils.logException(e, "License");
                    }
                }
            }

            // A license that parses but belongs to another device gives -1, just like a missing
            // one. Only a response code of exactly 2 makes hasLicense true.
            int responseCode = (xLicResponse != null && xLicResponse.isForDevice(secureDeviceId)) ? xLicResponse.responseCode : -1;
            hasLicense = (responseCode == 2);

            mode = ReviewsMode.MODE_REVIEW;
            // Read from resources so the requests carry the locale-specific language code.
            language = getString(R.string.lng);
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword is only there so the compiler
            // treats this path as ending.
            throw rethrow(thrown);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager attaches whatever view
        // is returned.
        View root = inflater.inflate(R.layout.fragment_reviews, container, false);
        // Always holds the id being looked up, so the failure after the block can name the first
        // view that is missing.
        int missingId = R.id.btnFlood;

        // Every break jumps to the failure report after the block. Falling through to the end
        // returns the bound root.
        bindViews:
        {
            MaterialButton btnFlood = (MaterialButton) ViewLookup.findChild(root, missingId);
            if (btnFlood == null) break bindViews;

            missingId = R.id.btnReviews;
            MaterialButton btnReviews = (MaterialButton) ViewLookup.findChild(root, missingId);
            if (btnReviews == null) break bindViews;

            missingId = R.id.message_box;
            View messageBoxView = ViewLookup.findChild(root, missingId);
            if (messageBoxView == null) break bindViews;

            // The message box's children are searched inside messageBoxView, not root. A missing
            // child is reported at once and returns null without leaving the block.
            int messageBoxId = R.id.editTextMessage;
            EditText editText = (EditText) ViewLookup.findChild(messageBoxView, messageBoxId);
            if (editText == null) {
                Failures.nullPointer("Missing required view with ID: "
                        .concat(messageBoxView.getResources().getResourceName(messageBoxId)));
                return null;
            }
            messageBoxId = R.id.sendBtn;
            ImageButton sendButton = (ImageButton) ViewLookup.findChild(messageBoxView, messageBoxId);
            if (sendButton == null) {
                Failures.nullPointer("Missing required view with ID: "
                        .concat(messageBoxView.getResources().getResourceName(messageBoxId)));
                return null;
            }
            MessageBoxBinding messageBox = new MessageBoxBinding((LinearLayout) messageBoxView, editText, sendButton);

            missingId = R.id.newBtn;
            FloatingActionButton newButton = (FloatingActionButton) ViewLookup.findChild(root, missingId);
            if (newButton == null) break bindViews;

            missingId = R.id.progressBar;
            ProgressBar progress = (ProgressBar) ViewLookup.findChild(root, missingId);
            if (progress == null) break bindViews;

            missingId = R.id.rate_view;
            LinearLayout rateLayout = (LinearLayout) ViewLookup.findChild(root, missingId);
            if (rateLayout == null) break bindViews;

            missingId = R.id.rowCabin;
            View cabinView = ViewLookup.findChild(root, missingId);
            if (cabinView == null) break bindViews;
            // Each rating row is wrapped in its own ReviewRowBinding, so applyViewStates can
            // update the seven rows in the same way.
            ReviewRowBinding rowCabin = ReviewRowBinding.bind(cabinView);

            missingId = R.id.rowCrewing;
            View crewingView = ViewLookup.findChild(root, missingId);
            if (crewingView == null) break bindViews;
            ReviewRowBinding rowCrewing = ReviewRowBinding.bind(crewingView);

            missingId = R.id.rowFood;
            View foodView = ViewLookup.findChild(root, missingId);
            if (foodView == null) break bindViews;
            ReviewRowBinding rowFood = ReviewRowBinding.bind(foodView);

            missingId = R.id.rowMgmt;
            View mgmtView = ViewLookup.findChild(root, missingId);
            if (mgmtView == null) break bindViews;
            ReviewRowBinding rowMgmt = ReviewRowBinding.bind(mgmtView);

            missingId = R.id.rowSalary;
            View salaryView = ViewLookup.findChild(root, missingId);
            if (salaryView == null) break bindViews;
            ReviewRowBinding rowSalary = ReviewRowBinding.bind(salaryView);

            missingId = R.id.rowTech;
            View techView = ViewLookup.findChild(root, missingId);
            if (techView == null) break bindViews;
            ReviewRowBinding rowTech = ReviewRowBinding.bind(techView);

            missingId = R.id.rowWifi;
            View wifiView = ViewLookup.findChild(root, missingId);
            if (wifiView == null) break bindViews;
            ReviewRowBinding rowWifi = ReviewRowBinding.bind(wifiView);

            missingId = R.id.rvFlood;
            RecyclerView rvFlood = (RecyclerView) ViewLookup.findChild(root, missingId);
            if (rvFlood == null) break bindViews;

            missingId = R.id.rvReviews;
            RecyclerView rvReviews = (RecyclerView) ViewLookup.findChild(root, missingId);
            if (rvReviews == null) break bindViews;

            missingId = R.id.scroll;
            NestedScrollView scroll = (NestedScrollView) ViewLookup.findChild(root, missingId);
            if (scroll == null) break bindViews;

            // The toggle group is only required to exist, it is not kept in the binding
            missingId = R.id.toggleTabs;
            if ((MaterialButtonToggleGroup) ViewLookup.findChild(root, missingId) == null) break bindViews;

            // The constructor's argument order must match FragmentReviewsBinding's parameter
            // order. Several arguments share a type, so a swap would still compile.
            binding = new FragmentReviewsBinding((ConstraintLayout) root, btnFlood, btnReviews, messageBox,
                    newButton, progress, rateLayout, rowCabin, rowCrewing, rowFood, rowMgmt, rowSalary, rowTech,
                    rowWifi, rvFlood, rvReviews, scroll);

            // Creates one RowConfig for each kind from 1 to 7, which are exactly the kinds handled
            // by applyViewStates. For example, kind 3 reaches rowMgmt.
            ArrayList<RowConfig> actions = new ArrayList<>();
            for (int i = 1; i < 8; i++) {
                actions.add(new RowConfig(i));
            }
            applyViewStates(actions.toArray(new RowConfig[0]));

            // Turns off nested scrolling on the outer scroll view.
            binding.scroll.setNestedScrollingEnabled(false);

            listView = binding.rvReviews;
            floodView = binding.rvFlood;
            rateView = binding.rateView;
            messageEdit = (EditText) binding.messageBox.editTextMessage;

            // Each RecyclerView gets its own LayoutManager and animator, because RecyclerView
            // rejects a LayoutManager that is already attached to another list.
            LinearLayoutManager listLayout = new LinearLayoutManager(requireContext());
            ListItemAnimator listAnim = new ListItemAnimator();

            LinearLayoutManager floodLayout = new LinearLayoutManager(requireContext());
            ListItemAnimator floodAnim = new ListItemAnimator();

            // progressBar is not declared in this class, so this sets the superclass field that
            // its loading helpers use.
            progressBar = binding.progressBar;

            listView.setLayoutManager(listLayout);
            listView.setItemAnimator(listAnim);

            floodView.setLayoutManager(floodLayout);
            floodView.setItemAnimator(floodAnim);

            // Review mode is the starting mode, so the new button starts visible.
            binding.newBtn.setVisibility(View.VISIBLE);
            binding.newBtn.setOnClickListener(new ClickHandler(this, (byte) 2));
            mode = ReviewsMode.MODE_REVIEW;

            binding.btnReviews.setOnClickListener(new ClickHandler(this, (byte) 0));
            binding.btnFlood.setOnClickListener(new ClickHandler(this, (byte) 1));

            messageEdit.addTextChangedListener(new MessageWatcher(this, (byte) 3));

            messageEdit.setOnFocusChangeListener(new MessageFocusListener(this, (byte) 2));

            ((ImageButton) binding.messageBox.sendBtn).setOnClickListener(this);

            return binding.root;
        }

        // Only reached through a break, with missingId naming the absent view. Returning null
        // leaves binding unassigned.
        Failures.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so that the view hierarchy is not held after the view is destroyed. The fragment
        // itself can outlive its view.
        binding = null;
    }

    @Override
    public final void onDestroy() {
        // Releasing frees the player's native resources, and the null check keeps a second
        // onDestroy from releasing it twice.
        if (sendSound != null) {
            sendSound.release();
            sendSound = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // toggle flips the checked state of the reviews button each time the fragment resumes
        // while in review mode.
        if (mode == ReviewsMode.MODE_REVIEW) {
            binding.btnReviews.toggle();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Object activity = getActivity();
        // The host's header card is hidden only when the host is a VesselInfoActivity whose
        // headerBinding is set.
        HeaderActivity vesselActivity = activity instanceof VesselInfoActivity ? (VesselInfoActivity) activity : null;

        if (vesselActivity != null) {
            View topCard = vesselActivity.headerBinding != null ? vesselActivity.getHeaderView() : null;
            if (topCard != null) {
                topCard.setVisibility(View.GONE);
            }
        }

        // Shows the loading state, inherited from the superclass, before any data has been
        // requested.
        setLoading(true);

        ViewModelProvider provider = new ViewModelProvider(this);

        String key = ReviewsViewModel.class.getName();

        if (key == null) {
            Errors.illegalArgument("Local and anonymous classes can not be ViewModels");

        } else {

            // A ViewModelProvider keyed on this fragment gives the same ReviewsViewModel instance
            // again after a configuration change.
            viewModel = provider.get(ReviewsViewModel.class);

            ViewModelProvider provider2 = new ViewModelProvider(this);

            String key2 = UserViewModel.class.getName();

            if (key2 == null) {
                Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
            } else {

                userModel = provider2.get(UserViewModel.class);
                // Runs only after viewModel and userModel are both assigned, because loadData
                // reads viewModel.
                loadData();

                ObservableData liveData = viewModel.reviews;
                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

                // Every observer below is tied to getViewLifecycleOwner, so it stops with the view
                // and is not duplicated when the view is recreated. Each ObserverHandler gets its
                // own selector from 0 to 6, and all of them are wrapped in an ObserverAdapter with
                // selector 6.
                ObserverHandler observer = new ObserverHandler(this, (byte) 0);
                liveData.observe(lifecycleOwner, new ObserverAdapter(observer, (byte) 6));

                ReviewsViewModel viewModel2 = viewModel;

                ObservableData isProgress = viewModel2.progress;
                LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
                ObserverHandler observer2 = new ObserverHandler(this, (byte) 1);
                isProgress.observe(lifecycleOwner2, new ObserverAdapter(observer2, (byte) 6));

                UserViewModel localLiveData = userModel;

                ObservableData userStateLiveData = localLiveData.userState;
                LifecycleOwner lifecycleOwner4 = getViewLifecycleOwner();
                ObserverHandler observer4 = new ObserverHandler(this, (byte) 2);
                userStateLiveData.observe(lifecycleOwner4, new ObserverAdapter(observer4, (byte) 6));

                ReviewsViewModel viewModelFlood = viewModel;

                ObservableData floodLiveData = viewModelFlood.flood;
                LifecycleOwner lifecycleOwnerFlood = getViewLifecycleOwner();
                ObserverHandler observerFlood = new ObserverHandler(this, (byte) 3);
                floodLiveData.observe(lifecycleOwnerFlood, new ObserverAdapter(observerFlood, (byte) 6));

                ReviewsViewModel viewModel3 = viewModel;

                ObservableData errorLiveData = viewModel3.errors;
                LifecycleOwner lifecycleOwner5 = getViewLifecycleOwner();
                ObserverHandler observer5 = new ObserverHandler(this, (byte) 4);
                errorLiveData.observe(lifecycleOwner5, new ObserverAdapter(observer5, (byte) 6));

                ReviewsViewModel viewModel4 = viewModel;

                ObservableData extraParamsLiveData = viewModel4.extraParams;
                LifecycleOwner lifecycleOwner6 = getViewLifecycleOwner();
                ObserverHandler observer6 = new ObserverHandler(this, (byte) 5);
                extraParamsLiveData.observe(lifecycleOwner6, new ObserverAdapter(observer6, (byte) 6));

                ReviewsViewModel viewModel5 = viewModel;

                ObservableData pendingReviewsLiveData = viewModel5.pendingReviews;
                LifecycleOwner lifecycleOwner7 = getViewLifecycleOwner();

                ObserverHandler observer7 = new ObserverHandler(this, (byte) 6);
                pendingReviewsLiveData.observe(lifecycleOwner7, new ObserverAdapter(observer7, (byte) 6));

                FragmentActivity contextActivity = requireActivity();

                // Both lists share the same swipe callback
                SwipeCallback swipeCallback = new SwipeCallback(this, contextActivity, (byte) 1);

                // Each list needs its own SwipeHelper instance, because a helper is attached to
                // one RecyclerView.
                SwipeHelper swipeHandler = new SwipeHelper(swipeCallback);

                RecyclerView listView = this.listView;
                swipeHandler.attachToRecyclerView(listView);

                SwipeHelper floodSwipeHandler = new SwipeHelper(swipeCallback);
                floodSwipeHandler.attachToRecyclerView(floodView);
            }
        }
    }

    /**
     * Gives -1 when the fragment is detached (getActivity is null) or the host is not a
     * BillingActivity. Callers treat anything not above 0 as not signed in.
     */
    public final long getUserId() {
        FragmentActivity activity = getActivity();
        BillingActivity chestActivity = activity instanceof BillingActivity ? (BillingActivity) activity : null;
        return chestActivity != null ? chestActivity.userId : -1L;
    }

    /**
     * Starts two loads in parallel. The ratings load runs as a LoadRatingsTask coroutine in the
     * view model's scope, and the flood load goes through loadFlood. Both receive the same user
     * id, vessel id, language and license flag.
     */
    public final void loadData() {
        ReviewsViewModel model = this.viewModel;
        long vesselId = getVesselId();

        String resourceString = this.language;
        // The user id is narrowed to int, and -1L stays -1.
        int intValue = (int) getUserId();

        boolean hasAnonymousLicense = this.hasLicense;
        ValueRef reviewsMap = new ValueRef();

        Coroutines.launch(ViewModelScopes.scopeOf(model), null, new LoadRatingsTask(model, vesselId, resourceString, reviewsMap, intValue, hasAnonymousLicense, null), 3);

        ReviewsViewModel model2 = this.viewModel;
        model2.loadFlood((int) getUserId(), getVesselId(), this.language, this.hasLicense);
    }

    @Override
    public final void onClick(View view) {
        // getClass is used here only as a null check and throws NullPointerException for a null
        // view.
        view.getClass();

        String userInput = ((EditText) binding.messageBox.editTextMessage).getText().toString();

        // The length rule applies to the trimmed text. For example, "  Nice ship  " trims to 9
        // characters and is rejected.
        String reviewText = Texts.trim(userInput).toString();

        int reviewId = this.editingReviewId;

        // Texts under 15 characters show an error snack. The host is cast straight to
        // VesselInfoActivity here.
        if (reviewText.length() < 15) {
            FragmentActivity activity = getActivity();
            ((VesselInfoActivity) activity).showSnack(R.string.short_comment, SnackType.SNACK_TYPE_ERROR);

        } else {
            // The sound plays before the request is queued, and for both the edit and the
            // new-message branch.
            playSendSound();

            // A positive editingReviewId sends an update carrying "id". Otherwise the message is
            // posted as new, with the vessel id under "imo".
            if (reviewId > 0) {
                ReviewsViewModel model = this.viewModel;

                long userId = getUserId();
                long editedId = this.editingReviewId;
                String json = reviewText;

                if (!Texts.isBlank(json)) {
                    ResponseHolder response = new ResponseHolder();

                    ValueRef stringRef = new ValueRef();
                    stringRef.value = "";

                    // If a put fails, the empty value set in the catch is overwritten by the
                    // assignment after the try, which takes whatever the object holds at that
                    // point.
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("user_id", userId);
                        jsonObject.put("id", editedId);
                        jsonObject.put("topic", reviewText);
                    } catch (Exception e) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(e);
                        sb.append(".message");
                        Log.e("MESSAGE", sb.toString());
                        stringRef.value = "";
                    }

                    String requestBody = jsonObject.toString();

                    stringRef.value = requestBody;

                    // The same SendMessageTask type serves both branches, told apart by selector 0
                    // here and 1 in the new-message branch.
                    Coroutines.launch(ViewModelScopes.scopeOf(model), null, new SendMessageTask(response, stringRef, model, null, (byte) 0), 3);
                }

            } else {
                ReviewsViewModel model2 = this.viewModel;

                long senderId = getUserId();
                long vesselId2 = getVesselId();

                String json2 = reviewText;

                if (!Texts.isBlank(json2)) {
                    ResponseHolder authResponse = new ResponseHolder();

                    ValueRef requestBody2 = new ValueRef();
                    requestBody2.value = "";

                    JSONObject jsonObject2 = new JSONObject();

                    try {
                        jsonObject2.put("user_id", senderId);
                        jsonObject2.put("imo", vesselId2);
                        jsonObject2.put("topic", reviewText);
                    } catch (Exception e2) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(e2);
                        sb2.append(".message");
                        Log.e("MESSAGE", sb2.toString());
                        requestBody2.value = "";
                    }

                    String json3 = jsonObject2.toString();
                    // getClass acts as a null check on the serialized body.
                    json3.getClass();

                    requestBody2.value = json3;

                    Coroutines.launch(ViewModelScopes.scopeOf(model2), null, new SendMessageTask(authResponse, requestBody2, model2, null, (byte) 1), 3);
                }
            }
        }
    }

    /**
     * Maps each RowConfig kind to one rating row, and kinds outside 1 to 7 are skipped. For
     * example, kind 6 updates rowCrewing rather than a row named after its position. binding must
     * be non-null.
     */
    public final void applyViewStates(RowConfig[] states) {
        states.getClass();

        for (RowConfig state : states) {
            switch (state.kind) {
                case 1:
                    FragmentReviewsBinding binding1 = binding;
                    state.applyTo(binding1.rowCabin);
                    break;
                case 2:
                    FragmentReviewsBinding binding2 = binding;
                    state.applyTo(binding2.rowFood);
                    break;
                case 3:
                    FragmentReviewsBinding binding3 = binding;
                    state.applyTo(binding3.rowMgmt);
                    break;
                case 4:
                    FragmentReviewsBinding binding4 = binding;
                    state.applyTo(binding4.rowTech);
                    break;
                case 5:
                    FragmentReviewsBinding binding5 = binding;
                    state.applyTo(binding5.rowSalary);
                    break;
                case 6:
                    FragmentReviewsBinding binding6 = binding;
                    state.applyTo(binding6.rowCrewing);
                    break;
                case 7:
                    FragmentReviewsBinding binding7 = binding;
                    state.applyTo(binding7.rowWifi);
                    break;
            }
        }
    }

    /**
     * Empties the box, drops focus, hides the keyboard and resets editingReviewId, so the next
     * send creates a new message rather than an edit.
     */
    public final void clearInput() {
        FragmentReviewsBinding binding = this.binding;
        MessageBoxBinding mergedData = binding.messageBox;
        EditText textView = (EditText) mergedData.editTextMessage;
        textView.setText("");
        textView.clearFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        Object systemService = textView.getContext().getSystemService("input_method");
        systemService.getClass();
        ((InputMethodManager) systemService).hideSoftInputFromWindow(textView.getWindowToken(), 0);
        editingReviewId = -1;
    }

    /**
     * Switches between review and chat layouts. For example, with reviewMode false the reviews
     * list, rating block and new button are hidden, and the flood list and message box are shown.
     * The mode field is updated first, so observers and postMessage see the new mode.
     */
    public final void setReviewMode(boolean reviewMode) {
        int i;
        int i2;

        this.mode = reviewMode ? ReviewsMode.MODE_REVIEW : ReviewsMode.MODE_CHAT;

        // The message box slides from the bottom edge, and the rating block and both lists animate
        // their bounds, all over 220 ms.
        TransitionGroup transition = new TransitionGroup();

        SlideTransition slideEffect = new SlideTransition();
        slideEffect.setSlideEdge(Gravity.BOTTOM);
        slideEffect.setInterpolator(new EaseInterpolator());

        FragmentReviewsBinding binding1 = this.binding;

        binding1.getClass();

        LinearLayout header = (LinearLayout) binding1.messageBox.root;

        slideEffect.addTarget(header);
        transition.addTransition(slideEffect);

        Transition autoTransition = new BoundsTransition();

        LinearLayout layout = this.rateView;

        if (layout == null) {
            Checks.throwUninitialized("rateView");
            throw null;
        }

        autoTransition.addTarget(layout);

        RecyclerView listView = this.listView;
        if (listView == null) {
            Checks.throwUninitialized("listView");
            throw null;
        }

        autoTransition.addTarget(listView);

        RecyclerView floodView = this.floodView;
        if (floodView == null) {
            Checks.throwUninitialized("floodView");
            throw null;
        }

        autoTransition.addTarget(floodView);
        transition.addTransition(autoTransition);

        transition.setDuration(220L);

        FragmentReviewsBinding binding2 = this.binding;

        binding2.getClass();

        // Started before any visibility change below, because a delayed transition records the
        // start state and then animates the changes that follow.
        Transitions.beginDelayedTransition(binding2.root, transition);

        RecyclerView listViewFinal = this.listView;
        if (listViewFinal != null) {
            listViewFinal.setVisibility(reviewMode ? View.VISIBLE : View.GONE);

            RecyclerView floodViewFinal = this.floodView;
            if (floodViewFinal != null) {

                floodViewFinal.setVisibility(reviewMode ? View.GONE : View.VISIBLE);

                LinearLayout rateViewFinal = this.rateView;
                if (rateViewFinal != null) {
                    if (reviewMode) {
                        ReviewsViewModel viewModelFinal = this.viewModel;

                        if (viewModelFinal == null) {
                            Checks.throwUninitialized("model");
                            throw null;
                        }
                        // The rating block is shown only in review mode and only when the current
                        // ReviewsState has at least one rating. A missing state, null ratings or
                        // an empty array all give GONE.
                        ReviewsState uiStateFinal = (ReviewsState) viewModelFinal.reviews.getValue();

                        if (uiStateFinal != null) {

                            RatingItem[] items = uiStateFinal.ratings;

                            if (items != null && items.length != 0) {
                                i = 1;
                            } else {
                                i = 0;
                            }
                            i2 = i != 0 ? View.VISIBLE : View.GONE;
                        } else {
                            i2 = View.GONE;
                        }
                    } else {
                        i2 = View.GONE;
                    }
                    rateViewFinal.setVisibility(i2);

                    FragmentReviewsBinding binding3 = this.binding;
                    binding3.getClass();

                    LinearLayout chatHeader = (LinearLayout) binding3.messageBox.root;

                    // The message box and the new button are always shown in opposite modes.
                    int chatVisibility = reviewMode ? View.GONE : View.VISIBLE;
                    chatHeader.setVisibility(chatVisibility);

                    FragmentReviewsBinding binding4 = this.binding;
                    int newButtonVisibility = reviewMode ? View.VISIBLE : View.GONE;
                    binding4.getClass();

                    FloatingActionButton newButton = binding4.newBtn;

                    newButton.setVisibility(newButtonVisibility);
                    return;
                }
                Checks.throwUninitialized("rateView");
                throw null;
            }
            Checks.throwUninitialized("floodView");
            throw null;
        }
        Checks.throwUninitialized("listView");
        throw null;
    }

    /**
     * Common logic to open the Account Picker.
     */
    public final void openAccountPicker() {
        showProgress();

        List accountTypes = AccountPickers.listOf("com.google");

        ArrayList<String> accountTypeList = new ArrayList<>(accountTypes);

        ChooseAccountOptions contractInput = new ChooseAccountOptions();

        contractInput.allowedAccountTypes = accountTypeList;
        contractInput.alwaysPrompt = false;

        Intent intent = AccountPickers.newChooseAccountIntent(contractInput);

        loginLauncher.launch(intent, null);
    }

    /**
     * Lazily recreates the player if it is null. If a previous click is still playing, the player
     * is stopped, released and recreated, because a stopped MediaPlayer cannot start again without
     * being prepared. Any failure, including a null player from create, is caught and only
     * printed.
     */
    public final void playSendSound() {
        MediaPlayer mediaPlayer = this.sendSound;
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.send_click);
            this.sendSound = mediaPlayer;
        }

        try {
            mediaPlayer.getClass();

            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayerLocal = this.sendSound;
                mediaPlayerLocal.getClass();

                mediaPlayerLocal.stop();

                MediaPlayer mediaPlayerRelease = this.sendSound;
                mediaPlayerRelease.getClass();

                mediaPlayerRelease.release();
                MediaPlayer soundNew = MediaPlayer.create(getActivity(), R.raw.send_click);
                this.sendSound = soundNew;
            }

            MediaPlayer mediaPlayerFinal = this.sendSound;
            mediaPlayerFinal.getClass();
            mediaPlayerFinal.start();

        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * The "REV_AGREE" preference defaults to false, so a first-time user sees the rules dialog.
     * The dialog's RulesAgreedCallback is handed this fragment, and posting only happens directly
     * when the flag is already set.
     */
    public final void checkRulesThenPost() {

        Context context = requireContext();
        boolean agreedToRules = context.getSharedPreferences(Prefs.fileName(context), Context.MODE_PRIVATE).getBoolean("REV_AGREE", false);

        if (agreedToRules) {
            postMessage();
        } else {
            RulesAgreedCallback reviewCallback = new RulesAgreedCallback(this, (byte) 4);

            ReviewRulesDialog dialogFragment = new ReviewRulesDialog();

            dialogFragment.agreementHandler = reviewCallback;

            dialogFragment.show(getParentFragmentManager(), "review");
        }
    }

    /**
     * Hides the keyboard, then requires a positive user id. A signed-in user in review mode gets
     * the edit screen with review id -1, meaning a new review, while in chat mode nothing more
     * happens here. Without a user the account picker opens.
     */
    public final void postMessage() {
        FragmentActivity activity = getActivity();

        KeyboardActivity vesselActivity;
        if (activity instanceof VesselInfoActivity) {
            vesselActivity = (VesselInfoActivity) activity;
        } else {
            vesselActivity = null;
        }

        if (vesselActivity != null) {

            vesselActivity.hideKeyboard();
        }

        if (getUserId() > 0) {

            if (mode == ReviewsMode.MODE_REVIEW) {
                FragmentActivity currentActivity = getActivity();
                VesselInfoActivity vesselActivityLocal;

                if (currentActivity instanceof VesselInfoActivity) {

                    vesselActivityLocal = (VesselInfoActivity) currentActivity;
                } else {

                    vesselActivityLocal = null;
                }

                if (vesselActivityLocal != null) {
                    long reviewId = -1L;
                    vesselActivityLocal.openEditFragment(getUserId(), reviewId);
                }
            }
        } else {

            openAccountPicker();
        }
    }

    /**
     * Signed-in users get a ReportBottomSheet whose ReportCallback carries the row position and
     * review id. Other users get the account picker.
     */
    public final void reportMessage(final int position, final int reviewId) {

        Object activity = getActivity();
        KeyboardActivity reviewActivity = activity instanceof VesselInfoActivity ? (VesselInfoActivity) activity : null;

        if (reviewActivity != null) {

            reviewActivity.hideKeyboard();
        }

        if (getUserId() > 0) {

            ReportBottomSheet sheet = new ReportBottomSheet();

            sheet.reportState = new ReportCallback(this, position, reviewId);

            sheet.show(getChildFragmentManager(), "ReportBottomSheet");
        } else {

            openAccountPicker();
        }
    }

    /**
     * The swiped row is refreshed first so it is redrawn in place while the dialog is open. Delete
     * runs DeleteConfirmListener with selector 1 for this review id, and cancel runs
     * RestoreItemListener on the same list and position.
     */
    public final void confirmDeleteReview(RecyclerView listView, int position, final int reviewId) {

        if (listView != null) {
            RecyclerView.Adapter adapter = listView.getAdapter();
            ReviewsAdapter reviewAdapter = adapter instanceof ReviewsAdapter ? (ReviewsAdapter) adapter : null;

            if (reviewAdapter != null) {
                reviewAdapter.refreshItem(position);
            }
        }

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(requireContext());
        int accentColor = requireContext().getColor(R.color.accent_color);

        dialogBuilder.setMessage(R.string.sure_to_delete);

        dialogBuilder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this, reviewId, (byte) 1));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new RestoreItemListener(listView, position, (byte) 3));

        Dialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DialogColorListener(accentColor, (byte) 3));

        Window dialogWindow = dialog.getWindow();
        // getWindow can return null, and getClass turns that into an immediate
        // NullPointerException.
        dialogWindow.getClass();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dlg_bg);

        dialog.show();
    }

    /**
     * Same flow as confirmDeleteReview but for the flood list's FloodAdapter, using selector 0 for
     * delete and 2 for restore and color. A null list or a different adapter simply skips the
     * refresh.
     */
    public final void confirmDeleteChat(RecyclerView listView, int position, final int chatId) {
        RecyclerView.Adapter adapter;
        if (listView != null) {
            adapter = listView.getAdapter();
        } else {
            adapter = null;
        }

        // Handle the case where adapter is not the expected type
        FloodAdapter chatAdapter = (adapter instanceof FloodAdapter) ? (FloodAdapter) adapter : null;

        if (chatAdapter != null) {
            chatAdapter.refreshItem(position);
        }

        // Setting up Dialog
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(requireContext());

        // Color
        int accentColor = requireContext().getColor(R.color.accent_color);

        dialogBuilder.setMessage(R.string.sure_to_delete);

        dialogBuilder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this, chatId, (byte) 0));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new RestoreItemListener(listView, position, (byte) 2));

        Dialog dialog = dialogBuilder.create();

        dialog.setOnShowListener(new DialogColorListener(accentColor, (byte) 2));

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getClass();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dlg_bg);

        dialog.show();
    }

    // Rethrows any throwable without having to declare checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is erased, so the
        // original throwable is thrown unchanged. The declared return type lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

}
