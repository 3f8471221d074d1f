/*
 * Handles Firebase Cloud Messaging data messages, routing on the sender topic and the "message"
 * data field. A review message from a different user (its USER differs from the stored AUSER_ID)
 * moves the IMO to the front of the "last_reviews" preference list. It then broadcasts FCM_UPDATE
 * and posts a notification naming up to six ships read from the shared database. Job messages set
 * JOB_CNT and post a plain notification. Promo, test and service messages post a bilingual
 * notification with an optional downloaded image. Each topic check runs in turn, so a sender
 * matching several runs every matching branch, and exceptions during routing are logged rather
 * than thrown.
 */
package com.alvatia.shipinfo.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import kotlin.collections.ArraysKt;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import unnamed.Checks;
import unnamed.ImageStore;
import unnamed.Logger3;
import androidx.core.app.NotificationCompat;
import unnamed.PrefsNameProvider;
import unnamed.PromoData;
import unnamed.QueryBuilder;
import com.google.firebase.messaging.RemoteMessage;
import unnamed.ShipInfoDatabase;
import unnamed.StringUtils;
import kotlin.text.StringsKt;
import unnamed.UrlBuilder;

public final class MessageService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        BaseBundle data = remoteMessage.bundle;
        // Fill the data map from the bundle's string extras on first access
        if (remoteMessage.data == null) {
            StringArrayMap dataMap = new StringArrayMap(0);
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            remoteMessage.data = dataMap;
        }
