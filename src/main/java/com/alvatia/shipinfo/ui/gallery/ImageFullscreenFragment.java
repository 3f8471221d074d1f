/*
 * Shows a vessel's images full screen in a dialog, paged by a ViewPager2, with an info pane
 * holding a title and a link. onCreate makes the PaneTimer, and onCreateView reads the "images",
 * "position" and "imo" arguments, wires the pager to a ContentAdapter and the page callback, and
 * jumps to the starting page. The title, link and pane all send clicks to onClick, which opens the
 * link text when it begins with "http". animateInfoPane grows or shrinks the pane, and the pin
 * button is shown or hidden with it. The getters for pane and timer throw instead of returning
 * null while those fields are unset.
 */
package com.alvatia.shipinfo.ui.gallery;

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
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.alvatia.shipinfo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import unnamed.AnimationEndAction;
import unnamed.ClickHandler2;
import unnamed.ContentAdapter;
import unnamed.ImagePageCallback;
import unnamed.Checks;
import unnamed.PaneTimer;
import unnamed.SnackType;
import unnamed.SnackbarHost;

import kotlin.text.StringsKt;

public final class ImageFullscreenFragment extends DialogFragment implements View.OnClickListener {
    public PaneTimer timer;
    public TextView tvGalleryTitle;
    public ContentAdapter imagePagerAdapter;
    public int position;
    public long imo;
    public FloatingActionButton pinBtn;
    public LinearLayout pane;
    public TextView tvGalleryLink;
    public ViewPager2 viewPager;
    public ArrayList images;
    /**
     * Built in the constructor and holding this fragment, so the same callback instance is
     * registered with the pager.
     */
    public final ImagePageCallback pageChangeCallback;

    public ImageFullscreenFragment() {
        // Stays empty until onCreateView replaces it with the "images" argument.
        this.images = new ArrayList();
        this.pageChangeCallback = new ImagePageCallback(this);
    }

    /**
     * With z true, the pin button shows and the pane grows from zero to full size; with z false,
     * the button hides at once and the pane shrinks to zero, with AnimationEndAction attached to
     * run when the shrink ends.
     */
    public final void animateInfoPane(boolean z) {
        // Returns without animating while the fragment has no context.
        if (getContext() == null) {
            return;
        }
        FloatingActionButton floatingActionButton = this.pinBtn;
        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(z ? View.VISIBLE : View.GONE);
            if (z) {
                // Making the pane visible before it grows lets the animation be seen; when hiding,
                // visibility is not changed here.
                getInfoPane().setVisibility(View.VISIBLE);
            }
            // The pivot is in pixels, at the middle of the display width and half the pane height;
            // on a 1080 px wide screen with a 200 px pane it is at (540, 100).
            float f = getResources().getDisplayMetrics().widthPixels / 2.0f;
            float height = getInfoPane().getHeight() / 2.0f;
            ScaleAnimation scaleAnimation = new ScaleAnimation(z ? 0.0f : 1.0f, z ? 1.0f : 0.0f, z ? 0.0f : 1.0f, z ? 1.0f : 0.0f, f, height);
            if (!z) {
                scaleAnimation.setAnimationListener(new AnimationEndAction(this, (byte) 2));
            }
            scaleAnimation.setDuration(300);
            scaleAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
            getInfoPane().startAnimation(scaleAnimation);
            return;
        }
        Checks.throwUninitialized("pinBtn");
        throw null;
    }

    public final LinearLayout getInfoPane() {
        LinearLayout linearLayout = this.pane;
        if (linearLayout != null) {
            return linearLayout;
        }
        Checks.throwUninitialized("pane");
        throw null;
    }

    public final CountDownTimer getTimer() {
        PaneTimer paneTimer = this.timer;
        if (paneTimer != null) {
            return paneTimer;
        }
        Checks.throwUninitialized("timer");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, 16973834);
        // getTimer throws until this runs, so the timer must not be used before onCreate.
        this.timer = new PaneTimer(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_image_fullscreen, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.viewPager);
        // getClass throws NullPointerException when the layout lacks the view, so a missing id
        // fails here rather than later.
        findViewById.getClass();
        this.viewPager = (ViewPager2) findViewById;
        View findViewById2 = inflate.findViewById(R.id.tvGalleryTitle);
        findViewById2.getClass();
        this.tvGalleryTitle = (TextView) findViewById2;
        findViewById2.setOnClickListener(this);
        View findViewById3 = inflate.findViewById(R.id.tvGalleryLink);
        findViewById3.getClass();
        this.tvGalleryLink = (TextView) findViewById3;
        findViewById3.setOnClickListener(this);
        this.imagePagerAdapter = new ContentAdapter(this);
        Bundle arguments = getArguments();
        ArrayList<String> stringArrayList = arguments != null ? arguments.getStringArrayList("images") : null;
        // With no "images" argument the list is null and this throws.
        stringArrayList.getClass();
        this.images = stringArrayList;
        // requireArguments throws when there are no arguments; a missing "position" or "imo" key
        // reads as 0.
        this.position = requireArguments().getInt("position");
        this.imo = requireArguments().getLong("imo");
        View findViewById4 = inflate.findViewById(R.id.info_pane);
        findViewById4.getClass();
        this.pane = (LinearLayout) findViewById4;

        // The pane is a third click source for onClick, along with the title and the link.
        getInfoPane().setOnClickListener(this);
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(this.imagePagerAdapter);
            ViewPager2 viewPager23 = this.viewPager;
            if (viewPager23 != null) {
                viewPager23.registerOnPageChangeCallback(this.pageChangeCallback);
                View findViewById5 = inflate.findViewById(R.id.pinBtn);
                findViewById5.getClass();
                this.pinBtn = (FloatingActionButton) findViewById5;
                // The pin button has its own handler and does not go through onClick.
                findViewById5.setOnClickListener(new ClickHandler2(6, this));
                int i = this.position;
                ViewPager2 viewPager24 = this.viewPager;
                if (viewPager24 != null) {
                    // false jumps straight to the page with no smooth scroll.
                    viewPager24.setCurrentItem(i, false);
                } else {
                    Checks.throwUninitialized("viewPager");
                    throw null;
                }
            } else {
                Checks.throwUninitialized("viewPager");
                throw null;
            }
        } else {
            Checks.throwUninitialized("viewPager");
            throw null;
        }
        return inflate;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.tvGalleryLink;
        if (textView != null) {
            String charSequence = textView.getText().toString();
            if (StringsKt.startsWith(charSequence, "http", false)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(charSequence));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    FragmentActivity activity = getActivity();
                    SnackbarHost snackbarHost = activity instanceof SnackbarHost ? (SnackbarHost) activity : null;
                    if (snackbarHost != null) {
                        snackbarHost.showSnack(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
                    }
                }
            }
        } else {
            Checks.throwUninitialized("tvGalleryLink");
            throw null;
        }
    }
}
