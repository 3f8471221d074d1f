/*
 * Coroutine body, in the Kotlin suspend-lambda shape, that runs one of three background jobs
 * chosen by variant. Variants 0 and 1 fetch text from the accumulator's baseUrl plus /urecs.php
 * and parse it as JSON into the shared ResultHolder: 0 stores a RatingInfo, and 1 stores a topic
 * string. Any other variant saves a positive id to shared preferences and posts a UserRecord to
 * the view model. invoke builds a fresh copy through create for the given continuation and runs
 * invokeSuspend on it, so the fields set at construction carry the job's arguments.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ScheduledTask extends BaseContinuation implements Function2<Object, Object, Object> {
    /**
     * variant picks the job, and source, holder and extra change type with it, as the casts in
     * create and invokeSuspend show.
     */
    public final int variant;
    public final long id;
    public final Object source;
    public final Object holder;
    public final Object extra;

    /**
     * Constructor for the nickname job. It fixes variant at 2, which falls to the default
     * branches.
     */
    public ScheduledTask(long id, NickViewModel viewModel, FragmentActivity context, String newNick, Continuation continuation3) {
        super(2, continuation3);
        this.variant = 2;
        this.id = id;
        this.source = viewModel;
        this.holder = context;
        this.extra = newNick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        // invokeSuspend's own return value is dropped, and each branch returns Unit.
        switch (variant) {
            case 0:
                ((ScheduledTask) this.create(continuation, scope)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ScheduledTask) this.create(continuation, scope)).invokeSuspend(unit);
                return unit;
            default:
                ((ScheduledTask) this.create(continuation, scope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        Object silo;
        Object container;
        Object provider;

        switch (this.variant) {
            case 0: {
                silo = source;
                provider = holder;
                container = extra;
                // Uses the general constructor so the copy keeps variant 0; case 1 does the same
                // with variant 1.
                return new ScheduledTask((Accumulator) silo, id, (ResultHolder) provider, (RouteSource) container, continuation, 0);
            }
            case 1: {
                silo = source;
                provider = holder;
                container = extra;
                return new ScheduledTask((Accumulator) silo, id, (ResultHolder) provider, (TrackSource) container, continuation, 1);
            }
            default: {
                long id = this.id;
                silo = source;
                provider = holder;
                container = extra;
                return new ScheduledTask(id, (NickViewModel) silo, (FragmentActivity) provider, (String) container, continuation);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int count;
        String response;
        switch (this.variant) {
            case 0:
                Checks.check(obj);
                Accumulator accumulator = (Accumulator) source;
                // For id 42, the path of the request URL ends in /urecs.php?request=rate&imo=42.
                response = BaseHandler.fetchText(accumulator.baseUrl + "/urecs.php" + "?request=rate" + "&imo=" + id);
                // A null response leaves holder.value unchanged and reports no error.
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // getDouble and getInt throw if rate or cnt is missing or not numeric, and
                        // the catch then passes the exception to extra's onError instead of
                        // setting the holder. Example: {"rate":4.5,"cnt":12} stores RatingInfo(id,
                        // -1, 12, 4.5).
                        double rate = json.getDouble("rate");
                        count = json.getInt("cnt");
                        ((ResultHolder) holder).value = new RatingInfo(id, -1L, count, rate);
                    } catch (Exception ex) {
                        ((RouteSource) extra).onError(ex);
                    }
                }

                return Unit.INSTANCE;
            case 1:
                TrackSource trackSource = (TrackSource) extra;
                Checks.check(obj);
                Accumulator recordAccumulator = (Accumulator) source;
                // Same endpoint with request=record and the id passed as the id parameter; a null
                // body again leaves the holder untouched.
                String url = recordAccumulator.baseUrl + "/urecs.php" + "?request=record" + "&id=" + id;
                String body = BaseHandler.fetchText(url);
                if (body != null) {
                    try {
                        JSONObject json = new JSONObject(body);
                        ResultHolder resultHolder = (ResultHolder) holder;
                        String topic = json.getString("topic");
                        resultHolder.value = topic;
                    } catch (Exception ex) {
                        // A parse error or a missing topic is logged with the track source's tag,
                        // and its errorState is set to true.
                        String tag = trackSource.tag;
                        Logger3.logMessage("Error: ", ex.getMessage(), tag);
                        trackSource.errorState.postValue(Boolean.TRUE);
                    }
                }

                return Unit.INSTANCE;
            default:
                NickViewModel viewModel = (NickViewModel) source;
                Checks.check(obj);
                // Only a positive id is saved under AUSER_ID; a zero or negative id is still
                // posted to the view model below.
                if (id > 0L) {
                    Context context = (FragmentActivity) holder;
                    // The preferences file name comes from PrefsNameProvider. Mode 0 is
                    // MODE_PRIVATE, and apply writes asynchronously, without reporting failure.
                    SharedPreferences preferences = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("AUSER_ID", id);
                    editor.apply();
                }

                // Posts the id and the new nick together, whatever the id is.
                viewModel.userState.postValue(new UserRecord(id, (String) extra));

                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor used by create for variants 0 and 1. The variant argument picks the
     * branch, and the record source is stored in extra, to be cast later according to the variant.
     */
    public ScheduledTask(Accumulator accumulator, long id, ResultHolder resultHolder, Object recordSource, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.source = accumulator;
        this.id = id;
        this.holder = resultHolder;
        this.extra = recordSource;
    }
}
