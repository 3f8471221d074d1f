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
import android.view.View;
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
import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.mapmanager.MapManagerFragment;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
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
        fragment.animateInfoPane(true);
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
                    // The reviews child takes the space of the bottom bar.
                    fragment.getBottomBar().setVisibility(View.GONE);
                } else if (itemId == R.id.action_news) {
                    FragmentActivity host = fragment.getActivity();
                    MainActivity activity = (MainActivity) (host instanceof MainActivity ? host : null);
                    if (activity != null) {
                        activity.hideKeyboard();
                    }
                    fragment.resetHeader();
                    fragment.clearBadge(R.id.action_news);
                    // The news are seen: the promo message's count (PROMO_NEWS) that shows the badge goes with it.
                    PrefsNameProvider.getPreferences(fragment.requireContext()).edit().remove("PROMO_NEWS").apply();
                    FragmentManager backStack = fragment.getChildFragmentManager();
                    backStack.getClass();
                    fragment.showTab(backStack, fragment.newsTag);
                    fragment.getBottomBar().setVisibility(View.GONE);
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    }

    @Override
    public void refreshScreen() {
        switch (kind) {
            case 7:
                // Case 7 delegates the whole reload to the snackbar host.
                SnackbarHost host = (SnackbarHost) target;
                host.reload();
                return;
            case 9:
                RefreshableListFragment psFragment = (RefreshableListFragment) target;
                MainActivity activity = (MainActivity) psFragment.getHostActivity();
                // Without a MainActivity host only the snackbar dismissal is skipped; the list is
                // still reset and reloaded.
                if (activity == null) {
                    psFragment.getEmptyView().setVisibility(8);
                    psFragment.resetList();
                    psFragment.getRefreshLayout().setRefreshing(false);
                    psFragment.loadData();
                    return;
                }
                HomeFragment home = activity.findHomeFragment();
                if (home != null) {
                    NoticeBar snack = home.snackbar;
                    if (snack != null && snack.isActive()) {
                        TransientBar dismissable = home.snackbar;
                        if (dismissable != null) {
                            dismissable.dismissWithEvent(3);
                        }
                    }
                }
                // Order matters: hide the empty view, clear the list, stop the spinner, then start
                // a fresh load.
                psFragment.getEmptyView().setVisibility(8);
                psFragment.resetList();
                psFragment.getRefreshLayout().setRefreshing(false);
                psFragment.loadData();
                return;
            default:
                ModelFragment visitor = (ModelFragment) target;
                visitor.refreshData();
        }
    }

    @Override

    public void onValueReady(Object value) {
        ValueSink sink = (ValueSink) target;
        int instanceCount = MainActivity.instanceCount;
        sink.deliver(value);
*/
        return false;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 0: {
                BaseDialogFragment verifyDialog = (AccountDialog) target;
                ActivityResultData gmsResult = (ActivityResultData) result;
                // -1 is Activity.RESULT_OK; any other result code skips verification.
                if (gmsResult.resultCode == -1) {
                    Intent data = gmsResult.data;
                    String accountName = null;
                    if (data != null) {
                        accountName = data.getStringExtra("authAccount");
                    }
                    // Verification starts only for a non-null, non-blank account name.
                    if (accountName != null && !StringUtils.isBlank(accountName)) {
                        Accumulator accumulator = new Accumulator();
                        FlagRef verifiedFlag = new FlagRef();
                        CoroutineBuilders.launch(CoroutineScopes.create(new JobContext()), null,
                            new VerificationTask(verifiedFlag, accumulator, accountName, verifyDialog, null, 0), 3);
                    }
                }
                // The dialog is dismissed whether or not the result was OK or a verification task
                // was launched.
                verifyDialog.dismissInternal(false, false);
                return;
            }
*/
            default: {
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
                        FragmentActivity hostActivity = reviewFragment.requireHostActivity();
                        Accumulator accumulator = new Accumulator();
                        UserHolder verifiedFlag = new UserHolder();
                        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(userModel), null,
                            new ShipImageTask(verifiedFlag, accumulator, accountName, userModel, hostActivity, null, 5), 3);
                    }
                }
            }
        }
    }

    @Override
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public PendingTask toFlow(Object source) {
        SettingsSource settings = (SettingsSource) target;
        LoadState coroutine = (LoadState) source;
        return MotionUtils.taskFor(settings);
    }

    @Override
    public void grantAdReward(AdReward rewardItem) {
*/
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
        AdCallback.award = rewardItem.getAmount();
    }

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    @Override
    public Object executeTask() {
        switch (kind) {
            case 20:
                EventStore store = (EventStore) ((ThrottleContext) target).eventStore;
                SQLiteDatabase db = store.getDatabase();
                // The delete and the timestamp update succeed or fail together. endTransaction in
                // finally rolls both back unless setTransactionSuccessful was reached.
                db.beginTransaction();
                try {
                    SQLiteStatement dropStmt = db.compileStatement("DELETE FROM log_event_dropped");
                    dropStmt.execute();
                    SQLiteStatement updateStmt =
                        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now());
                    updateStmt.execute();
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            default:
                FragmentNickBinding nickBinding = (FragmentNickBinding) target;
                // Every entry returned by the query is rescheduled with argument 1 and false.
                for (TransportEntry update : (Iterable<TransportEntry>) ((EventStore) nickBinding.store).query(new Logger2(15))) {
                    ((FilterBarBinding) nickBinding.scheduler).schedule(update, 1, false);
                }
                return null;
        }
    }

    @Override
    public Object createInstance() {
        switch (kind) {
            case 3:
                Constructor constructor = (Constructor) target;
                Object result = null;
                try {
                    // A null argument array invokes the no-arg constructor.
                    result = constructor.newInstance((Object[]) null);
                } catch (InstantiationException equal) {
                    throw new RuntimeException(
                        "Failed to invoke constructor '" + ReflectionNames.describe(constructor) + "' with no args",
                        equal);
                } catch (InvocationTargetException wrappedException) {
                    Logger2.fail(
                        "Failed to invoke constructor '" + ReflectionNames.describe(constructor) + "' with no args",
                        wrappedException.getCause());
                } catch (IllegalAccessException badAccess) {
                    VersionInfo gsonVersion_213_2 = ReflectionNames.version;
                    Logger2.fail(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        badAccess);
                }
                // Stays null only if a failure handler above returns normally.
                return result;
            default:
                Class clazz = (Class) target;
                try {
                    // Used when no usable no-arg constructor exists; any failure is rethrown with
                    // advice on how to register a creator.
                    return Allocators.DEFAULT.newInstance(clazz);
                } catch (Exception accessFailure) {
                    throw new RuntimeException(
                        "Unable to create instance of " + clazz + ". Registering an InstanceCreator"
                            + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        accessFailure);
                }
        }
    }

