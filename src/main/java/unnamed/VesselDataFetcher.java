/*
 * Runs one of four per-vessel jobs as a Kotlin suspend lambda over a ship database and a loader
 * view model. invoke copies the instance through create, which keeps mode, IMO and collaborators
 * and attaches the new continuation, then runs invokeSuspend at once. No branch suspends, so each
 * returns Unit when its work is done. Child jobs are launched in the loader's view model scope;
 * the network branches take the server base from AppConfig, download through NetUtils, and write
 * to the database and the loader.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

// Coroutine body for a single IMO; mode selects the task:
//   0 — stamps LASTUPD and, on first visit or after an hour, launches the loaders,
//   1 — loads ship data (a negative IMO only marks the load state finished),
//   2 — downloads vessel details,
//   3 — downloads and stores sister ships.
public final class VesselDataFetcher extends BaseContinuation implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in both create and invokeSuspend; any value other than 0, 1 or 2 behaves
     * as 3 (sister ships).
     */
    public final int mode;
    public final long imo;
    public final ShipInfoLoader repository;
    public final Context context;
    public final ShipInfoDatabase dbHelper;

    /**
     * Always yields a mode-1 instance; its argument order differs from the general constructor,
     * which create relies on for mode 1.
     */
    public VesselDataFetcher(long shipImoNumber, Continuation continuation, ShipInfoDatabase shipDatabase,
                             ShipInfoLoader viewModel, Context context) {
        super(2, continuation);
        this.mode = 1;
        this.imo = shipImoNumber;
        this.repository = viewModel;
        this.context = context;
        this.dbHelper = shipDatabase;
    }

    public VesselDataFetcher(ShipInfoLoader viewModel, Context context,
                             ShipInfoDatabase shipDatabase, long shipImoNumber, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.repository = viewModel;
        this.context = context;
        this.dbHelper = shipDatabase;
        this.imo = shipImoNumber;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Builds a fresh instance with the second argument as continuation and runs it at once
        // with Unit as its result.
        return ((VesselDataFetcher) create((Continuation) o2, o))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The obj argument is ignored; an unknown mode is normalised to 3 in the copy.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (mode) {
            case 0:
                return new VesselDataFetcher(this.repository, this.context,
                        this.dbHelper, this.imo, continuation, 0);
            case 1:
                return new VesselDataFetcher(this.imo, continuation, this.dbHelper,
                        this.repository, this.context);
            case 2:
                return new VesselDataFetcher(this.repository, this.context,
                        this.dbHelper, this.imo, continuation, 2);
            default:
                return new VesselDataFetcher(this.repository, this.context,
                        this.dbHelper, this.imo, continuation, 3);
        }
    }

    /**
     * Each branch runs to completion on the calling thread; result is only passed to Checks.check.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        long imo = this.imo;
        switch (mode) {
            case 0: {
                Checks.check(result);
                ResultHolder upsertFetched = new ResultHolder();
                long timestamp = System.currentTimeMillis();
                ShipInfoDatabase db = this.dbHelper;
                String logTag = db.logTag;
                SQLiteDatabase database = db.database;

                // Stays false when there is no database or the stored time is recent, in which
                // case nothing is launched.
                boolean shouldFetch = false;

                // Without an open database the branch only logs and returns.
                if (database == null) {
                    Log.e(logTag, db.dbNullMessage);
                } else {
                    String whereClause = HashMixer.mix(imo, "IMO_NO=");
                    Cursor cursor = database.query("LASTUPD",
                            ShipInfoDatabase.updateColumns, whereClause, null, null, null, null);

                    // An existing row triggers a refresh only when more than 3600000 ms have
                    // passed: stored 1,000,000 with now 4,600,001 refreshes, with now 4,600,000 it
                    // does not.
                    if (cursor.moveToFirst()) {
                        long lastUpdate = cursor.getLong(cursor.getColumnIndex("UPD"));
                        if (timestamp > lastUpdate + 3600000L) {
                            ContentValues values = new ContentValues();
                            values.put("UPD", Long.valueOf(timestamp));
                            // The new time is written before the launches, so a later call within
                            // the hour finds a fresh stamp and does not refetch.
                            database.update("LASTUPD", values,
                                    "IMO_NO=" + imo, null);
                            shouldFetch = true;
                        }
                    } else {
                        // No row means a first visit: the IMO is stored with the current time and
                        // fetching starts at once.
                        ContentValues values = new ContentValues();
                        values.put("IMO_NO", Long.valueOf(imo));
                        values.put("UPD", Long.valueOf(timestamp));
                        database.replace("LASTUPD", null, values);
                        shouldFetch = true;
                    }

                    cursor.close();
                }

                // The three jobs run independently; the fresh ResultHolder goes only to the
                // updater.
                if (shouldFetch) {
                    ShipInfoLoader repo = this.repository;
                    StatusLoader fetchStatus2 = new StatusLoader(repo, this.context, db, imo, null, 0);
                    StatusLoader dispatchStatus = new StatusLoader(repo, this.context, db, imo, null, 1);
                    ShipDataUpdater updateInfoFetched = new ShipDataUpdater(repo, this.context, db, imo, upsertFetched, null, 3);

                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(repo), null, fetchStatus2, 3);
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(repo), null, dispatchStatus, 3);
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(repo), null, updateInfoFetched, 3);
                }
                return unit;
            }
            case 1: {
                Checks.check(result);
                ShipInfoLoader repo = this.repository;
                LoadState state = repo.loadState;
                // A negative IMO stamps the load state with the current time and marks it finished
                // without launching anything.
                if (imo < 0L) {
                    state.updatedAt = System.currentTimeMillis();
                    state.finished = true;
                } else {
                    // Any non-negative IMO, including 0, starts a ship data update.
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(repo), null,
                            new ShipDataUpdater(imo, null, this.dbHelper, repo, this.context), 3);
                }
                return unit;
            }
            case 2: {
                Checks.check(result);
                AppConfig settings = AppConfig.getInstance();
                String server = settings.getString("VpsServerV4");
                // the other endpoint paths are built but not used here
                server.concat("/regs");
                server.concat("/pos");
                // Only the "/db" path is used; an IMO of 9123456 gives the base followed by
                // "/db/vds_det.php?imo=9123456".
                String dbUrl = server.concat("/db");
                server.concat("/extra");
                server.concat("/revs");
                server.concat("/cl");
                String response = NetUtils.download(dbUrl + "/vds_det.php?imo=" + imo);
                ShipInfoLoader repo = this.repository;
                ShipInfoDatabase db = this.dbHelper;
                // A null download skips parsing, but the rows below are still read and posted.
                if (response != null) {
                    String details = db.parseVesselDetails(imo, response);
                    // Empty parsed details are not posted, so observers keep their previous value.
                    if (details.length() > 0) {
                        repo.regulationData.postValue(details);
                    }
                }
                repo.readRows(this.context, db, imo);
                // The lambda reads repo.latestRows when it runs on the main thread, not when it is
                // posted.
                new Handler(Looper.getMainLooper()).post(() -> repo.updateRows(repo.latestRows));
                // This flag is set right after posting, so it can be true before the main-thread
                // row update has run.
                repo.loadState.detailsLoaded = true;
                return unit;
            }
            default: {
                Checks.check(result);
                ShipInfoDatabase db = this.dbHelper;
                AppConfig settings = AppConfig.getInstance();
                String server = settings.getString("VpsServerV4");
                // the other endpoint paths are built but not used here
                server.concat("/regs");
                server.concat("/pos");
                String dbUrl = server.concat("/db");
                server.concat("/extra");
                server.concat("/revs");
                server.concat("/cl");
                // Same base and "/db" path as mode 2, with the sisters script and the IMO as
                // query.
                String url = dbUrl + "/sisters.php?imo=" + imo;
                Log.d("API", "Sisters url. imo=" + imo);
                String response = NetUtils.download(url);
                if (response != null) {
                    try {
                        // The response must be a JSON array; any parse error ends the loop, and
                        // ships already upserted stay stored.
                        JSONArray array = new JSONArray(response);
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = array.getJSONObject(i);
                            // imo, name and type are required, and a missing one throws to the
                            // outer catch, while a missing or non-numeric mmsi is logged and
                            // stored as 0.
                            long sisterImo = item.getLong("imo");
                            String name = item.getString("name");
                            String type = item.getString("type");
                            long mmsi;
                            try {
                                mmsi = item.getLong("mmsi");
                            } catch (Exception e) {
                                Log.e("Sister ship", sisterImo + e.getMessage());
                                mmsi = 0L;
                            }
                            // Each sister ship is written as soon as it is read, one row per array
                            // element.
                            db.upsertShip(sisterImo, mmsi, name, type);
                        }
                    } catch (Exception e) {
                        UrlBuilder.logException(e, "Sister ship");
                    }
                }
                // Download or parse failures still return Unit; they only show up in the log.
                return unit;
            }
        }
    }
}
