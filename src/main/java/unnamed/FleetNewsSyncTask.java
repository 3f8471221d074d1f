/*
 * Runs one of two background jobs as a coroutine body, chosen by mode: mode 0 looks up each ship's
 * MMSI, posts the list to the fleet endpoint and stores the returned positions, enriched with IMO
 * and name, as a JSON string in a ResultHolder; mode 1 downloads the news feed, rebuilds the view
 * model's topic and saved-key lists and appends unsaved items to the target list. invoke builds a
 * fresh instance through create and runs invokeSuspend on it, so each run works on its own copy of
 * the fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FleetNewsSyncTask extends BaseContinuation implements SuspendFunction, Function2<Object, Object, Object> {
    // 0 loads the fleet positions, 1 loads the news feed
    public final int mode;
    public final Accumulator config;
    /**
     * source, helper and target hold different types per mode: the ship list, ShipInfoDatabase and
     * ResultHolder for mode 0, or the ReviewsViewModel, activity and output ArrayList for mode 1;
     * each use casts them back to match.
     */
    public final Object source;
    public final Object helper;
    public final Object target;

    /**
     * Mode 1 constructor; target receives the news items whose keys aren't among the saved keys.
     */
    public FleetNewsSyncTask(Accumulator config, ReviewsViewModel source, FragmentActivity helper, ArrayList target, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.config = config;
        this.source = source;
        this.helper = helper;
        this.target = target;
    }

    @Override
    public final Object invoke(Object pool, Object continuation) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope iCoroutinePool = (CoroutineScope) pool;
        Continuation iCoroutine = (Continuation) continuation;
        switch (mode) {
            case 0:
                // Mode 0 passes on invokeSuspend's result, which is Unit on success or the Integer
                // from Log.e when the response can't be parsed; mode 1 always reports Unit.
                return ((FleetNewsSyncTask) create(iCoroutine, iCoroutinePool)).invokeSuspend(unit);
            default:
                ((FleetNewsSyncTask) create(iCoroutine, iCoroutinePool)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object pool) {
        // Copies the current fields into a new instance bound to the given continuation, using the
        // constructor that matches mode so the copy runs the same job.
        int mode = this.mode;
        Object iCoroutine = this.target;
        Object iCoroutinePool = this.helper;
        Object obj = this.source;
        switch (mode) {
            case 0:
                return new FleetNewsSyncTask((List) obj, (ShipInfoDatabase) iCoroutinePool, this.config, (ResultHolder) iCoroutine, continuation);
            default:
                ReviewsViewModel vehicleInfoFragment = (ReviewsViewModel) obj;
                FragmentActivity watchFragment = (FragmentActivity) iCoroutinePool;
                ArrayList arrayList = (ArrayList) iCoroutine;
                return new FleetNewsSyncTask(this.config, vehicleInfoFragment, watchFragment, arrayList, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        Object serializable = this.target;
        Object host = this.helper;
        int i = 0;
        Accumulator accumulator = this.config;
        Object forwarder = this.source;
        switch (mode) {
            case 0:
                Checks.check(obj);
                ArrayList mmsiList = new ArrayList();
                List it = (List) forwarder;
                // Ships without a known MMSI are logged and left out of the request instead of
                // being sent blank.
                for (PromoData storedCamera : (List<PromoData>) it) {
                    long imo = storedCamera.imoNo;
                    String mmsi = ((ShipInfoDatabase) host).getMmsi(imo);
                    if (!StringUtils.isBlank(mmsi)) {
                        mmsiList.add(mmsi);
                    } else {
                        Log.e("Missing MMSI", String.valueOf(imo));
                    }
                }
                // The MMSIs become a comma-separated POST body, e.g. two ships give "123,456".
                String join = TextUtils.join(",", mmsiList);
                String str = "";
                if (join == null) {
                    str = null;
                } else {
                    String url = UrlBuilder.concat(accumulator.fleetBaseUrl, "/myfleet.php");
                    // If postData throws, str stays empty, so the JSONArray parse below fails and
                    // the error path logs the message together with the empty response.
                    try {
                        str = BaseHandler.postData(url, join);
                    } catch (Exception e) {
                        Logger3.logMessage("Error json writing ", e.getMessage(), "SHIP-INFO");
                    }
                }
                try {
                    JSONArray positions = new JSONArray(str);
                    int length = positions.length();
                    while (i < length) {
                        JSONObject position = positions.getJSONObject(i);
                        long shipMmsi = position.getLong("mmsi");
                        // Linear search for the first ship whose mmsi equals the position's; n
                        // positions and m ships cost up to n×m comparisons.
                        Iterator shipIterator = it.iterator();
                        while (true) {
                            if (!shipIterator.hasNext()) {
                                forwarder = null;
                                break;
                            }
                            forwarder = shipIterator.next();
                            if (((PromoData) forwarder).mmsi == shipMmsi) {
                                break;
                            }
                        }
                        PromoData match = (PromoData) forwarder;
                        // Positions with no matching ship are kept as they are, without imo or
                        // name.
                        if (match != null) {
                            position.put("imo", match.imoNo);
                            position.put("name", match.shipName);
                        }
                        i++;
                    }
                    // The enriched array is serialized back to text and handed over through the
                    // ResultHolder rather than the return value.
                    String json = positions.toString();
                    json.getClass();
                    ((ResultHolder) serializable).value = json;
                    return unit;
                } catch (Exception e) {
                    String message = e.getMessage();
                    if (message == null) {
                        message = "unknown";
                    }
                    // Any parse or field error ends the job here: the message, or "unknown" when
                    // it is null, is logged with the raw response, and Log.e's return value is
                    // boxed as the result.
                    Integer num = new Integer(Log.e("MY FLEET POS", message + "\n" + str));
                    return num;
                }
            default:
                ReviewsViewModel vehicleInfoFragment = (ReviewsViewModel) forwarder;
                ArrayList topics = vehicleInfoFragment.topics;
                ArrayList items = vehicleInfoFragment.items;
                Checks.check(obj);
                // Not inside a try, so an exception from fetch leaves invokeSuspend; only the
                // parsing below is guarded.
                String response = BaseHandler.fetch(accumulator.newsBaseUrl + "/news.php");
                ArrayList newsList = new ArrayList();
                try {
                    // A bad entry stops the loop, but items parsed before it stay in newsList,
                    // e.g. a failure at entry 3 keeps entries 0 to 2.
                    JSONArray newsArray = new JSONArray(response);
                    int newsCount = newsArray.length();
                    for (int index = 0; index < newsCount; index++) {
                        JSONObject entry = newsArray.getJSONObject(index);
                        String guid = entry.getString("guid");
                        // Title and description go through Html.fromHtml and toString, so markup
                        // is stripped and entities decoded before they are stored as plain text.
                        String title = Html.fromHtml(entry.getString("title"), 0).toString();
                        String description = Html.fromHtml(entry.getString("descr"), 0).toString();
                        String creator = entry.getString("creator");
                        String src = entry.getString("src");
                        String img = entry.getString("img");
                        long timestamp = entry.getLong("ts");
                        long imo = entry.getLong("imo");
                        // Each getClass call throws NullPointerException on a null value, which
                        // ends parsing through the catch below.
                        guid.getClass();
                        creator.getClass();
                        src.getClass();
                        img.getClass();
                        newsList.add(new NewsItem(guid, title, description, creator, src, timestamp, img, imo));
                    }
                } catch (Exception e) {
                    Logger3.logMessage("Error parsing json: ", e.getMessage(), "news.php");
                }
                Object[] news = newsList.toArray(new NewsItem[0]);
                // items is reloaded from preferences, so it holds only the keys saved under
                // RSS_NEWS, split on ";"; with no such entry it stays empty.
                items.clear();
                Context context = (FragmentActivity) host;
                SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);
                if (sharedPreferences.contains("RSS_NEWS")) {
                    String savedNews = sharedPreferences.getString("RSS_NEWS", "");
                    savedNews.getClass();
                    Object[] savedKeys = StringUtils.split(savedNews, new String[]{";"}).toArray(new String[0]);
                    Collections.addAll(items, Arrays.copyOf(savedKeys, savedKeys.length));
                }
                // topics is rebuilt from the feed, each key once in first-seen order.
                topics.clear();
                news.getClass();
                int newsLength = news.length;
                while (i < newsLength) {
                    int next = i + 1;
                    try {
                        NewsItem newsItem = (NewsItem) news[i];
                        String key = newsItem.key;
                        if (!topics.contains(key)) {
                            topics.add(key);
                        }
                        // Items whose key isn't saved are appended to target; a repeated key can
                        // append more than one item, since only topics is deduplicated.
                        if (!items.contains(key)) {
                            ((ArrayList) serializable).add(newsItem);
                        }
                        i = next;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }
                }
                // drop saved keys that no longer appear in the feed
                Iterator iterator = items.iterator();
                iterator.getClass();
                while (iterator.hasNext()) {
                    Object nextKey = iterator.next();
                    nextKey.getClass();
                    String key = (String) nextKey;
                    if (!topics.contains(key)) {
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while walking items.
                        iterator.remove();
                    }
                }
                return unit;
        }
    }

    /**
     * Mode 0 constructor; result receives the enriched positions JSON.
     */
    public FleetNewsSyncTask(List ships, ShipInfoDatabase database, Accumulator config, ResultHolder result, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.source = ships;
        this.helper = database;
        this.config = config;
        this.target = result;
    }
}
