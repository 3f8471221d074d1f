/*
 * Coroutine body for two background loads, chosen by kind, that share the same six fields. invoke
 * builds a fresh instance bound to the given continuation through create and runs invokeSuspend on
 * it. Kind 0 fills the sink list with schedule entries parsed from a JSON array, which is read
 * from a per-vessel cache file or else fetched and written back to that file. Kind 1 stores a
 * user's rating of a vessel in a result holder. firstId, secondId, target and sink mean different
 * things for each kind, as the constructors show.
 */
package unnamed;

import android.util.Log;

import com.alvatia.shipinfo.ui.VesselInfoActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 0 loads the port calls of a vessel (from cache or network),
 * kind 1 loads the rating a user gave to a vessel.
 */
public final class VesselPortLoader extends BaseContinuation implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object owner;
    public final long firstId;
    public final long secondId;
    public final Object target;
    public final Object sink;

    public VesselPortLoader(ApiServerConfig config, long userId, long imo, ResultHolder holder, TrackSource source, Continuation continuation) {
        // The 2 matches the two arguments invoke receives.
        super(2, continuation);
        this.kind = 1;
        this.owner = config;
        this.firstId = userId;
        this.secondId = imo;
        this.target = holder;
        this.sink = source;
    }

    public VesselPortLoader(ScheduleViewModel scheduleViewModel, VesselInfoActivity activity, long vesselId, long mmsi, ArrayList schedules, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.owner = scheduleViewModel;
        this.target = activity;
        this.firstId = vesselId;
        this.secondId = mmsi;
        this.sink = schedules;
    }

    /** The shapes the Kotlin loaders run it with (no completion yet). */
    public VesselPortLoader(ApiServerConfig config, long userId, long imo, ResultHolder holder, TrackSource source) {
        this(config, userId, imo, holder, source, null);
    }

    public VesselPortLoader(ScheduleViewModel scheduleViewModel, VesselInfoActivity activity, long vesselId, long mmsi, ArrayList schedules) {
        this(scheduleViewModel, activity, vesselId, mmsi, schedules, null);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = kotlin.Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.kind) {
            // Kind 0 passes the body's own return value back; kind 1 always answers Unit.
            case 0:
                return ((VesselPortLoader) create(continuation, scope)).invokeSuspend(unit);
            default:
                ((VesselPortLoader) create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Copies every field into a new instance bound to the given continuation; the scope
        // argument is not kept.
        switch (this.kind) {
            case 0:
                return new VesselPortLoader((ScheduleViewModel) this.owner, (VesselInfoActivity) this.target, this.firstId, this.secondId, (ArrayList) this.sink, continuation);
            default:
                return new VesselPortLoader((ApiServerConfig) this.owner, this.firstId, this.secondId, (ResultHolder) this.target, (TrackSource) this.sink, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Checks.check(result);
                ScheduleViewModel schedVm = (ScheduleViewModel) this.owner;
                VesselInfoActivity activity = (VesselInfoActivity) this.target;
                long vesselId = this.firstId;
                String cachePath = AppUtils.getScheduleDirectory(activity, vesselId) + "/" + schedVm.portFileName;
                String data;
                // the cached list is used while it is younger than two hours
                if (!AppUtils.isScheduleFileStale(activity, vesselId, schedVm.portFileName, 7200000L)) {
                    data = AppUtils.readTextFile(cachePath);
                } else {
                    // A stale cache counts as empty, so the branch below refetches.
                    data = "";
                }
                // Also refetches when the cached file itself is empty.
                if (data.length() <= 0) {
                    AppConfig remoteConfig = AppConfig.getInstance();
                    String serverUrl = remoteConfig.getString("TwinnyTracking");
                    // newApi picks the source: a v2 ports endpoint keyed by secondId, or else
                    // port_list.php on the server URL read from remote config, with secondId as
                    // the mmsi parameter.
                    if (schedVm.newApi) {
                        data = PortApi.fetch("https://api.example/ship-info/api/v2/ports/" + this.secondId);
                    } else {
                        data = Http.get(serverUrl + "/port_list.php?mmsi=" + this.secondId);
                    }
                    // A null reply is not written to the cache.
                    if (data != null) {
                        AppUtils.writeStringToFile(data, cachePath);
                    }
                }
                try {
                    JSONArray list = new JSONArray(data);
                    int length = list.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = list.getJSONObject(i);
                        ScheduleEntry entry = ScheduleParser.parse(activity, obj);
                        // Entries the parser returns as null are skipped.
                        if (entry != null) {
                            ((ArrayList) this.sink).add(entry);
                        }
                    }
                } catch (Exception e) {
                    // On any failure the loop stops, entries already added stay in the list, and
                    // the body returns the boxed result of Log.e instead of Unit.
                    String message = e.getMessage();
                    int logResult = Log.e("Schedule json", message == null ? "unknown" : message);
                    unit = new Integer(logResult);
                }
                return unit;
            }
            default: {
                TrackSource source = (TrackSource) this.sink;
                Checks.check(result);
                // secondId is sent as imo and firstId as user.
                String json = Http.get(((ApiServerConfig) this.owner).baseUrl + "/urecs.php?request=urate&imo=" + this.secondId + "&user=" + this.firstId);
                // With a null reply nothing is stored and no failure is posted, so the holder
                // keeps its previous value.
                if (json != null) {
                    try {
                        // The rating is stored as VesselRating(imo, user id, 0, rate); a reply
                        // without a numeric rate lands in the catch.
                        double rate = new JSONObject(json).getDouble("rate");
                        ((ResultHolder) this.target).value = new VesselRating(this.secondId, this.firstId, 0, rate);
                    } catch (Exception e) {
                        Logger3.logMessage("Error: ", e.getMessage(), source.tag);
                        // postValue is used, so the flag can be set from a background thread and
                        // observers see it on the main thread.
                        source.failed.postValue(Boolean.TRUE);
                    }
                }
                return unit;
            }
        }
    }
}
