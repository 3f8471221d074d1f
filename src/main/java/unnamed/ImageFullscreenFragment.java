/*
 * Shows the image strings passed in the fragment arguments as a full-screen, swipeable dialog with
 * an info pane, a title and a link. onCreate gives the dialog a full-screen theme and creates the
 * pin countdown timer. onCreateView reads the "images" list and "position" from the arguments,
 * connects the pager to its adapter and page-change callback, and moves to the starting page. The
 * title, link and pane all send taps to onClick, which opens the link text when it starts with
 * "http". setPaneVisible scales the pane in or out and shows or hides the pin button with it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class ImageFullscreenFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Image entries for the pager; onCreateView replaces this list with the "images" argument.
     */
    public ArrayList<String> images = new ArrayList<>();
    public int position;
    public LinearLayout pane;
    public ViewPager2 viewPager;
    public TextView tvGalleryTitle;
    public TextView tvGalleryLink;
    public PinCountdownTimer timer;
    /**
     * Created with the fragment and added to the pager's callback list in onCreateView, so the
     * pager reports page changes to this fragment.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(this);
    public ContentAdapter imagePagerAdapter;
    public FloatingActionButton pinBtn;
    public long sourceId;

    /**
     * Returns the info pane, or throws through Checks if onCreateView has not assigned it yet.
     */
    public final LinearLayout getPane() {
        LinearLayout layout = pane;
        if (layout == null) {
            Checks.throwUninitializedProperty("pane");
            throw null;
        }
        return layout;
    }

    /**
     * Returns the timer created in onCreate; a call before onCreate throws through Checks.
     */
    public final CountDownTimer getTimer() {
        PinCountdownTimer countdownTimer = timer;
        if (countdownTimer == null) {
            Checks.throwUninitializedProperty("timer");
            throw null;
        }
        return countdownTimer;
    }

    // Shows or hides the pin button and scales the info pane in or out from the screen centre.
    public final void setPaneVisible(boolean visible) {
        // A detached fragment has no context, so nothing is shown or animated.
        if (getContext() == null) {
            return;
        }
        FloatingActionButton button = pinBtn;
        if (button == null) {
            Checks.throwUninitializedProperty("pinBtn");
            throw null;
        }
        // 0 and 8 are View.VISIBLE and View.GONE.
        button.setVisibility(visible ? 0 : 8);
        // Only the scale-in makes the pane visible here; the scale-out leaves visibility alone and
        // attaches a listener to the animation instead.
        if (visible) {
            getPane().setVisibility(0);
        }
        // The pane scales about the horizontal screen centre and its own vertical middle; e.g. a
        // 1080-pixel-wide screen and a 200-pixel-high pane give a pivot of (540, 100).
        float pivotX = getResources().getDisplayMetrics().widthPixels / 2.0F;
        float pivotY = getPane().getHeight() / 2.0F;
        // Both axes run from 0 to 1 when showing and from 1 to 0 when hiding.
        Animation animation = new ScaleAnimation(visible ? 0.0F : 1.0F, visible ? 1.0F : 0.0F, visible ? 0.0F : 1.0F,
                visible ? 1.0F : 0.0F, pivotX, pivotY);
        if (!visible) {
            animation.setAnimationListener(new IndexedAnimationListener(2, this));
        }
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateInterpolator(1.0F));
        getPane().startAnimation(animation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BackStackManager.isLoggingEnabled(2)) {
            Log.d("FragmentManager", "Setting style and theme for DialogFragment " + this + "");
        }
        this.dialogStyle = 0;
        this.theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
        // The timer exists before any view is made, so getTimer works in every view callback.
        this.timer = new PinCountdownTimer(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.alvatia.shipinfo.R.layout.fragment_image_fullscreen, viewGroup, false);
        this.viewPager = (ViewPager2) inflate.findViewById(com.alvatia.shipinfo.R.id.viewPager);
        TextView title = (TextView) inflate.findViewById(com.alvatia.shipinfo.R.id.tvGalleryTitle);
        this.tvGalleryTitle = title;
        title.setOnClickListener(this);
        TextView link = (TextView) inflate.findViewById(com.alvatia.shipinfo.R.id.tvGalleryLink);
        this.tvGalleryLink = link;
        link.setOnClickListener(this);
        this.imagePagerAdapter = new ContentAdapter(this);
        ArrayList<String> stringArrayList = null;
        Bundle bundle2 = this.arguments;
        if (bundle2 != null) {
            stringArrayList = bundle2.getStringArrayList("images");
        }
        // If there are no arguments, or no "images" key, this throws a NullPointerException.
        images = Objects.requireNonNull(stringArrayList);
        // requireArguments throws when the fragment has no arguments; a missing "position" key
        // reads as 0.
        position = requireArguments().getInt("position");
        sourceId = requireArguments().getLong("");
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(com.alvatia.shipinfo.R.id.info_pane);
        pane = linearLayout;
        getPane().setOnClickListener(this);
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Checks.throwUninitializedProperty("viewPager");
            throw null;
        }
        ContentAdapter adapter = this.imagePagerAdapter;
        if (adapter == null) {
            Checks.throwUninitializedProperty("imagePagerAdapter");
            throw null;
        }
        // The adapter goes in before the page jump below, so the pager has pages to move to.
        viewPager2.setAdapter(adapter);
        ((ArrayList) viewPager2.s.b).add(this.pageChangeCallback);
        FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(com.alvatia.shipinfo.R.id.pinBtn);
        pinBtn = floatingActionButton;
        floatingActionButton.setOnClickListener(new ClickHandler2(6, this));
        int i = position;
        Object current = viewPager2.D.r;
        viewPager2.b(i, false);
        return inflate;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is ignored: a tap on the title, the link or the pane always acts on the
        // link text.
        TextView textView = this.tvGalleryLink;
        SnackbarHost snackbarHost = null;
        if (textView != null) {
            String obj = textView.getText().toString();
            // Only text that starts with "http" is opened (case-sensitive, because ignoreCase is
            // false); other text does nothing.
            if (StringsKt.startsWith(obj, "http", false)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(obj));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    HostActivity activity = getActivity();
                    if (activity instanceof SnackbarHost) {
                        snackbarHost = (SnackbarHost) activity;
                    }
                    if (snackbarHost != null) {
                        snackbarHost.showSnackbar(com.alvatia.shipinfo.R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // Reached only when onClick runs before onCreateView has set the link view.
        Checks.throwUninitializedProperty("tvGalleryLink");
        throw null;
    }
}
