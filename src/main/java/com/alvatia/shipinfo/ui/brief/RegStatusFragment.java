/*
 * Shows a web page in a WebView, taking its URL from the fragment arguments under STATUS_URL.
 * onCreateView binds the progress bar and WebView and configures zooming, scaling and JavaScript.
 * onViewCreated turns on the host's loading state, starts the load through loadContent and
 * attaches a scroll listener, which onDestroyView removes. An empty or missing URL shows an error
 * snack and hides the progress bar instead of loading.
 */
package com.alvatia.shipinfo.ui.brief;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.data_list.SecondScreenFragment;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import unnamed.Logger2;
import unnamed.Checks;
import unnamed.SnackbarHost;
import unnamed.ScrollListener;
import unnamed.SnackType;
import unnamed.StatusWebClient;
import unnamed.ViewBinder;
import unnamed.WebStatusBinding;

public final class RegStatusFragment extends SecondScreenFragment {
    public WebStatusBinding binding;

    public WebView webView;

    private ScrollListener scrollListener;

    /**
     * Needed when the framework recreates the fragment; the URL then comes from the arguments that
     * the other constructor stored.
     */
    public RegStatusFragment() {
    }

    /** The page of the given status URL (the STATUS_URL argument). */
    public RegStatusFragment(String statusUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("STATUS_URL", statusUrl);
        setArguments(arguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reg_status, container, false);
        // id tracks the lookup in progress, so the error names the first missing view.
        int id = R.id.web_progress;
        ProgressBar webProgress = (ProgressBar) ViewBinder.findChildViewById(root, id);
        if (webProgress != null) {
            id = R.id.webView;
            WebView webView = (WebView) ViewBinder.findChildViewById(root, id);
            if (webView != null) {
                ConstraintLayout layout = (ConstraintLayout) root;
                binding = new WebStatusBinding(layout, webProgress, webView, (byte) 10);
                this.webView = (WebView) binding.second;
                // Pinch zoom stays on while the on-screen zoom buttons are hidden, and wide
                // viewport with overview mode scales the page to fit the screen width.
                getWebView().getSettings().setBuiltInZoomControls(true);
                getWebView().getSettings().setDisplayZoomControls(false);
                getWebView().getSettings().setSupportZoom(true);
                getWebView().getSettings().setLoadWithOverviewMode(true);
                getWebView().getSettings().setDomStorageEnabled(true);
                getWebView().getSettings().setUseWideViewPort(true);
                getWebView().getSettings().setJavaScriptEnabled(true);
                getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                getWebView().setWebViewClient(new StatusWebClient(this, (byte) 0));
                // Assigning the inherited progressBar lets the superclass's showProgressBar and
                // hideProgressBar act on this layout's bar.
                progressBar = (ProgressBar) binding.first;
                return layout;
            }
        }
        Logger2.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((VesselInfoActivity) requireHostActivity()).showLoading(true);
        loadContent();
        scrollListener = new ScrollListener(this, (byte) 0);
        getWebView().getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public final void onDestroyView() {
        // Runs before super.onDestroyView; getWebView still returns the view here because the
        // field is never cleared.
        getWebView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public final void loadContent() {
        // The empty default makes a missing STATUS_URL behave the same as an empty one.
        String statusUrl = requireArguments().getString("STATUS_URL", "");
        if (statusUrl.length() > 0) {
            WebView webView2 = getWebView();
            String statusUrl2 = requireArguments().getString("STATUS_URL", "");
            webView2.loadUrl(statusUrl2);
            return;
        }
        // On the error path, the snack appears only when the host implements SnackbarHost, but the
        // progress bar is hidden either way.
        Object p = getHostActivity();
        SnackbarHost callbacks = null;
        if (p instanceof SnackbarHost) {
            callbacks = (SnackbarHost) p;
        }
        if (callbacks != null) {
            callbacks.showSnack(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR);
        }
        hideProgressBar();
    }

    public final WebView getWebView() {
        if (webView != null) {
            return webView;
        }
        Checks.throwUninitialized("webView");
        throw null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding is dropped here in onDestroy, after onDestroyView has already run.
        binding = null;
    }
}
