/*
 * Coroutine body that fetches a company's fleet from the server, posts a banner bitmap and sorts
 * the ships into per-role lists. invoke builds a fresh copy through create and runs invokeSuspend
 * on it. invokeSuspend trims and URL-encodes the ship name, downloads the fleet JSON and appends
 * to the lists the caller passed in. Those lists, the banner holder and the LiveData are shared
 * with the caller. A null download returns null. A JSON failure returns the log call's int result
 * boxed as an Integer, so only a full pass returns Unit.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alvatia.shipinfo.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FleetLoader extends BaseContinuation implements Function2<Object, Object, Object> {
   public final Context context;
   public final ShipInfoDatabase database;
   /**
    * Section headings indexed by role: 0 owner, 1 subsidiary, 2 affiliate, 3 charter, 4 managed.
    * Five entries are needed whenever every role has ships.
    */
   public final String[] sectionTitles;
   /**
    * invokeSuspend only appends to these per-role lists and never clears them.
    */
   public final ArrayList ownerFleet;
   public final ArrayList subsidiaryFleet;
   public final ArrayList affiliateFleet;
   public final ArrayList charterFleet;
   public final ArrayList managedFleet;
   /**
    * Flattened output holding one title entry per non-empty role, each followed by that role's
    * ships.
    */
   public final ArrayList combinedFleet;
   /**
    * Receives the banner name from the response, even when the name is empty.
    */
   public final ResultHolder bannerHolder;
   public final Accumulator settings;
   /**
    * Only its banner LiveData is used here.
    */
   public final NewsListHolder resultSink;
   public final String shipName;

   public FleetLoader(Accumulator settings, String shipName, ResultHolder bannerHolder, Context context, ShipInfoDatabase database, ArrayList ownerFleet, ArrayList subsidiaryFleet, ArrayList affiliateFleet, ArrayList charterFleet, ArrayList managedFleet, ArrayList combinedFleet, String[] sectionTitles, NewsListHolder resultSink, Continuation continuation) {
      super(2, continuation);
      this.settings = settings;
      this.shipName = shipName;
      this.bannerHolder = bannerHolder;
      this.context = context;
      this.database = database;
      this.ownerFleet = ownerFleet;
      this.subsidiaryFleet = subsidiaryFleet;
      this.affiliateFleet = affiliateFleet;
      this.charterFleet = charterFleet;
      this.managedFleet = managedFleet;
      this.combinedFleet = combinedFleet;
      this.sectionTitles = sectionTitles;
      this.resultSink = resultSink;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      // Each call runs on a new instance made by create, so the state of this template object is
      // never resumed directly.
      return ((FleetLoader)this.create((Continuation)continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      String[] titles = this.sectionTitles;
      NewsListHolder holder = this.resultSink;
      return new FleetLoader(this.settings, this.shipName, this.bannerHolder, this.context, this.database, this.ownerFleet, this.subsidiaryFleet, this.affiliateFleet, this.charterFleet, this.managedFleet, this.combinedFleet, titles, holder, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Checks.check(result);
      String query = this.shipName;

      try {
         // trim leading and trailing whitespace/control characters
         int end = query.length() - 1;
         int start = 0;
         boolean startFound = false;
         // Two-phase scan: first advance start past characters at or below space, then pull end
         // back. For "  Aurora " the scan ends with start 2 and end 7, giving "Aurora". For an
         // all-space name, start passes end and the trimmed text is empty.
         while(start <= end) {
            boolean isSpace = Integer.compare(query.charAt(startFound ? end : start), 32) <= 0;
            if(!startFound) {
               if(!isSpace) {
                  startFound = true;
               } else {
                  ++start;
               }
            } else {
               if(!isSpace) {
                  break;
               }

               --end;
            }
         }

         // URLEncoder turns spaces into '+', so "Blue Star" becomes "Blue+Star". If encoding
         // throws, query keeps its untrimmed raw value, and that value is still sent.
         query = URLEncoder.encode(query.subSequence(start, end + 1).toString(), "utf-8");
      } catch (Exception e) {
         Log.e("Ship Info Server API", "Urlencoding ".concat(query));
         Log.e("Ship Info Server API", String.valueOf(e.getMessage()));
      }

      // The encoded name goes into the nm parameter together with a=fleet. A null download ends
      // the coroutine with null and leaves every list untouched.
      String response = BaseHandler.download(this.settings.baseUrl + "/company.php?nm=" + query + "&a=fleet");
      if(response == null) {
         return null;
      }

      ResultHolder bannerHolder = this.bannerHolder;
      MutableLiveData banner = this.resultSink.banner;

      try {
         JSONObject object = new JSONObject(response);
         String bannerName = object.getString("banner");
         // getClass acts as a null check. getString itself already throws when the banner key is
         // missing.
         bannerName.getClass();
         bannerHolder.value = bannerName;
         Context context = this.context;
         // A non-empty banner name is loaded from the banner image path, formed by replacing v1 in
         // the TwinnyTracking URL. If that load fails, or the name is empty, the bundled
         // company_default drawable is posted instead.
         if(bannerName.length() > 0) {
            Bitmap bitmap = (new ImageStore()).load(Integer.MIN_VALUE, context, StringsKt.replace(AppConfig.getInstance().getString("TwinnyTracking"), "v1", "img/banner/", false) + (String)bannerHolder.value);
            if(bitmap == null) {
               AppConfig config = AppConfig.getInstance();
               config.getClass();
               String trackingUrl = config.getString("TwinnyTracking");
               config.getString("VpsServerV4");
               StringsKt.replace(trackingUrl, "", "img/logo_small/", false);
               StringsKt.replace(trackingUrl, "", "img/banner/", false);
               bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.company_default);
            }

            if(bitmap != null) {
               // postValue may be called from a background thread, unlike setValue. Observers
               // receive the latest bitmap.
               banner.postValue(bitmap);
            }
         } else {
            AppConfig config = AppConfig.getInstance();
            config.getClass();
            String trackingUrl = config.getString("TwinnyTracking");
            config.getString("VpsServerV4");
            StringsKt.replace(trackingUrl, "", "img/logo_small/", false);
            StringsKt.replace(trackingUrl, "", "img/banner/", false);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.company_default);
            if(bitmap != null) {
               banner.postValue(bitmap);
            }
         }

         // A missing fleet array throws into the outer catch, after the banner has already been
         // posted.
         JSONArray fleet = object.getJSONArray("fleet");
         int count = fleet.length();

         for(int i = 0; i < count; ++i) {
            JSONObject item = fleet.getJSONObject(i);

            // Per-ship try block: a malformed entry is logged and skipped, and the ships before
            // and after it are kept.
            try {
               long imo = item.getLong("imo");
               String name = item.getString("name");
               // mmsi is optional. If it is absent or unreadable it stays 0, and the flag is then
               // looked up by IMO instead.
               long mmsi = 0L;

               try {
                  mmsi = item.getLong("mmsi");
               } catch (Exception ignored) {
               }

               int role = item.getInt("role");
               String flagFile;
               if(mmsi == 0L) {
                  // The left join finds the flag file for this IMO in the local SQLCipher
                  // database. If no row matches, flagFile stays empty and the path is just
                  // "flags/".
                  String sql = "select FILENAME  from ALL_FLEET left join COUNTRIES on ALL_FLEET.FLAG_ID = COUNTRIES._id where IMO_NO=" + imo;
                  SQLiteDatabase db = this.database.database;
                  db.getClass();
                  Cursor cursor = db.rawQuery(sql, null);
                  flagFile = "";
                  if(cursor.moveToFirst()) {
                     flagFile = cursor.getString(0);
                     flagFile.getClass();
                  }

                  cursor.close();
               } else {
                  flagFile = this.database.getFlag(mmsi);
               }

               name.getClass();
               // For IMO 9321483 the entry holds name, "9321483", "flags/" plus the file name, and
               // "imo=9321483".
               SelectionEvent entry = new SelectionEvent(name, String.valueOf(imo), "flags/" + flagFile, "imo=" + imo);
               // Roles outside 0 to 4 are dropped without logging.
               switch(role) {
               case 0:
                  this.ownerFleet.add(entry);
                  break;
               case 1:
                  this.subsidiaryFleet.add(entry);
                  break;
               case 2:
                  this.affiliateFleet.add(entry);
                  break;
               case 3:
                  this.charterFleet.add(entry);
                  break;
               case 4:
                  this.managedFleet.add(entry);
                  break;
               default:
                  break;
               }
            } catch (Exception e) {
               Log.e("Company Fleet Model", String.valueOf(e.getMessage()));
            }
         }

         // Sections are added as owner, subsidiary, managed, affiliate, charter. This is not role
         // order: managed (role 4, titles[4]) comes third.
         ArrayList combinedFleet = this.combinedFleet;
         String[] titles = this.sectionTitles;
         if(!this.ownerFleet.isEmpty()) {
            String title = titles[0];
            title.getClass();
            // Each section starts with a title-only entry, whose other fields are empty and whose
            // last argument is true, followed by that section's ships.
            combinedFleet.add(new SelectionEvent(title, "", "", "", true));
            combinedFleet.addAll(this.ownerFleet);
         }

         if(!this.subsidiaryFleet.isEmpty()) {
            String title = titles[1];
            title.getClass();
            combinedFleet.add(new SelectionEvent(title, "", "", "", true));
            combinedFleet.addAll(this.subsidiaryFleet);
         }

         if(!this.managedFleet.isEmpty()) {
            String title = titles[4];
            title.getClass();
            combinedFleet.add(new SelectionEvent(title, "", "", "", true));
            combinedFleet.addAll(this.managedFleet);
         }

         if(!this.affiliateFleet.isEmpty()) {
            String title = titles[2];
            title.getClass();
            combinedFleet.add(new SelectionEvent(title, "", "", "", true));
            combinedFleet.addAll(this.affiliateFleet);
         }

         if(!this.charterFleet.isEmpty()) {
            String title = titles[3];
            title.getClass();
            combinedFleet.add(new SelectionEvent(title, "", "", "", true));
            combinedFleet.addAll(this.charterFleet);
         }

         return Unit.INSTANCE;
      } catch (Exception e) {
         // Any failure here returns Log.e's int result boxed, in place of Unit. Ships already
         // added stay in their lists.
         int logResult = Log.e("CompanyFleetModel", String.valueOf(e.getMessage()));
         return new Integer(logResult);
      }
   }
}