*/
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public SendResult sendRequest(FleetAdsHelper request) throws IOException {
        TransportBackend transport = (TransportBackend) target;
        URL url = (URL) request.contextOrHolder;
        String tag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // 30000 ms gives a 30-second connect timeout; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(transport.readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent",
            "datatransport/" + "3.1.9" + " " + "android" + "/" + "");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.keyOrExecutor;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Only failures while opening the connection or writing the body map to 500/400
        try (OutputStream stream = connection.getOutputStream();
                GZIPOutputStream zipStream = new GZIPOutputStream(stream)) {
            EncoderHolder encoders = transport.encoderHolder;
            BatchRequest payload = (BatchRequest) request.payload;
            // The writer wraps the gzip stream, so the JSON body is compressed to match the
            // Content-Encoding header.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(zipStream));
            EncoderSettings cfg = (EncoderSettings) encoders.settings;
            JsonPayloadWriter encoder = new JsonPayloadWriter(
                bufferedWriter, cfg.objectWriters, cfg.valueWriters, cfg.fallbackWriter, cfg.skipNulls);
            encoder.write(payload);
            encoder.finish();
            // The flush pushes buffered JSON into the gzip stream before try-with-resources closes
            // it and writes the gzip trailer.
            encoder.writer.flush();
        } catch (ConnectException | UnknownHostException connectFail) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectFail);
            return new SendResult(500, null, 0L);
        } catch (EncodingFailure | IOException encodeFail) {
            TransportLog.error("CctTransportBackend",
                "Couldn't encode request, returning with 400", encodeFail);
            return new SendResult(400, null, 0L);
        }
        int statusCode = connection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s",
            connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"));
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            String location = connection.getHeaderField("Location");
            return new SendResult(statusCode, new URL(location), 0L);
        }
        // Non-200 results carry no wait time.
        if (statusCode != 200) {
            return new SendResult(statusCode, null, 0L);
        }
        try (InputStream inStream = connection.getInputStream();
                InputStream readStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                    ? new GZIPInputStream(inStream)
                    : inStream) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(readStream));
            ResponseBody parsed = ResponseBody.parse(reader);
            // The server's wait time is passed on to the caller.
            return new SendResult(statusCode, null, parsed.waitMillis);
        }
    }

*/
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
            Canvas canvas = new Canvas(Objects.requireNonNull(bitmap));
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
            try (FileOutputStream out = new FileOutputStream(targetPath)) {
                // Quality 100 is maximum JPEG quality; a write failure is logged and nothing is
                // shared.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
                Log.e("ShipInfo Picture", "Error write bitmap: " + e.getLocalizedMessage());
                return;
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
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:

    @Override
    public void onComplete(PendingTask task) {
        switch (kind) {
            case 22:
                Intent intent = (Intent) target;
                ParcelWriter.dispatchIntent(intent);
                return;
            case 23:
                ((TaskBridge) target).completion.complete(null);
                return;
            default:
                ((ScheduledFuture) target).cancel(false);
        }
    }

    @Override
    public void onCancel() {
        ((CancellableOperation) target).cancel();
    }
*/
}
