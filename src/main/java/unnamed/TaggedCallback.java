package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.position.PosFragment;
import com.alvatia.shipinfo.ui.reviews.RateAndInfoFragment;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * Each instance wraps one target object, and `kind` selects which branch of a multi-branch
 * callback runs. Every method casts `target` to the type its branch expects, so a wrong
 * `kind`/target pairing fails with ClassCastException.
 */
public final class TaggedCallback
    implements ActivityResultCallback, NavigationBarView.OnItemSelectedListener, SearchView.OnCloseListener,
        OnUserEarnedRewardListener, GoogleMap.OnMarkerClickListener, OnPhotoTapListener {

    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Re-fetches the position only while no route is displayed, so a shown route is not replaced.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        PosFragment fragment = (PosFragment) target;
        if (!fragment.trackShown) {
            fragment.refreshMap();
        }
        return false;
    }

    /** A tap on the photo shows the info pane again; the pane's countdown starts over. */
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        ImageFullscreenFragment fragment = (ImageFullscreenFragment) target;
        fragment.setPaneVisible(true);
        fragment.getTimer().cancel();
        fragment.getTimer().start();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (kind) {
            case 5:
                HomeFragment fragment = (HomeFragment) target;
                // getClass() is only a null check; a null item throws NullPointerException here.
                item.getClass();
                
// Any active snackbar is dismissed with event 3 before handling the item, whatever item was
// picked.
if (fragment.snackbar != null && fragment.snackbar.isShownOrQueued()) {
                    Snackbar dismissable = fragment.snackbar;
                    if (dismissable != null) {
                        dismissable.dismiss();
                    }
                }
                int itemId = item.getItemId();
                if (itemId == R.id.action_search) {
                    fragment.resetHeader();
                    FragmentManager backStack = fragment.getChildFragmentManager();
                    backStack.getClass();
                    fragment.showTab(backStack, fragment.searchTag);
                } else if (itemId == R.id.action_myfleet) {
                    fragment.resetHeader();
                    FragmentManager backStack = fragment.getChildFragmentManager();
                    backStack.getClass();
                    fragment.showTab(backStack, fragment.fleetTag);
                } else if (itemId == R.id.action_nearme) {
                    // Overlays are dismissed only when the host is a MainActivity; otherwise this
                    // step is skipped silently.
                    FragmentActivity host = fragment.getActivity();
                    MainActivity activity = (MainActivity) (host instanceof MainActivity ? host : null);
                    if (activity != null) {
                        activity.hideKeyboard();
                    }
                    fragment.resetHeader();
                    FragmentManager backStack = fragment.getChildFragmentManager();
                    backStack.getClass();
                    fragment.showTab(backStack, fragment.nearMeTag);
                } else if (itemId == R.id.action_reviews) {
                    fragment.clearBadge(R.id.action_reviews);
                    FragmentManager backStack = fragment.getChildFragmentManager();
                    backStack.getClass();
                    fragment.showTab(backStack, fragment.lastReviewsTag);
                    // 8 is View.GONE, so the reviews child takes the space of the bottom bar.
                    fragment.getBottomBar().setVisibility(8);
                } else if (itemId == R.id.action_news) {
                    FragmentActivity host = fragment.getActivity();
                    MainActivity activity = (MainActivity) (host instanceof MainActivity ? host : null);
                    if (activity != null) {
                        activity.hideKeyboard();
                    }
                    fragment.resetHeader();
                    fragment.clearBadge(R.id.action_news);
                    FragmentManager backStack = fragment.getChildFragmentManager();
                    backStack.getClass();
                    fragment.showTab(backStack, fragment.newsTag);
                    fragment.getBottomBar().setVisibility(8);
                }
                // Unknown item ids still return true, so every selection counts as handled.
                return true;
            default:
                NavController navController = (NavController) target;
                item.getClass();
                return NavigationUI.onNavDestinationSelected(item, navController);
        }
    }

    @Override
    public boolean onClose() {
        VesselSearchFragment fragment = (VesselSearchFragment) target;
        // The mode is set before the null check, so it changes even when the check throws.
        fragment.searchState = 1;
        MenuItem item = fragment.filterMenuItem;
        if (item == null) {
            Checks.throwUninitialized("filterMenuItem");
            throw null;
        }
        item.setVisible(false);
        return false;
    }

    @Override
    public void onActivityResult(Object result) {
        RateAndInfoFragment reviewFragment = (RateAndInfoFragment) target;
        ActivityResult gmsResult = (ActivityResult) result;
        // The loading indicator is hidden first so it disappears even when the result is
        // cancelled.
        reviewFragment.setLoading(false);
        if (gmsResult.getResultCode() == -1) {
            Intent data = gmsResult.getData();
            String accountName = null;
            if (data != null) {
                accountName = data.getStringExtra("authAccount");
            }
            if (accountName != null && !StringUtils.isBlank(accountName)) {
                NickViewModel userModel = reviewFragment.reviewModel;
                // The view model must be initialized before a valid account arrives;
                // otherwise this throws.
                if (userModel == null) {
                    Checks.throwUninitialized("userModel");
                    throw null;
                }
                FragmentActivity hostActivity = reviewFragment.requireActivity();
                Accumulator accumulator = new Accumulator();
                UserHolder userIdHolder = new UserHolder();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(userModel), null,
                    new ShipImageTask(userIdHolder, accumulator, accountName, userModel, hostActivity, null, 5), 3);
            }
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        FleetAdsHelper adsHelper = (FleetAdsHelper) target;
        Log.d("ShipInfo/Ads", "Ad reward:" + rewardItem.getAmount());
        Context context = (Context) adsHelper.contextOrHolder;
        // Adds amount minus one to the stored total; for example, a reward of 5 with 10 stored
        // gives 14.
        int multiplier = rewardItem.getAmount() - 1;
        context.getClass();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);
        int coins = prefs.getInt("REWARD", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("REWARD", coins + multiplier);
        // apply() commits to memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Saves the bitmap with a caption drawn on it to a fixed cache file and opens a share chooser.
     * Every failure is caught and printed, so callers see no exception.
     */
    public void shareImageWithLogo(Bitmap bitmap) {
        MapManagerFragment fragment = (MapManagerFragment) target;
        try {
            FragmentActivity host = fragment.getActivity();
            String filePath = null;
            if (host != null) {
                String sdState = Environment.getExternalStorageState();
                filePath = host.getCacheDir().getPath();
                // The external cache is used only while external storage is mounted; on any error
                // the internal cache stays in use.
                if ("mounted".equals(sdState)) {
                    try {
                        File externalCache = host.getExternalCacheDir();
                        externalCache.getClass();
                        filePath = externalCache.getAbsolutePath();
                    } catch (Exception e) {
                        filePath = host.getCacheDir().getAbsolutePath();
                    }
                }
            }
            // The fixed name means each share overwrites the previous image.
            String targetPath = filePath + "/.tmpimage.jpg";
            Canvas canvas = new Canvas((Bitmap) Objects.requireNonNull(bitmap));
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            GoogleMap map = fragment.map;
            map.getClass();
            // Map type 1 gets black text and every other type gets white, to keep the caption
            // readable.
            paint.setColor(map.getMapType() == 1 ? Color.BLACK : Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            Context context = fragment.requireActivity();
            // 12 dp converted to pixels and rounded by the +0.5f, for example 12 × 2.0 + 0.5 =
            // 24.5 px at density 2.
            paint.setTextSize(
                12.0f * context.getResources().getDisplayMetrics().density + 0.5f);
            Rect bounds = new Rect();
            String caption = "Created by Ship Info";
            paint.getTextBounds(caption, 0, caption.length(), bounds);
            int x = canvas.getWidth() - bounds.width() + 10;
            int y = (bitmap.getHeight() - 5) - bounds.height();
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
            canvas.drawText(caption, x, y, paint);

            AppConfig config = AppConfig.getInstance();
            config.getClass();
            String baseUrl = config.getString("TwinnyTracking");
            config.getString("VpsServerV4");
            try {
                FileOutputStream out = new FileOutputStream(targetPath);
                // Quality 100 is maximum JPEG quality; a write failure is only logged, and sharing
                // still proceeds.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("ShipInfo Picture", "Error write bitmap: " + e.getLocalizedMessage());
            }
            File imageFile = new File(targetPath);
            ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(fragment.requireActivity());
            builder.setChooserTitle(fragment.requireActivity().getText(R.string.share));
            builder.setType("image/*");
            // The file is shared through a FileProvider content URI, not a raw file path.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile.getAbsoluteFile());
            // With no URI the chooser launches with no stream attached.
            if (uri != null) {
                builder.addStream(uri);
            }
            builder.startChooser();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