*/
        String message = remoteMessage.getData().get("message");
        // Messages without a "message" data field are ignored entirely.
        if (message != null) {
            try {
                String from = remoteMessage.getFrom();
                // Topic routing needs a sender, so a message with none is dropped.
                if (from == null) return;

                if (StringUtils.contains(from, "/topics/review", false)) {
                    // A JSON failure keeps whatever was read before it. A failure on USER leaves
                    // userId at -1 and imo at 0; a failure on IMO keeps the parsed user but sets
                    // imo to 0.
                    long userId = -1;
                    long imo;
                    try {
                        JSONObject json = new JSONObject(message);
                        userId = json.getInt("USER");
                        imo = json.getLong("IMO");
                    } catch (Exception ex) {
                        Log.e("Firebase Message: " + message, String.valueOf(ex.getMessage()));
                        imo = 0;
                    }
                    SharedPreferences userPrefs = this.getSharedPreferences(PrefsNameProvider.prefsName(this), Context.MODE_PRIVATE);
                    long userId2 = -1;
                    // Both sides default to -1. With no stored user and an unreadable USER, -1
                    // equals -1 and nothing is saved or shown.
                    if (userPrefs.contains("AUSER_ID")) {
                        userId2 = userPrefs.getLong("AUSER_ID", -1);
                    }
                    // Reviews posted by this device's own user are skipped. For example, USER 42
                    // with stored AUSER_ID 42 does nothing, while stored 7 saves and notifies.
                    if (userId != userId2) {
                        // Saving must come before showNotification, which builds its text and
                        // count from "last_reviews".
                        saveLastReview(imo);
                        Intent intent = new Intent("FCM_UPDATE");
                        this.sendBroadcast(intent);
                        // The id doubles as the PendingIntent request code. A new review
                        // notification therefore replaces the previous one and keeps its intent
                        // apart from the jobs and promo intents.
                        this.showNotification("REVIEW", R.string.new_info, 4756735);
                    }
                }

                if (StringUtils.contains(from, "/topics/jobs", false)) {
                    SharedPreferences prefs = this.getSharedPreferences(PrefsNameProvider.prefsName(this), Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    // The flag is set to 1 rather than incremented, so repeated job messages keep
                    // it at 1.
                    edit.putInt("JOB_CNT", 1);
                    edit.apply();
                    this.showNotification("JOBS", R.string.new_vacancy, 4756736);
                }

                // Promo and test messages also broadcast FCM_UPDATE; service messages below only
                // notify.
                if (StringUtils.contains(from, "/topics/promo", false)) {
                    this.showPromoNotification(message);
                    this.sendBroadcast(new Intent("FCM_UPDATE"));
                }
                if (from.equals("/topics/test")) {
                    this.showPromoNotification(message);
                    this.sendBroadcast(new Intent("FCM_UPDATE"));
                }
                if (from.equals("/topics/service")) {
                    this.showPromoNotification(message);
                }
            } catch (Exception exception) {
                // Errors from parsing, preferences, the database or notifications end here, and
                // the service keeps running.
                UrlBuilder.logError(exception, "Firebase Message");
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("FCM token", token);
    }

    /**
     * Keeps "last_reviews" as a most-recent-first list separated by ";". For example,
     * "111;222;333" with imo 222 becomes "222;111;333", and a new imo 444 gives "444;222;111;333".
     * The list has no length cap. Only the first matching entry is removed. An empty or missing
     * value is replaced by the single imo.
     */
    public final void saveLastReview(long imo) {
        String imoStr = String.valueOf(imo);
        SharedPreferences prefs = this.getSharedPreferences(PrefsNameProvider.prefsName(this), Context.MODE_PRIVATE);
        String lastValues = prefs.getString("last_reviews", "");
        if (lastValues != null && !StringUtils.isEmpty(lastValues)) {
            String[] imoPlusValues = StringUtils.split(lastValues, new String[]{";"}).toArray(new String[0]);
            // A mutable copy is needed because entries are removed and inserted below.
            List<String> valuesList = new ArrayList<>(ArraysKt.asList(Arrays.copyOf(imoPlusValues, imoPlusValues.length)));
            int idx = valuesList.indexOf(imoStr);
            if (idx != -1) {
                valuesList.remove(idx);
            }
            valuesList.add(0, imoStr);
            String joined = TextUtils.join(";", valuesList);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("last_reviews", joined);
            edit.apply();
        } else {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("last_reviews", imoStr);
            edit.apply();
        }
    }

    /**
     * Posts a notification that opens MainActivity with a boolean extra named by extraTag set to
     * true. The id is used both as the PendingIntent request code and as the notification id. Only
     * "REVIEW" gets expanded text and a badge number.
     */
    public final void showNotification(String extraTag, int messageResourceId, int id) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(extraTag, true);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(flags);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getString(R.string.default_notification_channel_id));
        builder.setContentText(this.getString(messageResourceId));
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setAutoCancel(true);
        builder.setChannelId("com.alvatia.shipinfo.notifications");
        builder.setContentIntent(pendingIntent);

        if (extraTag.equals("REVIEW")) {
            BigTextStyle style = new BigTextStyle();
            String bigString = null;
            SharedPreferences settings = this.getSharedPreferences(PrefsNameProvider.prefsName(this), Context.MODE_PRIVATE);
            String values = settings.getString("last_reviews", "");
            // This uses the same lazy singleton check as ShipInfoApplication.onCreate.
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(this, 6);
            }
            QueryBuilder dataBase = QueryBuilder.instance;
            ShipInfoDatabase db = dataBase.getDatabase();
            int othersCount = 0;
            if (values != null) {
                String[] imoPlusValues = StringUtils.split(values, new String[]{";"}).toArray(new String[0]);
                if (imoPlusValues != null) {
                    // The saved IMO list is the ship query's input. Names are taken in the order
                    // the query returns them.
                    List<PromoData> result = db.queryShips(imoPlusValues, "", "", true);
                    int count = result.size();
                    ArrayList names = new ArrayList();
                    int i = 0;
                    while(i < count && i < 5) {
                        names.add((result.get(i)).shipName);
                        i++;
                    }
                    // When exactly six ships come back, the sixth name is shown instead of "1
                    // more". With 6 results, all six names appear and othersCount is 0. With 8
                    // results, five names appear and othersCount is 3.
                    if ((count - 5) == 1) {
                        names.add(result.get(5).shipName);
                    }
                    bigString = TextUtils.join(", ", names);
                    othersCount = count - names.size();
                    if (othersCount > 0) {
                        String string = this.getString(R.string.more_ship);
                        // The more_ship format receives the count of ships left out as its only
                        // argument.
                        string = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(othersCount)}, 1));
                        bigString = Logger3.join(bigString, " ", string);
                    }
                }
            }
            style.bigText(bigString);
            builder.setStyle(style);
            // The badge number is the count of saved entries; for example, "222;111;333" gives 3.
            String previousPartValues = this.getSharedPreferences(PrefsNameProvider.prefsName(this), Context.MODE_PRIVATE).getString("last_reviews", "");
            int number = 0;
            if (previousPartValues != null && previousPartValues.length() > 0) {
                number = StringUtils.split(previousPartValues, new String[] {
                        ";"
                }).size();
            }
            builder.setNumber(number);
        }

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = notificationManager.getNotificationChannel(this.getString(R.string.default_notification_channel_id));
        // The channel is created only when missing, at low importance with lights and no
        // vibration. Later calls reuse the existing channel.
        if (channel == null) {
            channel = new NotificationChannel(this.getString(R.string.default_notification_channel_id), this.getString(R.string.notification_channel_update_ship), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(this.getString(R.string.notification_channel_update_ship_descr));
            channel.enableLights(true);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }

        ((NotificationManager)this.getSystemService(NOTIFICATION_SERVICE)).notify(id, notification);
    }

    /**
     * Posts the promo notification in Russian when lang_sel is "1", and in English otherwise. A
     * missing JSON field stops parsing at that field. For example, JSON without "url" keeps both
     * texts but leaves imgUrl null and cnt 0.
     */
    public final void showPromoNotification(String jsonString) {
        boolean isRu = Checks.equal(this.getString(R.string.lang_sel),"1");
        String msgEn = "";
        String msgRu = "";
        String imgUrl = null;
        int cnt = 0;

        try {
            JSONObject json = new JSONObject(jsonString);
            msgEn = json.getString("en");
            msgRu = json.getString("ru");
            imgUrl = json.getString("url");
            cnt = json.getInt("c");
        } catch (Exception ex) {
            Log.e("MSG_JSON", "Error on json: " + jsonString);
            ex.printStackTrace();
        }

        Bitmap bitmap = null;
        Object image = null;
        // The image is only fetched for a non-empty URL. A failed load leaves bitmap null, and the
        // notification is still posted without a picture.
        if (imgUrl != null && imgUrl.length() > 0) {
            try {
                AppConfig config = AppConfig.getInstance();
                String accessToken = config.getString("TwinnyTracking");
                config.getString("VpsServerV4");
                StringsKt.replace(accessToken, "v1", "img/logo_small/", false);
                StringsKt.replace(accessToken, "v1", "img/banner/", false);
                bitmap = new ImageStore().load(Integer.MIN_VALUE, this, imgUrl);
                image = bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("BMP_ERR", "Bitmap loading failed: " + imgUrl);
            }
        }

        // A count of exactly 2 sets the PROMO_NEWS flag; every count is also passed to
        // MainActivity as PROMO_INT.
        if (cnt == 2) {
            SharedPreferences settings = this.getSharedPreferences(PrefsNameProvider.prefsName(this), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = settings.edit();
            edit.putInt("PROMO_NEWS", 1);
            edit.apply();
        }

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("PROMO_INT", cnt);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(flags);
        // The fixed request code and id mean each promo notification replaces the previous promo
        // one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, FAMILY_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, this.getString(R.string.notification_channel_promo));
        String text = isRu ? msgRu : msgEn;
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setLargeIcon(bitmap);
        BigPictureStyle wideIconStyle = new BigPictureStyle();
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        IconCompat picture;
        if (image == null) {
            picture = null;
        } else {
            // icon type 1 wraps a bitmap
            picture = new IconCompat(1);
            picture.mObj1 = image;
        }
        wideIconStyle.bigPicture = picture;
        wideIconStyle.largeIcon = null;
        wideIconStyle.showLargeIcon = true;
*/
        wideIconStyle.bigPicture(bitmap);
        // A null big large icon hides the large icon while the notification is expanded, leaving
        // only the picture.
        wideIconStyle.bigLargeIcon((Bitmap) null);
        builder.setStyle(wideIconStyle);
        builder.setChannelId("com.alvatia.shipinfo.notifications");
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23, so sound is set from 00:00 through 21:59. A message at 21:45
        // plays sound; one at 22:05 is silent.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour <= 21) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            builder.notification.sound = notificationSound;
            builder.notification.audioStreamType = -1;
            int usage = 5;
            builder.notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(usage).build();
*/
            builder.setSound(notificationSound);
        }

        Notification notification = builder.build();
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        AudioAttributes.Builder attributesBuilder = (new AudioAttributes.Builder()).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        AudioAttributes audioAttributes = attributesBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        // The promo channel is built and registered on every call, with default importance, a blue
        // light, vibration and the notification sound.
        NotificationChannel channel = new NotificationChannel(this.getString(R.string.notification_channel_promo), this.getString(R.string.notification_channel_promo), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(this.getString(R.string.notification_channel_promo));
        channel.setLightColor(Color.BLUE);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setSound(defaultUri, audioAttributes);
        channel.setSound(defaultUri, audioAttributes);
        notificationManager.createNotificationChannel(channel);
        ((NotificationManager)this.getSystemService(NOTIFICATION_SERVICE)).notify(FAMILY_NOTIFICATION_ID, notification);
    }

    /**
     * This id differs from the review (4756735) and jobs (4756736) ids, so the three kinds of
     * notification do not replace each other.
     */
    private static final int FAMILY_NOTIFICATION_ID = 4756734;
    public static final int STABILITY = 0;
}
