package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvatia.shipinfo.ui.brief.RegStatusFragment;

/** The registry status page's web client: the progress shows while a page loads. Kind 0 is RegStatusFragment's. */
public final class StatusWebClient extends WebViewClient {
    public final RegStatusFragment fragment;
    public final byte kind;

    public StatusWebClient(RegStatusFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.showProgressBar();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.hideProgressBar();
        fragment.stopRefreshing();
    }
}
