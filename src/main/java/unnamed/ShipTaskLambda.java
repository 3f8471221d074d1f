/*
 * Runs one small coroutine body per instance, chosen by taskId. invoke casts its first argument to
 * a CoroutineScope, calls create to build a fresh instance carrying the same input, extra and
 * taskId, and runs that instance's invokeSuspend with Unit. Most bodies push a prepared value into
 * a LiveData or a view. Cases 4, 21, 25 and 27 make requests through BaseHandler, and case 0
 * copies settings into SharedPreferences. Any throwable from a body leaves invokeSuspend
 * unchanged, checked ones included.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.settings.SettingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

/**
 * Runs one of many small coroutine bodies, picked by taskId. What input and extra hold depends on
 * taskId, as the casts in create and invokeSuspend show. The kinds that are library code (a
 * DataStore order check, topic maps, a lifecycle scope) and those that no caller in the program
 * reaches (a track, the port page, a watchlist) are not kept.
 */
public final class ShipTaskLambda extends BaseContinuation implements Function2<Object, Object, Object> {
    /**
     * Set once in a constructor and copied by create into each new instance, so invoke, create and
     * invokeSuspend all take the same branch.
     */
    public final int taskId;

    /**
     * Not final because the three-argument constructor sets only extra and leaves this null.
     */
    public Object input;

    /**
     * Paired with input; its type depends on taskId, and every case casts it before use.
     */
    public final Object extra;

    /**
     * The 2 passed to super matches the two parameters that invoke takes as a Function2.
     */
    public ShipTaskLambda(Object obj, Object extra, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.input = obj;
        this.extra = extra;
    }

