/*
 * Wraps an SQLCipher database file, ships.db, that holds a ship fleet (ALL_FLEET, SHIP_TYPES,
 * COUNTRIES, MMSICODE, MORE, HISTORY, SHIPOWNERS, COMM, SISTERS) and offers the app's reads and
 * writes on it. The constructor opens or creates the file, builds the tables on first open, picks
 * the localized country-name column and caches a MID dictionary that maps the first three digits
 * of an MMSI to an emoji, a country name and a flag file. Ship lists are read from SHOW_FLEET and
 * mapped by shipFromCursor, which uses that dictionary for rows stored under a negative IMO
 * number. Imports chain small update helpers, and each helper writes a few ALL_FLEET columns. Many
 * methods log and return an empty value when the database could not be opened.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.alvatia.shipinfo.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShipInfoDatabase {

    /**
     * Static and so shared by every instance: the constructor overwrites it from a string
     * resource, and the last instance built decides which column loadMidDict, shipFromCursor,
     * findCountry and getFlagName read the country name from.
     */
    public static String countryNameColumn = "COUNTRY_NAME";
    /**
     * The order matters: getFlagFile reads index 0 and index 1 as the two country-name columns,
     * and findCountry selects all five columns.
     */
    public static final String[] countryColumns = new String[]{"COUNTRY_NAME","COUNTRY_NAME_RU","FILENAME","ABBR","CODE3"};
    public static final String[] updateColumns = new String[]{"IMO_NO", "UPD"};
    public final Context context;
    public final MidDictLoader midDictLoader;

    /**
     * Null when opening or creating the file threw; most methods test for this, log dbNullMessage
     * and return an empty result.
     */
    public final SQLiteDatabase database;
    /**
     * Built from the schema version, or from 0 when the database could not be opened.
     */
    public final DbVersionInfo versionInfo;
    /**
     * MID text (e.g. "273") mapped to a map with the keys "emoji", "country" and "flag". It stays
     * null when loading fails. shipFromCursor and getEmoji retry the load when it is null, but
     * getFlag does not.
     */
    public LinkedHashMap midDict;

    public final String showFleetQuery;
    public final String logTag;
    public final String dbNullMessage;

    /**
     * The constructor does not throw when the database fails to open. It logs the error and
     * continues with a null database, so a maintainer must keep the null checks in the methods
     * below.
     */
    public ShipInfoDatabase(final Context context) throws IOException {
        this.context = context;
        this.midDictLoader = new MidDictLoader(context);

        SQLiteDatabase db = null;
        try {
            String path = context.getDatabasePath("ships.db").getPath();
            db = SQLiteDatabase.openOrCreateDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, null, null);
            // A new file (version 0) gets its tables and data from assets/ships.sql.
            if (db.getVersion() == 0) QueryBuilder.createTables(context, db);
        } catch (Exception ex) {
            // A failed open leaves db null. The steps after this one still run, so versionInfo
            // gets version 0 and the midDict load fails and is caught.
            UrlBuilder.logException(ex, "DB Open error");
        }
        this.database = db;
        this.versionInfo = new DbVersionInfo(db == null ? 0 : db.getVersion());

        // This runs before loadMidDict because that query is built from countryNameColumn. With
        // the wrong order, the dictionary would use the default COUNTRY_NAME column instead of the
        // localized one.
        String colCountryName = context.getString(R.string.col_country_name);
        ShipInfoDatabase.countryNameColumn = colCountryName;

        // With a null database, loadMidDict throws a NullPointerException on rawQuery. It is
        // caught here, so midDict stays null until a later lazy retry.
        try {
            this.midDict = this.loadMidDict();
        } catch (Exception ex) {
            Log.e("DATA_SOURCE", "Error mdict: " + ex.getMessage());
        }

        this.showFleetQuery = "select *from SHOW_FLEET";
        this.logTag = "ShipInfo SQL query";
        this.dbNullMessage = "DB is null";
    }

    /**
     * Builds the MID dictionary in one pass over MMSICODE joined to COUNTRIES on CODE2 = ABBR. The
     * WHERE condition drops MIDs that have no matching country. If a MID appears twice, the later
     * row replaces the earlier one. Columns are read by position: 0 MID, 1 CODE2, 2 country name,
     * 3 FILENAME.
     */
    public final LinkedHashMap loadMidDict() {

        LinkedHashMap map1 = new LinkedHashMap();
        String query = "select MID, CODE2, " + countryNameColumn +
                ", FILENAME from MMSICODE left join  COUNTRIES where MMSICODE.CODE2 = COUNTRIES.ABBR";

        SQLiteDatabase db = this.database;
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {

            String key = cursor.getString(0);
            Pair[] entries = new Pair[3];

            // CODE2 must have at least two characters. A shorter or NULL value throws, which ends
            // the whole load, and callers catch that.
            String code2 = cursor.getString(1);

            // Two-letter country code turned into regional indicator symbols (flag emoji)
            int y = Character.codePointAt(code2, 0) - -127397;
            // Subtracting -127397 adds 127397, which moves an uppercase ASCII letter into the
            // regional indicator block. For example, 'U' is 85, and 85 + 127397 = 127482 =
            // U+1F1FA. The two symbols together render as a flag.
            int z = Character.codePointAt(code2, 1) - -127397;
            char[] em = Character.toChars(y);
            String emoji = new String(em);
            em = Character.toChars(z);
            emoji = emoji.concat(new String(em));

            String country = cursor.getString(2);
            String flag = cursor.getString(3);

            entries[0] = new Pair("emoji", emoji);
            entries[1] = new Pair("country", country);
            entries[2] = new Pair("flag", flag);

            // mapCapacity sizes the map so that the three entries fit without a rehash.
            Map ci = new LinkedHashMap(MapsKt.mapCapacity(3));
            for (int i = 0; i < 3; i++) {
                Pair entry = entries[i];
                ci.put(entry.getFirst(), entry.getSecond());
            }

            map1.put(key, ci);

        }

        // The cursor is closed only after the loop ends normally.
        cursor.close();
        return map1;
    }

    /**
     * Returns ships from SHOW_FLEET whose IMO number is in the list, narrowed by country and
     * vessel group and sorted by name or number. The IMO numbers are passed as bind arguments, so
     * the SQL contains only placeholders. A query error is logged and returns the rows collected
     * so far. A null database returns an empty immutable list.
     */
    public final List queryShips(String[] list, String country, String vesselGroup, boolean sortByName) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            ArrayList arr = new ArrayList();

            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (String imoNo : list) {
                if (++count > 1) {
                    builder.append(",");
                }
                builder.append("?");
            }
            // There is one "?" for each IMO number, so three numbers give "?,?,?", which matches
            // the bind array passed to rawQuery below.
            String imoNos = builder.toString();

            // The filter text comes from buildFilter, which escapes its values. An empty country
            // and an empty group add nothing.
            String query =
                    showFleetQuery +
                    " where imo_no in (" + imoNos + ") " +
                    buildFilter(country, vesselGroup) +
                    " order by " + (sortByName ? "ship_name" : "imo_no");

            try {

                Cursor cursor = db.rawQuery(query, list);

                try {
                    if (cursor.moveToFirst())
                        while (!cursor.isAfterLast()) {
                            arr.add(shipFromCursor(cursor));
                            cursor.moveToNext();
                        }
                } finally {
                    cursor.close();
                }
            } catch (Exception ex) {
                Log.e(logTag, query + " : " + ex.getMessage());
            }

            return arr;
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Maps the current SHOW_FLEET row to a PromoData. Fields whose column is blank, NULL or a
     * "null"/"NULL" marker are left at their PromoData default. Rows with a negative IMO number
     * take their flag and country from the MID dictionary instead.
     */
    public final PromoData shipFromCursor(Cursor cursor) {

        PromoData ship = new PromoData();

        ship.imoNo = cursor.getLong(cursor.getColumnIndex("IMO_NO"));

        String name = cursor.getString(cursor.getColumnIndex("SHIP_NAME"));
        String fNull = "";

        // A blank name is not copied, so shipName keeps its default.
        if (!StringUtils.isBlank(name)) {
            ship.shipName = name;
        }

        String exNames = cursor.getString(cursor.getColumnIndex("EX_NAMES"));
        if (exNames == null) {
            exNames = fNull;
        } else try {
            // The upper-case entity spellings &QUOT; and &AMP; are replaced and tabs are stripped
            // first, and then Html.fromHtml decodes what remains. If decoding throws, the raw
            // column text is kept.
            exNames =
                    Html.fromHtml(StringsKt.replace(StringsKt.replace(StringsKt.replace(exNames, "&QUOT;", "\"", false), "&AMP;", "&", false), "\t", "", false)
                            , 0).toString();
        }catch (Exception ignored){}

        if (exNames != null && exNames.length() != 0) {
            ship.exNames = exNames;
        }

        ship.mmsi = cursor.getLong(cursor.getColumnIndex("MMSI"));
        String type = cursor.getString(cursor.getColumnIndex("SHIP_TYPE"));

        // Only the literal text "null" is skipped, and any other value becomes the type.
        if (!type.equals("null")) {
            ship.shipType = type;
        }

        String cntry = cursor.getString(cursor.getColumnIndex(countryNameColumn));

        ship.country = cntry;
        // The text "NULL" in the country column is turned into an empty country.
        if (cntry.equals("NULL")) {
            ship.country = fNull;
        }

        String flag = cursor.getString(cursor.getColumnIndex("FILENAME"));
        if (flag != null && flag.length() != 0) {
            ship.flagFile = flag;
        }

        // A negative IMO_NO stores an MMSI-like number. The first three digits of that number are
        // the MID key. For example, -273123456 gives id 273123456 and key "273". A number under
        // 100 has fewer than three digits and makes substring throw.
        if (ship.imoNo < 0L) {
            long id = -ship.imoNo;

            if (midDict == null) {
                Log.e(logTag, "Mid Dict is not initialized");

                try {
                    // This is a lazy retry of the dictionary load. If it fails again, the ship is
                    // returned with only the database columns filled.
                    midDict = loadMidDict();
                } catch (Exception ex) {
                    Log.e("DATA_SOURCE", "Error mdict: " + ex.getMessage());
                    return ship;
                }
            }

            String key = String.valueOf(id).substring(0, 3);

            LinkedHashMap dict = midDict;

            Map iter = (Map) dict.get(key);

            // The dictionary flag replaces the FILENAME value only when it is non-empty.
            if (iter == null) flag = null;
            else flag = (String) iter.get("flag");

            String flagUrl = (flag != null) ? flag : fNull;

            if (flagUrl.length() != 0) {
                ship.flagFile = flagUrl;
            }

            dict = midDict;

            Map countryItem = (Map) dict.get(key);
            if (countryItem == null) {
                type = null;
            } else {
                type = (String) countryItem.get("country");
            }

            String iso2Country = type != null ? type : fNull;
            // The country is always replaced for these rows, and it becomes "" when the MID is not
            // in the dictionary.
            ship.country = iso2Country;

        }

        return ship;
    }

    /**
     * Maps each MMSI in a comma-separated list to a VesselColor from its ship type row. For
     * example, " 123, ,456" gives ["123","456"] and the placeholders "?,?". Blank items are
     * dropped. When an MMSI appears in several rows, the later row replaces the earlier one. A row
     * that fails to map is logged and skipped.
     */
    public final LinkedHashMap vesselColorsByMmsi(String commCall) {
        ArrayList<String> mmsiList = new ArrayList<>();
        for (String part : commCall.split(",")) {
            String item = part.trim();
            if (item.length() > 0) {
                mmsiList.add(item);
            }
        }

        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < mmsiList.size(); i++) {
            if (i > 0) {
                marks.append(",");
            }
            marks.append("?");
        }

        String query =
                "select A.MMSI, B.SHIP_TYPE, B.SHIP_TYPE_GROUP, B.COLOR_GROUP from ALL_FLEET A left join SHIP_TYPES B on A.SHIP_TYPE_ID = B._id"
                + " where MMSI in (" + marks + ")";

        LinkedHashMap resultList = new LinkedHashMap();
        SQLiteDatabase db = this.database;

        Cursor cursor = db.rawQuery(query, mmsiList.toArray(new String[0]));

        while ( cursor.moveToNext() ) {
            try {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("MMSI"));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("SHIP_TYPE"));
                String group = cursor.getString(cursor.getColumnIndexOrThrow("SHIP_TYPE_GROUP"));
                // ALL_FLEET is left-joined, so a ship without a type row has a NULL group. It is
                // treated as "UNKNOWN" and gets color 6 without reading COLOR_GROUP.
                if ( group == null) group = "UNKNOWN";

                int colorId = group.equals("UNKNOWN") ? 6 : cursor.getInt(cursor.getColumnIndexOrThrow("COLOR_GROUP")) ;

                // The map key is the MMSI as a Long. A NULL SHIP_TYPE makes requireNonNull throw,
                // and the catch below skips that row.
                resultList.put(
                        id, new VesselColor(colorId, id, Objects.requireNonNull(type), group));
            } catch (Exception e) {
                UrlBuilder.logException(e, "VesselColor");
            }
        }
        cursor.close();
        return resultList;
    }

    /**
     * Reads one value from a "KEY=VALUE|KEY=VALUE" record like those mergeDataField builds. For
     * example, ("L=200|B=32", "B") gives "32". The first matching key wins. It returns "" when no
     * entry matches or dataStr is empty. The getClass() call only forces a NullPointerException
     * when valueName is null.
     */
    public final String getDataValue2(String dataStr, String valueName) {
        valueName.getClass();
        String resultStr = "";
        if (dataStr.length() > 0) {

            List list = StringUtils.split(dataStr, new String[]{"|"});
            int size = list.size();

            for(int i = 0; i < size; ++i) {
                try {
                    List arr = StringUtils.split((CharSequence)list.get(i), new String[]{"="});
                    // A matching entry without a second piece makes get(1) throw. That error is
                    // logged and the scan moves on to later entries.
                    if (Checks.areEqual(arr.get(0), valueName)) {
                        resultStr = (String)arr.get(1);
                        break;
                    }

                } catch (Exception ex) {
                    Log.e(logTag, "fun getDataValue(). " + ex.getMessage());
                }
            }
        }
        return resultStr;
    }

    /**
     * Points the ship at the SHIP_TYPES row whose name equals type exactly, and adds that row
     * first when it is missing. The match is case-sensitive, and importShipJson upper-cases the
     * type before calling. If no ALL_FLEET row has this IMO number, the update changes nothing.
     */
    public final void updateShipType(long imoNo, String type) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            long typeID_DB = -1;
            long nextTypeId = -1;

            Cursor cta = db.query("SHIP_TYPES", new String[]{"_id"
                    },
                    "SHIP_TYPE=?",
                    new String[]{type}, null, null, null);

            if (cta.moveToFirst()) {
                typeID_DB = cta.getLong(0);
            }

            cta.close();

            if (typeID_DB == -1L) {
                // A new type id is max(_id) + 1. For example, a largest id of 41 gives the new
                // type 42.
                Cursor ca = db.rawQuery("select max(_id) from SHIP_TYPES", null);

                if (ca.moveToFirst()) {
                    nextTypeId = ca.getLong(0) + 1;
                }
                ca.close();

                ContentValues cv = new ContentValues();
                cv.put("_id", nextTypeId);
                cv.put("SHIP_TYPE", type);

                db.insert("SHIP_TYPES", null, cv);
                typeID_DB = nextTypeId;
            }

            ContentValues cv = new ContentValues();
            cv.put("SHIP_TYPE_ID", typeID_DB);

            db.update("ALL_FLEET", cv, "IMO_NO=" + imoNo, null);
        }
    }

    /**
     * Updates MORE.DATA for the ship, and inserts a row when the update changed none. It returns
     * the number of updated rows or the new row id from insert. It returns 0 for an empty string
     * or a null database, so an empty string never clears stored data.
     */
    public final long saveMoreString(long imoNo, String newString) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
            return 0;
        } else {

            if (newString.length() > 0) {

                ContentValues cv = new ContentValues();
                cv.put("DATA", newString);

                long res = db.update("MORE", cv, "IMO_NO=" + imoNo, null);
                if (res == 0L) {
                    cv.put("IMO_NO", imoNo);
                    res = db.insert("MORE", null, cv);
                }
                return res;
            } else {
                return 0;
            }
        }
    }

    /**
     * Returns the first MORE.DATA value for the ship, or "" when there is no row or no database. A
     * NULL DATA cell makes the getClass() check throw.
     */
    public final String getMoreData(long imoNo) {

        String moreData = "";

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            Cursor cta = db.query("MORE",
                    new String[]{"DATA"},
                    "IMO_NO=" + imoNo,
                    null, null, null, null);

            if (cta.moveToFirst()) {
                moreData = cta.getString(0);
                moreData.getClass();
            }
            cta.close();
        }

        return moreData;

    }

    /**
     * A two-letter code is looked up in ABBR, and any other length is looked up in CODE3. It
     * returns null when nothing matches or the database is missing.
     */
    public final CountryInfo findCountry(String iso) {

        CountryInfo country = null;

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            String where = (iso.length() == 2 ) ? "ABBR=?" : "CODE3=?";

            Cursor cursor = db.query("COUNTRIES", countryColumns, where, new String[]{iso}, null, null, null);

            if (cursor.moveToFirst()) {
                String flag = cursor.getString(cursor.getColumnIndex("FILENAME"));
                String name = cursor.getString(cursor.getColumnIndex(countryNameColumn));
                String code = cursor.getString(cursor.getColumnIndex("ABBR"));
                String c3 =  cursor.getString(cursor.getColumnIndex("CODE3"));

                // Every column of the matched row must be non-null or requireNonNull throws. Rows
                // added by updateFlagByCountry have no ABBR or CODE3, so this lookup never finds
                // them.
                country = new CountryInfo(Objects.requireNonNull(code), Objects.requireNonNull(c3), Objects.requireNonNull(name),
                        Objects.requireNonNull(flag));
            }

            cursor.close();
        }

        return country;

    }

    /**
     * Returns the FILENAME of the country whose name matches, or "" otherwise. A NULL FILENAME
     * throws inside the try, is logged, and also gives "".
     */
    public final String getFlagFile(String countryName) {

        countryName.getClass();
        String flag = "";

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            // COUNTRY_NAME is compared with the root-locale upper case and COUNTRY_NAME_RU with
            // the default-locale upper case. The two can differ: "chile" gives "CHILE" in the root
            // locale but "CHİLE" in a Turkish locale.
            String eName = countryName.toUpperCase(Locale.ROOT);
            eName.getClass();

            Locale locale = Locale.getDefault();
            locale.getClass();
            String rName = countryName.toUpperCase(locale);
            rName.getClass();
            String colCountryName = countryColumns[0];
            String countryNameRu = countryColumns[1];

            String where = colCountryName + "=? OR " + countryNameRu + "=?";
            Cursor cursor = db.query("COUNTRIES", countryColumns, where, new String[]{eName, rName}, null, null, null);

            if (cursor.moveToFirst()) {
                try {
                    String fileName = cursor.getString(cursor.getColumnIndex("FILENAME"));

                    fileName.getClass();
                    flag = fileName;
                } catch (Exception ex) {
                    UrlBuilder.logException(ex, "getFlagFile");
                }
            }

            cursor.close();
        }

        return flag;
    }

    /**
     * Returns the flag file for the MID formed by the first three digits of the number, or "" when
     * there is no entry. Unlike getEmoji, it does not reload a missing dictionary.
     */
    public final String getFlag(long imoNo) {

        String flagName = "";

        if (midDict == null) {
            Log.e(logTag, "Mid Dict is not initialized");
        }
        else {
            String key = String.valueOf(imoNo).substring(0, 3);
            LinkedHashMap dict = midDict;

            Map item = (Map)dict.get(key);

            String flag;
            if (item != null) {
                flag = (String) item.get("flag");
            } else {
                flag = null;
            }

            if (flag != null) flagName = flag;
        }

        return flagName;
    }

    /**
     * Returns the flag emoji for the number's first three digits. It reloads the dictionary lazily
     * when it is missing, and returns "" when that reload fails or the MID is unknown.
     */
    public final String getEmoji(long imoNo) {

        String emojiFlag = "";
        if (midDict == null) {
            Log.e(logTag, "Mid Dict is not initialized");

            try {
                midDict = this.loadMidDict();
            } catch (Exception e) {
                Log.e("DATA_SOURCE", "Error mdict: " + e.getMessage());
                return emojiFlag;
            }
        }

        String key = String.valueOf(imoNo).substring( 0, 3);

        LinkedHashMap dict = this.midDict;

        Map item = ( Map ) dict.get(key);
        String location = null;
        if (item != null) location = (String)item.get("emoji");
        if ( location != null) {
            emojiFlag = location;
        }
        return emojiFlag;
    }

    /**
     * The MMSI is stored as text here, while saveShip stores it as a number.
     */
    public final void updateMmsi(long imoNo, String mmsi) {
        mmsi.getClass();

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            ContentValues cv = new ContentValues();
            cv.put("MMSI", mmsi);

            db.update("ALL_FLEET", cv, "IMO_NO=" + imoNo, null);
        }
    }

    /**
     * Returns "" when there is no row or the MMSI is NULL.
     */
    public final String getMmsi(long imoNo) {
        String mmsi = "";
        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            Cursor cta = db.query("ALL_FLEET",
                    new String[]{"MMSI"}, "IMO_NO=" + imoNo, null, null, null, null);
            if (cta.moveToFirst()) {
                String strItem = cta.getString(0);
                if (strItem != null) {
                    mmsi = strItem;
                }
            }
            cta.close();
        }
        return mmsi;
    }

    /**
     * Renames a ship and records the old name in EX_NAMES. A name that differs only in letter case
     * is treated as unchanged, and the method returns without writing anything.
     */
    public final void updateShipName(long imoNo, String shipName) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            String oldName = getShipName(imoNo);

            Locale locale = Locale.ROOT;

            // Avoid excessive updates
            String newNameUpper=shipName.toUpperCase(locale);
            newNameUpper.getClass();
            String oldNameUpper=oldName.toUpperCase(locale);
            oldNameUpper.getClass();

            if (newNameUpper.equals(oldNameUpper)) { return; }

            // getExNames returns upper-cased, HTML-decoded text, so the EX_NAMES written back
            // below is upper-cased as well.
            String exNames = getExNames(imoNo);
            ContentValues cv = new ContentValues();

            cv.put("SHIP_NAME", shipName);

            String exNamesUpper = exNames.toUpperCase(locale);
            exNamesUpper.getClass();
            String oldNameUpperIs = oldName.toUpperCase(locale);
            oldNameUpperIs.getClass();

            // isNew is true when the old name already appears anywhere in the ex-names, including
            // as part of a longer name. For example, "SEA" is found in "SEA STAR", and then
            // EX_NAMES is written back unchanged.
            boolean isNew = StringUtils.contains( exNamesUpper, oldNameUpperIs, false);

            if ( !isNew ) {
                // The old name is put first. For example, old "ALPHA" with ex-names "BETA" gives
                // "ALPHA;BETA", and with no ex-names gives just "ALPHA".
                exNames = (!exNames.equals("")) ? oldName + ";" + exNames : oldName;
            }

            cv.put("EX_NAMES", exNames);
            db.update("ALL_FLEET", cv, "IMO_NO=" + imoNo, null);
        }
    }

    /**
     * Returns "" when there is no row. A NULL SHIP_NAME makes the getClass() check throw.
     */
    public final String getShipName(long imoNo) {
        String shipName = "";
        SQLiteDatabase db = this.database;
        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            Cursor cta = db.query("ALL_FLEET",
                    new String[]{"SHIP_NAME"}, "IMO_NO=" + imoNo, null, null, null, null, null);
            if (cta.moveToFirst()) {
                shipName = cta.getString(0);
                shipName.getClass();
            }
            cta.close();
        }
        return shipName;
    }

    /**
     * Replaces the whole EX_NAMES column, with commas turned into semicolons. For example, "A,B"
     * becomes "A;B". The case is kept as given.
     */
    public final void updateExNames(long imoNo, String exNames) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            String eNames = StringsKt.replace(exNames, ",", ";", false);
            ContentValues cv = new ContentValues();
            cv.put("EX_NAMES", eNames);

            db.update("ALL_FLEET", cv, "IMO_NO=" + imoNo, null);
        }
    }

    /**
     * Sets or replaces one "key=value" entry in a "|"-separated record. Exact duplicate entries
     * are dropped, the first entry that starts with searchFor is removed, and the new pair is
     * appended at the end. A blank value or "-" only removes the entry. For example,
     * ("L=200|B=32", "B", "-") gives "L=200".
     */
    public static String mergeDataField(String existData, String searchFor, String otherData) {

        // An empty value leaves the record unchanged, so it cannot remove an entry. Only "-" or
        // whitespace can.
        if ( otherData.length() == 0 ) return existData;

        if ((existData.length() == 0 )) {
           return searchFor + "=" + otherData;
        }

        List list = StringUtils.split(existData, new String[]{"|"});

        ArrayList data = new ArrayList();

        for(int i=0; i < list.size(); i++ ) {
            if ( data.indexOf(list.get(i)) < 0) {
                data.add(list.get(i));
            }
        }


        for(int j=0; j < data.size(); j++ ) {
            if ( StringsKt.startsWith((String) data.get(j), searchFor, false)) {
                data.remove(j);
                break;
            }
        }

        if ( StringUtils.trim(otherData).toString().length()>0 &&
                !Checks.areEqual(StringUtils.trim(otherData).toString(), "-") ) {

            data.add(searchFor + "=" + otherData);
        }

        String dataString = TextUtils.join("|", data);
        dataString.getClass();
        return dataString;
    }

    /**
     * Stores a ship's JSON record across several tables and returns its SHIP_NAME. It returns ""
     * when the database is missing, the JSON does not parse or the name is absent. Each stage has
     * its own try block, so a failed stage is logged and the later stages still run. The one
     * exception is the name and flag history stage, which returns early and skips the owners.
     */
    public final String importShipJson(long imoNo, String jsonText) {
        jsonText.getClass();
        String shipName = "";

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
            return shipName;
        }

        // These are the scalar fields packed into the MORE record through mergeDataField. The
        // order of this array sets the order of the entries.
        String[] keys = new String[]{"HOME_PORT", "CALL_SIGN", "L", "B", "D", "BRT", "GT", "NRT", "DW", "TEU", "REEFER", "YARD",
                "HULL_NO", "YEAR_COMPL", "SCRAP", "SHIP_DESIGN", "EST_VAL", "NB_PRICE", "ENGINE_TYPE", "OFF_NO",
                "LAST_DD", "NEXT_DD", "ENGINE_POWER", "SPEED", "THRUSTER", "STERN_THRUSTER", "OTHER_ENGINE", "GEAR",
                "TANK_CAP", "MAIDEN_NAME", "DRAFT", "TEU_14", "BOILER", "PROPELLER", "LIFTING", "RPM", "ICE", "CARS",
                "TRUCKS", "GRAIN", "LIQUID", "SCRUBBER", "MMSI", "ORE", "REF_CAP", "ENGINE_MAKER", "HOLDS", "CREW",
                "PASSENGER", "CREW_NAT", "FUEL"};

        JSONObject json;
        try {
            json = new JSONObject(jsonText);
        } catch (Exception ex) {
            Log.e(logTag, "JSON parse failure " + ex.getMessage());

            return shipName;
        }

        try {

            // getString throws when SHIP_NAME, EX_NAMES or SHIP_TYPE is missing, and that skips
            // the rest of this block, including the MMSI.
            shipName = json.getString("SHIP_NAME");
            shipName.getClass();

            // The row is created before the updates below, because they only change an existing
            // row.
            insertShipIfAbsent(imoNo, shipName);
            if (shipName.length() > 0 ) {
                updateShipName(imoNo, shipName);
            }

            String strItem = json.getString("EX_NAMES");
            strItem.getClass();
            if (strItem.length() > 0 ) {
                updateExNames(imoNo, strItem);
            }

            String shipType = json.getString("SHIP_TYPE");
            shipType.getClass();

            Locale locale = Locale.getDefault();
            locale.getClass();
            shipType = shipType.toUpperCase(locale);
            shipType.getClass();
            if (shipType.length() > 0) {
                updateShipType(imoNo, shipType);
            }

            long mmsi = 0L;

            try {
                // A missing or non-numeric MMSI leaves 0. That value is still stored as "0", and
                // updateFlagId ignores it because it is out of range.
                mmsi = json.getLong("MMSI");
            } catch (Exception ignored) {

            }

            updateMmsi(imoNo, String.valueOf(mmsi));

            updateFlagId(imoNo, mmsi);

        } catch (Exception ex) {
            Log.e(logTag, "SHIP_NAME, SHIP_TYPE, MMSI failure " + ex.getMessage());
        }

        String extras = "";

        try {

            int st = keys.length;
            for(int i = 0; i < st; ++i) {
                String key = keys[i];
                if (json.has(key)) {
                    String value = json.getString(key);
                    value.getClass();
                    // org.json returns "null" for a JSON null, so such values are kept out of the
                    // record.
                    if ((value.length() > 0) && (!value.equals("null"))) {
                        extras = mergeDataField(extras, key, value);
                    }
                }
            }

            // getJSONArray throws when "detentions", "sanctions" or "black_list" is missing. That
            // ends this whole block before saveMoreString, so nothing is stored in MORE.
            JSONArray detentionsArray = json.getJSONArray("detentions");
            detentionsArray.getClass();

            String detentions = formatDetentions(detentionsArray);

            if (detentions.length() > 0) {
                extras = mergeDataField(extras, "detentions", detentions);
            }

            String sanctions;

            JSONArray sanctionsArray  = json.getJSONArray("sanctions");
            sanctionsArray.getClass();

            ArrayList sl = new ArrayList();
            try {

                int len = sanctionsArray.length();

                for (int i = 0; i < len; i++) {
                    JSONObject sanction = sanctionsArray.getJSONObject(i);
                    String sanctionName = sanction.getString("src");
                    sl.add(sanctionName);
                }

                // The "src" value of each sanction goes on its own line. A malformed element makes
                // the whole sanctions entry empty.
                sanctions = ListUtils.joinToString(sl, "\n", null, null, null, 62);

            } catch (Exception ex) {
                Log.e(logTag, "sanctions: " + ex.getMessage());
                sanctions = "";
            }


            if (sanctions.length() > 0) {
                extras = mergeDataField(extras, "sanctions", sanctions);
            }
            String blackList;
            JSONArray bl  = json.getJSONArray("black_list");
            bl.getClass();
            ArrayList lists = new ArrayList();
            try {
                int len = bl.length();
                for (int i = 0; i < len; i++) {
                    JSONObject black_list = bl.getJSONObject(i);
                    String list = black_list.getString("list");
                    lists.add(list);
                }

                blackList = ListUtils.joinToString(lists, "\n", null, null, null, 62);

            } catch (Exception ex) {
                Log.e(logTag, "detentions: " + ex.getMessage());
                blackList = "";
            }

            // The black list is added only to the value being saved. extras itself is saved even
            // when there is no black list.
            saveMoreString(imoNo, blackList.length() > 0 ? mergeDataField(extras, "black_list", blackList) : extras);

        } catch (Exception ex) {
            Log.e(logTag, "DataString update failure: " + ex.getMessage());
        }

        try {

            JSONArray comm = json.getJSONArray("comm");
            if (comm.length() > 0) {
                String commString = comm.toString();
                commString.getClass();
                // A replace statement overwrites any row that clashes with a uniqueness constraint
                // instead of failing. An empty comm array writes nothing.
                db.execSQL("replace into COMM (IMO_NO, JSON) values(?, ?)", new Object[]{imoNo, commString});
            }

        } catch (Exception ex) {
            Log.e(logTag, "Error on communications: " + ex.getMessage());
        }

        try {

            String sisters = json.getString("SISTERS");
            sisters.getClass();
            if (sisters.length() > 0) {
                getSisters(imoNo);

                // The whole IMO line is stored as one value. An insert that a constraint rejects
                // is skipped silently.
                db.execSQL("insert or ignore into SISTERS values(?);", new Object[]{sisters});
            }

        } catch (Exception ex) {
            Log.e(logTag, "IMO Line update failure: " + ex.getMessage());
        }

        try {

            // When the first stage wrote a non-empty EX_NAMES, the value read here is that JSON
            // text, upper-cased and decoded by getExNames.
            String eNames = getExNames(imoNo);
            String[] n_array = RetryPolicy.splitNames(eNames);

            StringBuilder all = new StringBuilder(eNames);

            String strItem = json.getString("EX_NAMES");
            strItem.getClass();

            String[] h_array = RetryPolicy.splitNames(strItem);

            int hCount = h_array.length;

            for (int h = 0; h < hCount; ++h) {
                String h_item = h_array[h];

                int nCount = n_array.length;
                boolean known = false;

                // A name is known when it matches an existing one up to its "UNTIL" part
                for (int n = 0; n < nCount; ++n) {
                    String n_item = n_array[n];

                    String existingName;
                    // The text before "UNTIL" is what is compared. For example, "ALPHA UNTIL X"
                    // and "ALPHA UNTIL Y" both become "ALPHA ", so they count as the same name. An
                    // "UNTIL" at position 0 is not cut.
                    int posStart = StringUtils.indexOf(n_item, "UNTIL", 0, false, 6);
                    if (posStart > 0) {
                        existingName = n_item.substring(0, posStart);
                    } else {
                        existingName = n_item;
                    }

                    int posNew = StringUtils.indexOf(h_item, "UNTIL", 0, false, 6);
                    String newName;
                    if (posNew > 0) {
                        newName = h_item.substring(0, posNew);
                    } else {
                        newName = h_item;
                    }

                    // This is a case-sensitive equality on the parts before "UNTIL".
                    if (existingName.equals(newName)) {
                        known = true;
                        break;
                    }
                }

                if (!known) {
                    all.append(";");
                    all.append(h_item);
                }
            }

            String allString = all.toString();

            // When the stored ex-names were empty, each append starts with ";", so the first
            // character is dropped.
            if (StringsKt.startsWith(allString, ";", false)) {
                allString = all.substring(1);
            }

            ContentValues cv = new ContentValues();
            cv.put("EX_NAMES", allString);

            db.update("ALL_FLEET", cv, "IMO_NO=" + imoNo, null);
        } catch (Exception ex) {
            Log.e(logTag, "Ex-names update failure: " + ex.getMessage());
        }

        try {

            // A missing h_names or h_flags array returns early, so owners and owner history are
            // not imported.
            JSONArray h_names = json.getJSONArray("h_names");

            int len = h_names.length();

            for(int i = 0; i < len; ++i) {

                JSONObject name = h_names.getJSONObject(i);

                String sn = name.getString("sn");

                long dt = name.getLong("dt");

                // History types: 100 marks a former name and 200 a former flag. Owner entries
                // below use their role number.
                HistoryItem nameItem = new HistoryItem(100, dt, Objects.requireNonNull(sn));
                insertHistory(imoNo, nameItem);
            }

            JSONArray h_flags = json.getJSONArray("h_flags");

            len = h_flags.length();

            for(int i = 0; i < len; ++i) {

                JSONObject name = h_flags.getJSONObject(i);

                String flagCode = name.getString("flag");

                long dt = name.getLong("dt");

                HistoryItem nameItem = new HistoryItem(200, dt, Objects.requireNonNull(flagCode));
                insertHistory(imoNo, nameItem);
            }

        } catch (Exception ex) {
            Log.e(logTag, "JSON parse failure " + ex.getMessage());
            return shipName;
        }

        try {
            JSONArray owners = json.getJSONArray("owners");
            try {

                // The old owners are deleted only after the owners array parsed. A failure partway
                // through leaves only the owners inserted before it.
                db.delete("SHIPOWNERS", "IMO_NO=?", new String[]{String.valueOf(imoNo)});

                int len = owners.length();

                for(int i = 0; i < len; ++i) {
                    JSONObject ownerItem = owners.getJSONObject(i);
                    int role = ownerItem.getInt("role");
                    String name = ownerItem.getString("name");
                    String logo = ownerItem.getString("logo");

                    name.getClass();
                    logo.getClass();

                    insertOwner(role, imoNo, name, logo);
                }

            } catch (Exception ex) {
                Log.e(logTag, "Owners parsing failure " + ex.getMessage());
            }
        } catch (Exception ex) {
            Log.e(logTag, "Owners parsing failure " + ex.getMessage());
        }

        try {
            JSONArray h_owners = json.getJSONArray("h_owners");

            int len = h_owners.length();

            for(int i = 0; i < len; ++i) {

                JSONObject ownerItem = h_owners.getJSONObject(i);

                String name1 = ownerItem.getString("owner");
                String logo1 = ownerItem.getString("logo");
                int role = ownerItem.getInt("role");
                long dt = ownerItem.getLong("dt");
                // Owner history keeps the name and the logo in one text, as "name;logo".
                insertHistory(imoNo, new HistoryItem(role, dt, name1 + ";" + logo1));
            }
        } catch (Exception ex) {
            Log.e(logTag, "JSON parse failure " + ex.getMessage());
        }

        return shipName;
    }

    /** Stores the class register that the vessel's details (vds_det.php) name and returns it; "" when they name none. */
    public final String parseVesselDetails(long imoNo, String jsonText) {
        SQLiteDatabase db = this.database;
        if (db == null) {
            Log.e(logTag, dbNullMessage);
            return "";
        }
        try {
            // A missing REGISTER_ID throws before the update, so nothing is written.
            String register = new JSONObject(jsonText).getString("REGISTER_ID");
            ContentValues cv = new ContentValues();
            cv.put("REGISTER_ID", register);
            db.update("ALL_FLEET", cv, "IMO_NO=?", new String[]{String.valueOf(imoNo)});
            return register;
        } catch (Exception ex) {
            Log.e(logTag, "Vessel details failure " + ex.getMessage());
            return "";
        }
    }

    /**
     * Owners with an empty name are skipped. replace() overwrites a row that clashes with a
     * uniqueness constraint instead of failing.
     */
    public final void insertOwner(int role, long imoNo, String name, String logo) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            if (name.length() == 0) { return; }

            ContentValues cv = new ContentValues();
            cv.put("IMO_NO", imoNo);
            cv.put("ROLE", role);
            cv.put("OWNER_NAME", name);
            cv.put("LOGO", logo);

            db.replace("SHIPOWNERS", null, cv);
        }
    }

    /**
     * The SQL text comes from HistoryItem.toInsertSql. Only SQLException is caught, so a null
     * database raises a NullPointerException from the getClass() check to the caller.
     */
    public final void insertHistory(long imoNo, HistoryItem historyItem) {

        try {

            SQLiteDatabase db = this.database;
            db.getClass();
            db.execSQL(historyItem.toInsertSql(imoNo));

        } catch (SQLException e) {
            Log.e("UPD_HISTORY", String.valueOf(e.getMessage()));
        }

    }

    /**
     * Counts the ship's HISTORY rows. A type of 100 or more matches exactly, so 100 counts former
     * names. A type below 100 counts every row with a smaller H_TYPE, so 5 counts the types 0 to
     * 4.
     */
    public final int countHistory(int historyType, long imoNo) {

        String testOperator = (historyType < 100) ? "<" : "=";

        String query =
                "select count(ID) from HISTORY where IMO_NO=" + imoNo + " and H_TYPE" + testOperator
                + historyType
                + " order by SINCE DESC";

        int scanRes;
        SQLiteDatabase db = this.database;
        db.getClass();

        Cursor cta = db.rawQuery(query, null);

        scanRes = cta.moveToFirst() ? cta.getInt(0) : 0;

        cta.close();

        return scanRes;
    }

    /**
     * Returns EX_NAMES upper-cased with the root locale and HTML-decoded, or "" when blank or
     * missing. Upper-casing runs first, which turns "&quot;" and "&amp;" into the "&QUOT;" and
     * "&AMP;" spellings replaced below.
     */
    public final String getExNames(long imoNo) {
        String exNames;
        SQLiteDatabase db = this.database;
        exNames = "";

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            Cursor cta = db.query("ALL_FLEET", new String[]{"EX_NAMES"},
                    "IMO_NO=" + imoNo, null, null, null, null);

            String eNames = null;
            if (cta.moveToFirst()) {
                eNames = cta.getString(0);
            }
            cta.close();
            if (eNames != null && !StringUtils.isBlank(eNames)) {
                eNames = eNames.toUpperCase(Locale.ROOT);
                eNames.getClass();
            } else {
                eNames = null;
            }

            if ( eNames != null) exNames = eNames;

            // If decoding throws, the upper-cased text is returned as it is.
            try {
                exNames =
                        Html.fromHtml(StringsKt.replace(StringsKt.replace(StringsKt.replace(exNames, "&QUOT;", "\"", false), "&AMP;", "&", false), "\t", "", false), 0).toString();
            } catch (Exception ignored) {
            }

        }

        return exNames;
    }

    /**
     * Returns the first IMO_LINE that contains the IMO digits anywhere in its text, or "" when
     * none does. A NULL IMO_LINE makes the getClass() check throw.
     */
    public final String getSisters(long imoNo) {
        String sisterShips = "";

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            Cursor cta = db.query("SISTERS", new String[]{"IMO_LINE"},
                    "IMO_LINE like \"%" + imoNo + "%\"",
                    null, null, null, null);

            if (cta.moveToFirst()) {
                sisterShips = cta.getString(0);
                sisterShips.getClass();
            }
            cta.close();
        }

        return sisterShips;
    }

    /**
     * Lists countries for a picker. A blank mask returns every country, and otherwise the mask is
     * matched as a prefix of the name, CODE2 or CODE3. SQLite LIKE ignores ASCII letter case, so
     * "ge" matches "Germany". NULL columns become "".
     */
    public final ListItemModel[] searchCountries(String searchMask) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            String mask = searchMask + "%";

            String countriesQuery =
                    "select DISTINCT MMSICODE.CODE2, COUNTRY_NAME, FILENAME from MMSICODE\n";
            String joinClause =
                    "                    left join COUNTRIES on MMSICODE.CODE3 =COUNTRIES.CODE3\n";
            String whereClause =
                    "                    where COUNTRY_NAME like ? or MMSICODE.CODE2 like ?"
                            + " or MMSICODE.CODE3 like ?\n";
            String orderClause =
                            "                    order by COUNTRY_NAME";

            String query = countriesQuery + joinClause + whereClause + orderClause;

            // This is the variant without a WHERE clause, used when the mask is blank. It then
            // takes no bind arguments.
            countriesQuery = countriesQuery + joinClause + orderClause;
            boolean allCountries = StringUtils.isBlank(searchMask);
            query = allCountries ? countriesQuery : query;

            ArrayList arr = new ArrayList();

            Cursor cursor = db.rawQuery(query, allCountries ? null : new String[]{mask, mask, mask});

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {

                    String abbr = cursor.getString(0);
                    if (abbr == null) abbr = "";
                    String name = cursor.getString(1);
                    if (name == null) name = "";
                    String flag = cursor.getString(2);
                    if ( flag == null) flag = "";

                    arr.add(new ListItemModel(abbr, name, flag));
                    cursor.moveToNext();
                }
            }

            cursor.close();

            if ( arr.isEmpty() )
                return new ListItemModel[0];

            Object[] arrArray = arr.toArray(new ListItemModel[0]);
            return (ListItemModel[]) arrArray;
        }

        return new ListItemModel[0];
    }

    /**
     * Searches SHOW_FLEET with the same country and group filters as queryShips. The getClass()
     * calls reject null arguments with a NullPointerException.
     */
    public final ArrayList searchShips(String searchString, String country, String vesselType) {
        searchString.getClass();
        country.getClass();
        vesselType.getClass();

        ArrayList arr = new ArrayList();
        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
            return arr;
        }

        String filter = buildFilter(country, vesselType);
        String search = "%" + searchString + "%";

        String query = "select *from SHOW_FLEET WHERE (IMO_NO like ? OR SHIP_NAME like ? OR EX_NAMES like ?)"
                + filter + " ORDER BY SHIP_NAME";

        // Quick search on the exact upper-cased name
        String quickQuery = "select *from SHOW_FLEET WHERE upper(SHIP_NAME) = ? " + buildFilter(country, vesselType)
                + " ORDER BY SHIP_NAME";

        // Input of three characters or fewer must equal the whole upper-cased name. For example,
        // "ace" finds only "ACE". Longer input is searched as a substring of IMO_NO, SHIP_NAME or
        // EX_NAMES.
        Cursor cursor = searchString.length() <= 3
                ? db.rawQuery(quickQuery, new String[]{UrlBuilder.upperCase(searchString)})
                : db.rawQuery(query, new String[]{search, search, search});

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                arr.add(shipFromCursor(cursor));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return arr;
    }

    /**
     * Finds ships whose MMSI starts with the prefix, then loads them through queryShips, sorted by
     * name with no filters. It returns an empty immutable list when there is no match or no
     * database.
     */
    public final List findShipsByMmsi(String mmsiPrefix) {
        List empty = CollectionsKt.emptyList();
        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
            return empty;
        }

        Cursor cursor = db.rawQuery("select imo_no from ALL_FLEET where mmsi like ?", new String[]{mmsiPrefix + "%"});
        ArrayList imoNos = new ArrayList();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                imoNos.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }
        cursor.close();

        if (!imoNos.isEmpty()) {
            return queryShips((String[]) imoNos.toArray(new String[0]), "", "", true);
        }
        return empty;
    }

    public final void updateFlagId(long imoNo, long mmsi) {

        // Only MMSIs from 100,000,000 to 1,000,000,000 are used, which are the nine-digit ones
        // plus 1,000,000,000. For example, 273123456 gives MID 273, whose COUNTRIES._id is found
        // through MMSICODE.CODE3.
        if (100_000_000 <= mmsi && mmsi < 1000_000_001) {
            SQLiteDatabase db = this.database;

            if (db == null) {
                Log.e(logTag, dbNullMessage);
            } else {

                String query =
                "select COUNTRIES._id from COUNTRIES inner join MMSICODE "+
                        "on MMSICODE.CODE3=COUNTRIES.CODE3 where MID=" + String.valueOf(mmsi).substring(0, 3);

                int fID = -1;
                Cursor cta = db.rawQuery(query, null);
                if (cta.moveToFirst()) {
                    fID = cta.getInt(0);
                }
                cta.close();

                // An id of 0 or less, or no match, leaves FLAG_ID unchanged.
                if (fID > 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("FLAG_ID", fID);

                    db.update("ALL_FLEET", cv, "IMO_NO=" + imoNo, null);
                }


            }
        }
    }

    /**
     * Creates the row when it is missing and then runs every update helper. A new row already has
     * the given name, so updateShipName finds no change and returns. The MMSI is always stored,
     * but the flag is set only for an in-range MMSI.
     */
    public final void upsertShip(long imoNo, long mmsi, String shipName, String shipType) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {

            boolean recordExists = shipExists(imoNo);

            if (!recordExists) {
                ContentValues cv = new ContentValues();
                cv.put("IMO_NO", imoNo);
                cv.put("SHIP_NAME", shipName);
                db.insert("ALL_FLEET", null, cv);
            }

            updateShipName(imoNo, shipName);
            updateShipType(imoNo, shipType);
            updateMmsi(imoNo, String.valueOf(mmsi));
            updateFlagId(imoNo, mmsi);
        }
    }

    /**
     * The name is used only when the row is created, so an existing ship keeps its name. An MMSI
     * of 0 or less is not stored.
     */
    public final void upsertShipDetails(long imo, long mmsi, String shipName, String shipType) {

        shipName.getClass();
        shipType.getClass();

        String varShipName = shipName;
        Locale locale = Locale.getDefault();
        locale.getClass();
        // Upper-casing uses the default locale, so the result can depend on the device language.
        varShipName = varShipName.toUpperCase(locale);
        varShipName.getClass();

        insertShipIfAbsent(imo, varShipName);

        updateShipType(imo, shipType);

        if (mmsi > 0L) {
            updateMmsi(imo, String.valueOf(mmsi));
            updateFlagId(imo, mmsi);
        }
    }

    public final void insertShipIfAbsent(long imoNo, String shipName) {

        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            // insert or ignore skips the row instead of failing when it would break a constraint.
            db.execSQL("insert or ignore into ALL_FLEET(IMO_NO, SHIP_NAME) values (?, ?)", new Object[]{imoNo, shipName});
        }
    }

    /**
     * Looks up the country by COUNTRY_NAME or COUNTRY_NAME_RU. An unknown name gets a new
     * COUNTRIES row with id max(_id)+1 and the same text in both name columns.
     */
    public final void updateFlagByCountry(long imoNo, String countryName) {
        String errorTag = logTag;
        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(errorTag, dbNullMessage);
        } else {
            long countryId = -1;
            if (db == null) {
                Log.e(errorTag, dbNullMessage);
            } else {
                // Text comparison with = is case-sensitive here, so "Norway" and "NORWAY" would
                // create two countries.
                Cursor cta = db.query("COUNTRIES", new String[]{"_id"},
                        "COUNTRY_NAME=? OR COUNTRY_NAME_RU=?", new String[]{countryName, countryName}, null,
                        null, null);
                if (cta.moveToFirst()) {
                    countryId = cta.getLong(0);
                }
                cta.close();
            }

            if (countryId == -1L) {
                if (db == null) {
                    Log.e(errorTag, dbNullMessage);
                } else {
                    Cursor ca = db.rawQuery("select max(_id) from COUNTRIES", null);
                    int nextFlagId = -1;
                    if (ca.moveToFirst()) {
                        nextFlagId = ca.getInt(0) + 1;
                    }

                    ca.close();
                    ContentValues cv1 = new ContentValues();
                    cv1.put("_id", nextFlagId);
                    cv1.put("COUNTRY_NAME", countryName);
                    cv1.put("COUNTRY_NAME_RU", countryName);
                    db.insert("COUNTRIES", null, cv1);
                    countryId = nextFlagId;
                }
            }

            ContentValues cv = new ContentValues();
            cv.put("FLAG_ID", countryId);
            db.update("ALL_FLEET", cv, "IMO_NO=" + imoNo, null);
        }
    }

    /**
     * Writes the ship's name and MMSI directly, without the ex-name handling of updateShipName,
     * and then sets the type and the flag from the country name. A new row starts with an empty
     * EX_NAMES.
     */
    public final void saveShip(PromoData ship) {
        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            ContentValues cv = new ContentValues();

            cv.put("IMO_NO", ship.imoNo);
            cv.put("SHIP_NAME", ship.shipName);
            cv.put("EX_NAMES", "");
            cv.put("MMSI", ship.mmsi);

            boolean isNew = !shipExists(ship.imoNo);

            long lrow = isNew ? db.insert("ALL_FLEET", null, cv) : -1L;
            // When the ship already exists or the insert failed, only the name and MMSI are
            // updated, so the stored ex-names are kept.
            if (lrow == -1L) {
                cv.remove("IMO_NO");
                cv.remove("EX_NAMES");
                db.update("ALL_FLEET", cv, "IMO_NO=" + ship.imoNo, null);
            }

            updateShipType(ship.imoNo, ship.shipType);
            updateFlagByCountry(ship.imoNo, ship.country);
        }

    }

    /**
     * Returns false when there is no row or no database.
     */
    public final boolean shipExists(long imoNo) {
        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            Cursor cursor = db.query("ALL_FLEET", new String[]{"IMO_NO"},
                    "IMO_NO=" + imoNo, null,
                    null, null, null);

            boolean correct = cursor.moveToFirst();
            cursor.close();
            return correct;
        }

        return false;
    }

    /**
     * Turns each detention into a line of "formatted date" plus place. A malformed element makes
     * the whole result "" rather than a partial list.
     */
    public final String formatDetentions(JSONArray detentions) {

        ArrayList detList = new ArrayList();

        try {
            int len = detentions.length();
            for (int i = 0; i < len; i++) {
                JSONObject detention = detentions.getJSONObject(i);
                long ts = detention.getLong("ts");
                String detDate = UriUtils.formatDate(ts, context, false, false, true);
                String place = detention.getString("place");
                detList.add(detDate + " " + place);
            }
            return ListUtils.joinToString(detList, "\n", null, null, null, 62);
        } catch (Exception ex) {
            Log.e(logTag, "detentions: " + ex.getMessage());
        }

        return "";
    }

    /**
     * Builds extra SQL conditions for SHOW_FLEET. An empty argument adds nothing. Values are
     * quoted with sqlEscapeString, so ("NO", "") gives " and ABBR='NO' ".
     */
    public static String buildFilter(String country, String typeGroup) {

        String ca = country.length() == 0 ? "" : " and ABBR=" + DatabaseUtils.sqlEscapeString(country) + " ";
        String group = typeGroup.length() == 0 ? "" : " and SHIP_TYPE_GROUP=" + DatabaseUtils.sqlEscapeString(typeGroup) + " ";
        return ca.concat(group);
    }

    public final void deleteShip(long imoNo) {
        SQLiteDatabase db = this.database;

        if (db == null) {
            Log.e(logTag, dbNullMessage);
        } else {
            // This deletes the row stored under the negated number, the negative key that
            // shipFromCursor resolves through the MID dictionary. For example, 273123456 deletes
            // IMO_NO -273123456.
            db.execSQL("delete from ALL_FLEET where IMO_NO=-" + imoNo);
        }
    }

    /** The number of ships in ALL_FLEET (the About box's total). */
    public final long countShips() {
        // The try-with-resources block closes the cursor. count(IMO_NO) does not count NULL
        // values. A null database throws here.
        try (Cursor cursor = database.rawQuery("select count(IMO_NO) from ALL_FLEET", null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** The country name of a two- or three-letter code, or "" when no country has it (or it is no code). */
    public final String getFlagName(String code) {
        // findCountry looks up two-letter codes in ABBR and codes of any other length up to three
        // in CODE3.
        CountryInfo country = code.length() <= 3 ? findCountry(code) : null;
        return country == null ? "" : country.name;
    }
}
