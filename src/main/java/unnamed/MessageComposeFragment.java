/*
 * Fragment screen where a user rates a vessel and writes a comment. Y reads the record and user
 * ids from the arguments and prepares a click sound; Z inflates the layout and binds its views; l0
 * gets the ReviewViewModel, starts loading any existing record and the user's rating, and observes
 * five states of the model. c handles the send and delete menu items, and w inflates the menu with
 * both items hidden. Each background job is built as a task object and handed to gx1.h together
 * with dp0.f of the model.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import org.json.JSONObject;

public final class MessageComposeFragment extends BaseFragment implements v11 {
    public MediaPlayer sendSound;
    public EditText userText;
    /**
     * -1 marks no id; Y overwrites both when arguments are present.
     */
    public long recordId = -1L;
    public long userId = -1L;
    public MenuItem sendMenuItem;
    public MenuItem deleteMenuItem;
    public boolean isSubmitting = false;
    public RatingBar ratingBar;
    public ReviewViewModel model;

    public ConnectionManager binding;

    @Override
    public final void Y(Bundle savedInstanceState) {
        super.Y(savedInstanceState);
        BaseBundle arguments = this.v;
        if (arguments != null) {
            // getLong returns 0 for a missing key, so arguments without "record" give 0, which the
            // later checks treat like -1 because they test for values above 0.
            this.recordId = arguments.getLong("record");
            this.userId = arguments.getLong("user");
        }
        // MediaPlayer.create returns null when it fails, so c recreates the player if this field
        // is null.
        this.sendSound = MediaPlayer.create(this.E(), R.raw.send_click);
    }

    @Override
    public final View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_review, container, false);
        // missingId always holds the id of the view about to be looked up, so when a lookup
        // returns null the error below names that view.
        int missingId = R.id.progressBar;
        ProgressBar progress = (ProgressBar) un3.g(view, R.id.progressBar);
        if (progress != null) {
            missingId = R.id.ratingBar;
            RatingBar rating = (RatingBar) un3.g(view, R.id.ratingBar);
            if (rating != null) {
                missingId = R.id.userText;
                EditText text = (EditText) un3.g(view, R.id.userText);
                if (text != null) {
                    missingId = R.id.your_comment;
                    TextView commentLabel = (TextView) un3.g(view, R.id.your_comment);
                    if (commentLabel != null) {
                        missingId = R.id.your_rating;
                        TextView ratingLabel = (TextView) un3.g(view, R.id.your_rating);
                        if (ratingLabel != null) {
                            // The inflated root is the ConstraintLayout itself, and it is what Z
                            // returns.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new ConnectionManager(root, progress, rating, text, commentLabel, ratingLabel, 4);
                            this.ratingBar = (RatingBar) this.binding.ratingBar;
                            // A step size of 1 limits the rating to whole stars; the bar starts
                            // disabled.
                            this.ratingBar.setStepSize(1.0F);
                            this.ratingBar.setEnabled(false);
                            this.userText = (EditText) this.binding.userText;
                            this.progressBar = (ProgressBar) this.binding.progressBar;
                            this.userText.addTextChangedListener(new TextWatcherAdapter(5, this));
                            this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
                            return root;
                        }
                    }
                }
            }
        }

        // Reached only when a required view was not found: Logger2.fail gets the resource name of
        // that view, and Z returns null.
        String resourceName = view.getResources().getResourceName(missingId);
        Logger2.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final boolean c(MenuItem item) {
        // Plays the click, hides the keyboard, sends the rating, and then sends the comment if
        // there is text.
        if (item.getItemId() == R.id.send_review) {
            if (this.sendSound == null) {
                this.sendSound = MediaPlayer.create(this.E(), R.raw.send_click);
            }

            try {
                MediaPlayer player = this.sendSound;
                // A player still playing from an earlier tap is stopped, released and recreated,
                // because a stopped MediaPlayer cannot start again without being prepared.
                if (player.isPlaying()) {
                    player = this.sendSound;
                    player.stop();
                    player = this.sendSound;
                    player.release();
                    this.sendSound = MediaPlayer.create(this.E(), R.raw.send_click);
                }

                player = this.sendSound;
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ud0 activity = this.E();
            BaseActivity hostActivity;
            // Only a VesselInfoActivity host has its keyboard hidden; any other host skips that
            // step.
            if (activity instanceof VesselInfoActivity) {
                hostActivity = (VesselInfoActivity) activity;
            } else {
                hostActivity = null;
            }

            if (hostActivity != null) {
                hostActivity.hideKeyboard();
            }

            long imo = this.getImo();
            RatingBar rating = this.ratingBar;
            // The rating is sent on every tap, before and independent of the comment; the float
            // from the bar is widened to double.
            VesselRating vesselRating = new VesselRating(imo, this.userId, 0, (double) rating.getRating());
            this.showProgress();
            ReviewViewModel model0 = this.model;

            Accumulator accumulator = new Accumulator();
            CoroutineTask ratingTask = new CoroutineTask(vesselRating, accumulator, model0, null, 8);
            gx1.h(dp0.f(model0), null, ratingTask, 3);

            long recordId0 = this.recordId;
            ReviewViewModel model1 = this.model;
            // With a positive recordId the body carries that id under "id" and uses
            // ShipPreloadTask case 1; otherwise it carries the vessel's imo and uses case 0.
            if (recordId0 > 0L) {
                long userId0 = this.userId;

                String text = this.userText.getText().toString();
                // When fx1.V returns true for the text, no comment request is made, but the rating
                // above has already been sent.
                if (!fx1.V(text)) {
                    Accumulator accumulator1 = new Accumulator();
                    lj1 body = new lj1();
                    body.q = "";
                    JSONObject json = new JSONObject();

                    try {
                        json.put("user_id", userId0);
                        json.put("id", recordId0);
                        json.put("topic", text);
                    } catch (Exception e) {
                        body.q = "";
                    }

                    // Assigned after the catch, so body.q ends up as the JSON text even when a put
                    // failed and the catch cleared it.
                    body.q = json.toString();
                    gx1.h(dp0.f(model1), null, new ShipPreloadTask(accumulator1, body, model1, null, 1), 3);
                }
            } else {
                long userId0 = this.userId;

                long imo0 = this.getImo();

                String text = this.userText.getText().toString();
                if (!fx1.V(text)) {
                    Accumulator accumulator1 = new Accumulator();
                    lj1 body = new lj1();
                    body.q = "";
                    JSONObject json = new JSONObject();

                    try {
                        json.put("user_id", userId0);
                        json.put("imo", imo0);
                        json.put("topic", text);
                    } catch (Exception e) {
                        Log.e(model1.tag, e + ".message");
                        body.q = "";
                    }

                    body.q = json.toString();
                    gx1.h(dp0.f(model1), null, new ShipPreloadTask(accumulator1, body, model1, null, 0), 3);
                }
            }
        }

        // A separate check, not an else: it asks for confirmation in a dialog instead of deleting
        // right away.
        if (item.getItemId() == R.id.delete_review) {
            Context context = this.r0();
            wx3 builder = new wx3(context);

            int color = this.r0().getColor(R.color.accent_color);

            builder.c(R.string.sure_to_delete);
            // Confirming runs a DialogClickHandler built with this fragment; cancel uses a
            // DialogButtonListener.
            builder.h(R.string.delete, new DialogClickHandler(6, this));
            builder.f(android.R.string.cancel, new DialogButtonListener(2));

            Dialog dialog = builder.b();
            // The accent color read above is passed to the show listener.
            dialog.setOnShowListener(new DialogShowHandler(color, 4));

            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dlg_bg);
            dialog.show();
        }

        // Returns false for every item, handled or not.
        return false;
    }

    @Override
    public final void l0(View view, Bundle savedInstanceState) {
        super.l0(view, savedInstanceState);
        this.p0().c(this, this.O());

        sa2 store = this.l();
        qa2 owner = this.H();
        xr1 provider = p70.d(owner, store, owner, this.f());

        // Obtain the view model through the provider's default key
        km modelClass = mj1.a(ReviewViewModel.class);
        // When oi0.b gives null, no model is obtained and the method ends at the Check.fail call
        // below.
        String className = oi0.b(modelClass);
        if (className != null) {
            // The key is the default-key prefix plus the class name, the same key the androidx
            // ViewModelProvider uses by default, so the same model instance comes back for this
            // owner.
            this.model = (ReviewViewModel) provider.k(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            this.showProgress();

            long recordId0 = this.recordId;
            // The existing record is loaded only when a positive id was supplied. The rating
            // load below always runs.
            if (recordId0 > 0L) {
                ReviewViewModel model0 = this.model;
                Accumulator accumulator = new Accumulator();
                lj1 result = new lj1();
                result.q = "";
                gx1.h(dp0.f(model0), null, new RecordLoadTask(accumulator, recordId0, result, model0, null, 2), 3);
            }

            ReviewViewModel model0 = this.model;
            long userId0 = this.userId;
            long imo = this.getImo();
            Accumulator accumulator = new Accumulator();
            lj1 result = new lj1();
            // The rating load runs whatever recordId is, using userId and the vessel's imo.
            gx1.h(dp0.f(model0), null, new RatingLoadTask(accumulator, userId0, imo, result, model0, null), 3);

            model0 = this.model;
            r31 state = model0.reviewState;
            cf0 lifecycleOwner = this.O();
            ReviewUpdateHandler handler = new ReviewUpdateHandler(this, 0);
            // Each of the five observers wraps a ReviewUpdateHandler with its own index, 0 to 4,
            // in the order reviewState, ratingState, commentState, deleteState and status, and all
            // are tied to the lifecycle owner from O().
            state.e(lifecycleOwner, new LiveDataObserver(handler, 8));

            model0 = this.model;
            state = model0.ratingState;
            lifecycleOwner = this.O();
            handler = new ReviewUpdateHandler(this, 1);
            state.e(lifecycleOwner, new LiveDataObserver(handler, 8));

            model0 = this.model;
            state = model0.commentState;
            lifecycleOwner = this.O();
            handler = new ReviewUpdateHandler(this, 2);
            state.e(lifecycleOwner, new LiveDataObserver(handler, 8));

            model0 = this.model;
            state = model0.deleteState;
            lifecycleOwner = this.O();
            handler = new ReviewUpdateHandler(this, 3);
            state.e(lifecycleOwner, new LiveDataObserver(handler, 8));

            // status is declared on BaseViewModel, hence the wider type here.
            BaseViewModel baseModel = this.model;
            state = baseModel.status;
            lifecycleOwner = this.O();
            handler = new ReviewUpdateHandler(this, 4);
            state.e(lifecycleOwner, new LiveDataObserver(handler, 8));

            // Inset animations on the root view, such as the keyboard appearing, go to
            // KeyboardInsetsCallback; setWindowInsetsAnimationCallback needs API level 30 or
            // higher.
            view.setWindowInsetsAnimationCallback(new KeyboardInsetsCallback(view, this));
            return;
        }

        Check.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void w(Menu menu, MenuInflater inflater) {
        // Both items start hidden, and the fields keep them so their visibility can be changed
        // after inflation.
        inflater.inflate(R.menu.review_editor_menu, menu);
        MenuItem sendItem = menu.findItem(R.id.send_review);

        this.sendMenuItem = sendItem;
        sendItem.setVisible(false);
        MenuItem deleteItem = menu.findItem(R.id.delete_review);

        this.deleteMenuItem = deleteItem;

        deleteItem.setVisible(false);
    }
}