    /**
     * Each start builds a fresh instance through create and runs its body at once with Unit. Cases
     * 4 and 27 return the body's result; the other cases drop it and return Unit.
     */
    @Override
    public final Object invoke(Object obj, Object completion) {
        int taskId = this.taskId;
        Unit unit = Unit.INSTANCE;
        // Every case casts obj to CoroutineScope before calling create, so a first argument of
        // another type fails here with ClassCastException, even though create ignores obj in every
        // case it builds.
        switch (taskId) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) obj;
                // For case 4 this is the reply from the license request, or null when the
                // signature was blank.
                return ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 12: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 15: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 16: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 18: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 19: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 20: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 21: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 22: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 23: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 25: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            case 27: {
                CoroutineScope scope = (CoroutineScope) obj;
                // For case 27 this is the boxed int that Log.d returned after the review request.
                return ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
            }
            case 28: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) obj;
                ((ShipTaskLambda) create((Continuation) completion, scope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Casts this instance's input and extra to the types the body for taskId expects, so a wrong
     * type fails here rather than inside invokeSuspend. The continuation given is handed on to the
     * new instance's constructor, and obj is not used by any case built here.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        int taskId = this.taskId;
        Object extra = this.extra;
        // The default branch always builds with taskId 28, whatever taskId this instance holds.
        switch (taskId) {
            case 0:
                return new ShipTaskLambda((BillingActivity) this.input, (RecordSettings) extra, continuation, 0);
            case 1:
                return new ShipTaskLambda((NewsListHolder) this.input, (ArrayList) extra, continuation, 1);
            case 2:
                return new ShipTaskLambda((Bitmap) this.input, (ShipRowHolder) extra, continuation, 2);
            case 3:
                return new ShipTaskLambda((FleetListHolder) this.input, (ArrayList) extra, continuation, 3);
            case 4:
                return new ShipTaskLambda((Accumulator) this.input, (License) extra, continuation, 4);
            case 6:
                return new ShipTaskLambda((GalleryAdapter) this.input, (File[]) extra, continuation, 6);
            case 7:
                return new ShipTaskLambda((ShipSource) this.input, (GalleryAdapter) extra, continuation, 7);
            case 8:
                return new ShipTaskLambda((Bitmap) this.input, (ImageView) extra, continuation, 8);
            case 9:
                return new ShipTaskLambda((ShipImageHolder) this.input, (ResultHolder) extra, continuation, 9);
            case 11:
                return new ShipTaskLambda((JobsViewModel) this.input, (ArrayList) extra, continuation, 11);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 12:
                return new ShipTaskLambda((TrackProcessor) this.input, (ResultHolder) extra, continuation, 12);
            case 13:
                return new ShipTaskLambda((TrackProcessor) this.input, (ShipSource) extra, continuation, 13);
            case 14: {
                ShipTaskLambda lambda = new ShipTaskLambda((LifecycleScope) extra, continuation, 14);
                lambda.input = obj;
                return lambda;
            }
*/
            case 15:
                return new ShipTaskLambda((MapViewModel) this.input, (ResultHolder) extra, continuation, 15);
            case 16:
                return new ShipTaskLambda((MapViewModel) this.input, (ArrayList) extra, continuation, 16);
            case 18:
                return new ShipTaskLambda((FleetViewModel) this.input, (ResultHolder) extra, continuation, 18);
            case 19:
                return new ShipTaskLambda((String) this.input, (MainActivity) extra, continuation, 19);
            case 20:
                return new ShipTaskLambda((ReviewsViewModel) this.input, (ArrayList) extra, continuation, 20);
            case 21:
                return new ShipTaskLambda((String) this.input, (ApiPositionMerger) extra, continuation, 21);
            case 22:
                return new ShipTaskLambda((ResultHolder) this.input, (RiskViewModel) extra, continuation, 22);
            case 23:
                return new ShipTaskLambda((ArrayList) this.input, (ScheduleViewModel) extra, continuation, 23);
            case 25:
                return new ShipTaskLambda((ResultHolder) this.input, (SettingFragment) extra, continuation, 25);
            case 27:
                return new ShipTaskLambda((Accumulator) this.input, (ResultHolder) extra, continuation, 27);
            default:
                return new ShipTaskLambda((NickViewModel) this.input, (ResultHolder) extra, continuation, 28);
        }
    }

    /**
     * Runs the body for taskId with obj as the resumed value, which each case passes to
     * Checks.check before its main work. Cases 7, 21 and 25 read fields of extra before that call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int taskId = this.taskId;
            Object extra = this.extra;
            // Stays -1 when the pos.php reply has no readable gmt field.
            int gmt = -1;
            // Logged as the review reply in case 27 when no reply arrives, so the log then reads
            // "Res: ".
            String str = "";
            Unit unit = Unit.INSTANCE;
            int accepted = 1;
            // Case 4 returns this null when the signature is blank.
            Object response = null;
            // Loop index in case 7. In case 21 it becomes 1 only when a position with a positive
            // eta is known.
            int n = 0;
            switch (taskId) {
                case 0:
                    Checks.check(obj);
                    BillingActivity activity = (BillingActivity) this.input;
                    JSONObject settings = ((RecordSettings) extra).settings;
                    // A null settings object leaves the stored preferences untouched.
                    if (settings != null) {
                        Context context = (Context) activity;
                        // Mode 0 is Context.MODE_PRIVATE. The file name is taken from
                        // PrefsNameProvider for this context.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);
                        // Each call passes the same preferences and settings with one key name.
                        // Only these seven names are passed.
                        PrefsCopier.copyKey(sharedPreferences, settings, "language");
                        PrefsCopier.copyKey(sharedPreferences, settings, "dt_format");
                        PrefsCopier.copyKey(sharedPreferences, settings, "old_schedule");
                        PrefsCopier.copyKey(sharedPreferences, settings, "dark_mode");
                        PrefsCopier.copyKey(sharedPreferences, settings, "low_volume");
                        PrefsCopier.copyKey(sharedPreferences, settings, "internet_chk");
                        PrefsCopier.copyKey(sharedPreferences, settings, "RSS_NEWS");
                    }
                    return unit;
                case 1:
                    // toArray with a zero-length typed array yields SelectionEvent[], and an empty
                    // list gives an empty array, not null. LiveData.setValue must be called on the
                    // main thread, so this body relies on being started there.
                    Checks.check(obj);
                    ((NewsListHolder) this.input).events.setValue(((ArrayList) extra).toArray(new SelectionEvent[0]));
                    return unit;
                case 2:
                    Checks.check(obj);
                    Bitmap bitmap = (Bitmap) this.input;
                    ShipRowHolder shipRowHolder = (ShipRowHolder) extra;
                    // A null bitmap shows the bundled ic_office drawable instead. Either way the
                    // view is set, so it never keeps an earlier image.
                    if (bitmap != null) {
                        shipRowHolder.binding.icon.setImageBitmap(bitmap);
                    } else {
                        shipRowHolder.binding.icon.setImageResource(R.drawable.ic_office);
                    }
                    return unit;
                case 3:
                    // Same pattern as case 1, with CompanyResult[] as the array type.
                    Checks.check(obj);
                    ((FleetListHolder) this.input).companies.setValue(((ArrayList) extra).toArray(new CompanyResult[0]));
                    return unit;
                case 4:
                    Checks.check(obj);
                    Accumulator accumulator = (Accumulator) this.input;
                    String signature = ((License) extra).signature;
                    // A blank signature skips the request, and the body returns the null default.
                    if (!StringUtils.isBlank(signature)) {
                        // UrlBuilder.join appends "/license.php?a=del" to the stored licenseUrl.
                        String url = UrlBuilder.join(accumulator.licenseUrl, "/license.php?a=del");
                        JSONObject request = new JSONObject();
                        // The body is a JSON object whose only field is sign, for example
                        // {"sign":"abc"} for signature abc.
                        request.put("sign", signature);
                        String body = request.toString();
                        // This reply is what invoke hands back to its caller for case 4.
                        response = BaseHandler.post(url, body);
                    }
                    return response;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                case 5:
                    ResultChecker.throwOnFailure(obj);
                    ReviewRecord reviewRecord = (ReviewRecord) this.input;
                    // True only when input is a Data whose order does not exceed extra's order.
                    // For example, order 3 against 5 gives true, and 6 against 5 gives false.
                    if (!(reviewRecord instanceof Data) || reviewRecord.order > ((ReviewRecord) extra).order) {
                        accepted = 0;
                    }
                    return accepted != 0;
*/
                case 6:
                    Checks.check(obj);
                    MutableLiveData countValue = ((GalleryAdapter) this.input).count;
                    // Publishes only the number of files. For example, a three-element array gives
                    // 3, and an empty array gives 0.
                    countValue.setValue(new Integer(((File[]) extra).length));
                    return unit;
                case 7:
                    // paths is read before Checks.check, unlike most cases.
                    ArrayList paths = ((GalleryAdapter) extra).paths;
                    Checks.check(obj);
                    // Nothing is looked up when the source is disabled or there are no paths.
                    if (((ShipSource) this.input).enabled && !paths.isEmpty()) {
                        ArrayList images = new ArrayList();
                        int size = paths.size();
                        while (n < size) {
                            Object path = paths.get(n);
                            n++;
                            // Each path string goes to ShipLookup.findImage. A null result is
                            // skipped, so only found images are added.
                            ImageItem image = ShipLookup.findImage((String) path);
                            if (image != null) {
                                images.add(image);
                            }
                        }
                    }
                    return unit;
                case 8:
                    Checks.check(obj);
                    Bitmap picture = (Bitmap) this.input;
                    ImageView imageView = (ImageView) extra;
                    // The view is made VISIBLE before the bitmap is set, so a view hidden by an
                    // earlier null picture reappears.
                    if (picture != null) {
                        // GONE, not INVISIBLE, so a null picture also frees the view's layout space.
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(picture);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    return unit;
                case 9:
                    // The holder's value is cast to Bitmap, so it must hold a Bitmap or null.
                    Checks.check(obj);
                    ((ShipImageHolder) this.input).imageView.setImageBitmap((Bitmap) ((ResultHolder) extra).value);
                    return unit;
                case 11:
                    // Same pattern as case 1, with JobResponse[] as the array type.
                    Checks.check(obj);
                    ((JobsViewModel) this.input).jobs.setValue(((ArrayList) extra).toArray(new JobResponse[0]));
                    return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                case 12:
                    ResultChecker.throwOnFailure(obj);
                    ((TrackProcessor) this.input).trackData.setValue(((ResultHolder) extra).value);
                    return unit;
                case 13:
                    ResultChecker.throwOnFailure(obj);
                    ((TrackProcessor) this.input).sourceData.setValue(((ShipSource) extra).enabled);
                    return unit;
                case 14:
                    ResultChecker.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.input;
                    LifecycleScope lifecycleScope = (LifecycleScope) extra;
                    Lifecycle2 lifecycle = lifecycleScope.lifecycle;
                    // Compared by enum order. At INITIALIZED or later the scope is registered as
                    // an observer. An earlier state cancels the job found in the scope's context,
                    // if there is one.
                    if (lifecycle.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                        lifecycle.addObserver(lifecycleScope);
                    } else {
                        CancellableTask task = (CancellableTask) coroutineScope.getCoroutineContext().get(ContextKeys.TASK);
                        if (task != null) {
                            task.cancel(null);
                        }
                    }
                    return unit;
*/
                case 15:
                    // The holder's value is stored as it is, including null.
                    Checks.check(obj);
                    ((MapViewModel) this.input).result.setValue(((ResultHolder) extra).value);
                    return unit;
                case 16:
                    // Same pattern as case 1, with VesselOverlay[] as the array type.
                    Checks.check(obj);
                    ((MapViewModel) this.input).overlays.setValue(((ArrayList) extra).toArray(new VesselOverlay[0]));
                    return unit;
                case 18:
                    // The holder's value is stored unchanged, as in case 15.
                    Checks.check(obj);
                    ((FleetViewModel) this.input).vessels.setValue(((ResultHolder) extra).value);
                    return unit;
                case 19:
                    Checks.check(obj);
                    // The message is written to the error log under the tag "Send News" and also
                    // shown as a neutral snackbar.
                    String msg = (String) this.input;
                    Log.e("Send News", msg);
                    MainActivity mainActivity = (MainActivity) extra;
                    mainActivity.showSnackbar(msg, SnackType.SNACK_TYPE_NEUTRAL, -1);
                    return unit;
                case 20:
                    // Unlike the array cases, the list itself is stored. Later changes to that
                    // list show through the LiveData's current value.
                    Checks.check(obj);
                    ((ReviewsViewModel) this.input).reviews.setValue((ArrayList) extra);
                    return unit;
                case 21:
                    // firstCache receives every progress step of this case through postValue.
                    // LiveData delivers those values on the main thread, so this body may run off
                    // it.
                    ApiPositionMerger merger = (ApiPositionMerger) extra;
                    MutableLiveData state = merger.firstCache;
                    Checks.check(obj);
                    // ETA text already at hand. It is applied to whichever position record is
                    // finally chosen below.
                    String etaJson = (String) this.input;
                    Log.d("ShipInfo ETA", etaJson == null ? "empty json" : etaJson);
                    long imo = merger.imo;
                    // An mmsi of 0 means none is known yet, so it is looked up once from the imo
                    // and cached on the merger. A null or unparsable reply stores 0, and the
                    // position request below then uses mmsi=0.
                    if (merger.mmsi == 0L) {
                        ServerApiClient apiV7 = merger.apiV7Config;
                        // Checks.throwUninitialized is expected to throw. The throw null after it
                        // still ends the branch if it returns.
                        if (apiV7 == null) {
                            Checks.throwUninitialized("apiV7");
                            throw null;
                        }
                        // For example, imo 9074729 requests mmsiUrl + "/mmsi.php?imo=9074729".
                        String mmsiResponse = BaseHandler.fetch(apiV7.mmsiUrl + "/mmsi.php?imo=" + imo);
                        long found;
                        if (mmsiResponse != null) {
                            try {
                                found = new JSONObject(mmsiResponse).getLong("mmsi");
                            } catch (Exception e) {
                                found = 0L;
                            }
                        } else {
                            found = 0L;
                        }
                        merger.mmsi = found;
                    }
                    long mmsi = merger.mmsi;
                    Accumulator apiVpsV4 = merger.settings;
                    if (apiVpsV4 == null) {
                        Checks.throwUninitialized("apiVpsV4");
                        throw null;
                    }
                    // The request uses the mmsi cached above, so a failed lookup asks for mmsi=0.
                    String posResponse = BaseHandler.fetch(apiVpsV4.vpsUrl + "/pos.php?mmsi=" + mmsi);
                    Log.d("ShipInfo PosDB", posResponse == null ? "empty json" : posResponse);
                    ShipInfo info;
                    // A null, empty or blank reply leaves info null, which sends control to the
                    // merger fallback below.
                    if (posResponse != null && !StringUtils.isBlank(posResponse)) {
                        try {
                            JSONObject json = new JSONObject(posResponse);
                            double lat = json.getDouble("lat");
                            double lon = json.getDouble("lon");
                            String name = json.getString("name");
                            double speed = json.getDouble("speed");
                            double course = json.getDouble("course");
                            int status = json.getInt("status");
                            boolean hasExtra = json.getBoolean("extra");
                            long timestamp = json.getLong("ts");
                            String source = json.getString("src");
                            // gmt is optional: a missing or non-integer value leaves it at -1
                            // while the other fields still build the record.
                            try {
                                gmt = json.getInt("gmt");
                            } catch (Exception e) {
                            }
                            info = new ShipInfo(lat, lon, name, speed, course, status, hasExtra, timestamp,
                                    source, 0.0, null, 0L, 0L, gmt, 15872);
                        } catch (Exception e) {
                            // A reply that is not valid JSON, or lacks a required field, yields a
                            // fixed record with "error" passed as its source text instead of null.
                            Log.e("POS_JSON", String.valueOf(e.getMessage()));
                            info = new ShipInfo(1000.0, 1000.0, "", 0.0, 0.0, 200, true, 0L, "error", 0.0, null, 0L, 0L, 0,
                                    32256);
                        }
                    } else {
                        info = null;
                    }
                    // With no record, an empty result is posted, the merger is asked with an empty
                    // string, and its output is parsed. A stale but active record is posted first
                    // and then replaced the same way, passing the pos.php reply unless it was null
                    // or an error. Any other record is kept.
                    if (info == null) {
                        state.postValue(new PositionResult(null, 0));
                        String fallback = merger.mergeResponses("");
                        merger.needsEta = false;
                        // parsePosition returns null for unusable merger output, so info can still
                        // be null from here on.
                        info = parsePosition(fallback);
                    } else if (info.isStale() && info.active) {
                        state.postValue(new PositionResult(info, 0));
                        String fallback = merger.mergeResponses(info.positionInfo.equals("error") || posResponse == null ? "" : posResponse);
                        merger.needsEta = false;
                        info = parsePosition(fallback);
                    }
                    if (info != null) {
                        info.updateFromJson(etaJson);
                    }
                    // For example, eta 0 or a null info leaves n at 0. The result is then posted
                    // with 1, and an eta.php request follows. A positive eta posts 100 and stops.
                    if (info != null && info.eta > 0L) {
                        n = 1;
                    }
                    merger.needsEta = n == 0;
                    // postValue keeps only the latest value if several are posted before the main
                    // thread runs. Observers may therefore miss the earlier 0 or 1 steps and see
                    // only the last one.
                    state.postValue(new PositionResult(info, n != 0 ? 100 : 1));
                    if (merger.needsEta) {
                        Accumulator etaApi = merger.settings;
                        if (etaApi == null) {
                            Checks.throwUninitialized("apiVpsV4");
                            throw null;
                        }
                        long etaMmsi = merger.mmsi;
                        // This uses the cached mmsi, which may still be 0 when the lookup found
                        // none.
                        String etaResponse = BaseHandler.fetch(etaApi.vpsUrl + "/eta.php?mmsi=" + etaMmsi);
                        Log.d("ShipInfo ETA", etaResponse != null ? etaResponse : "empty json");
                        if (info != null) {
                            info.updateFromJson(etaResponse);
                        }
                        // Posted even when info is null, so observers always get a last result
                        // marked 3 on this path.
                        state.postValue(new PositionResult(info, 3));
                    }
                    return unit;
                case 22:
                    Checks.check(obj);
                    RiskInfo vesselInfoHolder = null;
                    String riskResponse = (String) ((ResultHolder) this.input).value;
                    // A null reply, invalid JSON, or a missing risk, da or url field leaves
                    // riskLevel unchanged. Parse errors are only printed.
                    if (riskResponse != null) {
                        try {
                            JSONObject riskJson = new JSONObject(riskResponse);
                            int risk = riskJson.getInt("risk");
                            long date = riskJson.getLong("da");
                            String link = riskJson.getString("url");
                            vesselInfoHolder = new RiskInfo(risk, date, link);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (vesselInfoHolder != null) {
                        ((RiskViewModel) extra).riskLevel.setValue(vesselInfoHolder);
                    }
                    return unit;
                case 23:
                    Checks.check(obj);
                    ScheduleEntry[] entries = (ScheduleEntry[]) ((ArrayList) this.input).toArray(new ScheduleEntry[0]);
                    MutableLiveData liveEntries = ((ScheduleViewModel) extra).routesLive;
                    // Arrays.equals compares element by element, so an equal schedule does not
                    // notify observers again. A null current value never equals the array, so the
                    // first call always sets it.
                    if (!Arrays.equals((Object[]) liveEntries.getValue(), entries)) {
                        liveEntries.setValue(entries);
                    }
                    return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                case 24:
                    ResultChecker.throwOnFailure(obj);
                    ShipItem shipItem = (ShipItem) ((ResultHolder) this.input).value;
                    // A null ship changes nothing. The title is set only while a host activity
                    // exists.
                    if (shipItem != null) {
                        VesselFragment vesselFragment = (VesselFragment) extra;
                        Activity hostActivity = vesselFragment.getHostActivity();
                        if (hostActivity != null) {
                            hostActivity.setTitle(shipItem.name);
                        }
                        vesselFragment.ship.setValue(shipItem);
                    }
                    return unit;
*/
                case 25:
                    SettingFragment settingFragment = (SettingFragment) extra;
                    Checks.check(obj);
                    AppConfig config = AppConfig.getInstance();
                    // The stored VpsServerV4 value must be non-null, since concat on null throws
                    // NullPointerException.
                    String vpsServer = config.getString("VpsServerV4");
                    String regsUrl = vpsServer.concat("/regs");
                    String posUrl = vpsServer.concat("/pos");
                    String dbUrl = vpsServer.concat("/db");
                    String extraUrl = vpsServer.concat("/extra");
                    String revsUrl = vpsServer.concat("/revs");
                    String clUrl = vpsServer.concat("/cl");
                    ResultHolder holder = (ResultHolder) this.input;
                    // The holder's value goes into the query unencoded. For example, imos
                    // "123,456" requests /mf_data.php?imos=123,456.
                    String imos = (String) holder.value;
                    String dataUrl = dbUrl + "/mf_data.php?imos=" + imos;
                    Log.d("API", "MyFleet data url. imo=".concat(imos));
                    String fleetData = BaseHandler.fetch(dataUrl);
                    // Fleet data is applied only when a reply came back. The directory sync after
                    // it runs either way.
                    if (fleetData != null) {
                        // requireContext and requireActivity throw IllegalStateException if the
                        // fragment is no longer attached when the request returns.
                        new FleetAdsHelper(settingFragment.requireContext(), 22).updateFleetFromJson(fleetData);
                    }
                    AppUtils.syncFleetDirectories(settingFragment.requireActivity(), (String) holder.value);
                    return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                case 26:
                    ResultChecker.throwOnFailure(obj);
                    Iterable topicKeys = ((TopicMap) this.input).asMap().keySet();
                    // This is a capacity hint only; 10 is used when the key count is not known up
                    // front.
                    ArrayList names = new ArrayList(CollectionUtils.collectionSizeOrDefault(topicKeys, 10));
                    for (TopicEntry entry : (Iterable<TopicEntry>) topicKeys) {
                        names.add(entry.name);
                    }
                    Set set = (Set) extra;
                    // Identity check: the EmptyTopics instance itself always answers true, while
                    // an ordinary empty set answers false.
                    if (set == EmptyTopics.INSTANCE) {
                        return Boolean.TRUE;
                    }
                    if (set != null && set.isEmpty()) {
                        return Boolean.FALSE;
                    }
                    // True as soon as one name of the set is missing from the map's keys.
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        if (!names.contains((String) iterator.next())) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
*/
                case 27:
                    Checks.check(obj);
                    Accumulator reviewApi = (Accumulator) this.input;
                    String reviewBody = (String) ((ResultHolder) extra).value;
                    String reviewUrl = UrlBuilder.join(reviewApi.reviewsUrl, "/urecs.php?request=update");
                    // A null review body sends nothing, and the log line then carries only the
                    // empty default.
                    if (reviewBody != null) {
                        String reviewResponse = BaseHandler.post(reviewUrl, reviewBody);
                        if (reviewResponse != null) {
                            str = reviewResponse;
                        }
                    }
                    // Log.d returns the number of bytes it wrote. That number, boxed, is the
                    // result invoke returns for this case.
                    int logResult = Log.d("Ship Info review", "Res: ".concat(str));
                    return new Integer(logResult);
                default:
                    // Serves taskId 28. The holder's value must be a String or null.
                    Checks.check(obj);
                    ((NickViewModel) this.input).nick.setValue((String) ((ResultHolder) extra).value);
                    return unit;
            }
        } catch (Throwable th) {
            // The original throwable leaves as it is, so a JSONException from building the case 4
            // request reaches the caller unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    /** A position record in the fields of pos.php, or null when the text holds none. */
    private static ShipInfo parsePosition(String text) {
        // Reads the same fields as the pos.php parse in case 21, except that gmt is optional
        // through optInt with -1. Any exception, including one from a null or non-JSON text,
        // returns null.
        try {
            JSONObject json = new JSONObject(text);
            return new ShipInfo(json.getDouble("lat"), json.getDouble("lon"), json.getString("name"), json.getDouble("speed"),
                    json.getDouble("course"), json.getInt("status"), json.getBoolean("extra"), json.getLong("ts"),
                    json.getString("src"), 0.0, null, 0L, 0L, json.optInt("gmt", -1), 15872);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets only extra and leaves input null.
     */
    public ShipTaskLambda(Object obj, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.extra = obj;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked, so the same throwable object is thrown without being
        // wrapped.
        throw (T) thrown;
    }
}
