package com.alvatia.shipinfo;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.PromoData;
import unnamed.QueryBuilder;
import unnamed.ShipInfoDatabase;

/**
 * What the refresh services keep of a vessel: its rows in ships.db (the app's shared database), and in the
 * store's own preferences the picture URL found for it and when its registry was last refreshed.
 */
public final class ShipStore {
    /** A vessel refreshed within the hour is not refreshed again (the brief's rule, LASTUPD). */
    private static final long REFRESH_PERIOD = 3600000L;

    private final Context context;
    private final SharedPreferences prefs;
    private ShipInfoDatabase db;

    public ShipStore(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("ship_store", 0);
    }

    public void open() {
        db = QueryBuilder.getShipDatabase(context);
    }

    /** The database stays open for the app; the store only lets go of it. */
    public void close() {
        db = null;
    }

    public String getPictureUrl(long imo) {
        return prefs.getString("PIC" + imo, "");
    }

    public void storePicturePath(String url, String imo) {
        prefs.edit().putString("PIC" + imo, url).apply();
    }

    /** Stores the vessel a search found (replace: also when ships.db has it already); 1, 0 when kept, -1 without a database. */
    public int saveVessel(VesselRecord vessel, boolean replace) {
        if (db.database == null) {
            return -1;
        }
        if (!replace && db.shipExists(vessel.imoNo)) {
            return 0;
        }
        db.saveShip(vessel);
        return 1;
    }

    /** The vessel's stored MMSI ("" when it has none), which the service resolves its other id from. */
    public String getHash(long imo) {
        return db.getMmsi(imo);
    }

    /** Whether the vessel's MMSI is resolved: its stored MMSI, "0" or "" while it is not. */
    public String getUpdateStatus(long imo) {
        return getHash(imo);
    }

    /** Stores the MMSI resolved for the vessel. */
    public void setImo(long imo, String mmsi) {
        db.updateMmsi(imo, mmsi);
    }

    /** Stores the identifiers {imo, mmsi, name, type}; -1 when there are none. */
    public long saveIdentifiers(String[] identifiers) {
        if (identifiers.length < 4 || db.database == null) {
            return -1;
        }
        db.upsertShipDetails(Long.parseLong(identifiers[0]), Long.parseLong(identifiers[1]), identifiers[2], identifiers[3]);
        return 1;
    }

    /** Stores the class register that the vessel's details name; -1 when they name none. */
    public long saveDetails(HashMap<String, String> details) {
        String imo = details.get("IMO_NO");
        if (imo == null || !db.shipExists(Long.parseLong(imo)) || db.parseVesselDetails(Long.parseLong(imo), new JSONObject(details).toString()).isEmpty()) {
            return -1;
        }
        return 1;
    }

    public void setShipName(long imo, String name) {
        db.updateShipName(imo, name);
    }

    /** Renames the stored vessel when the name is another (its old name goes to the former names); whether it did. */
    public boolean setNameIfChanged(long imo, String name) {
        if (name.isEmpty() || !db.shipExists(imo) || name.equalsIgnoreCase(db.getShipName(imo))) {
            return false;
        }
        db.updateShipName(imo, name);
        return true;
    }

    /** Whether ships.db holds the vessel's line of sister vessels. */
    public boolean hasMembers(long imo) {
        return !db.getSisters(imo).isEmpty();
    }

    public boolean hasMember(long imo) {
        return db.shipExists(imo);
    }

    /** Stores a sister vessel: its update when one was fetched, else what the line names of it. */
    public void saveMember(PositionRecord member) {
        if (member.data == null || db.importShipJson(member.imo, member.data).isEmpty()) {
            db.upsertShip(member.imo, member.mmsi, member.name, member.type);
        }
    }

    /** Stores the vessel's line (its IMO and its sisters', ";"-separated); whether a new line was stored. */
    public boolean saveMembers(long imo, PositionRecord[] members) {
        if (members.length == 0 || db.database == null || hasMembers(imo)) {
            return false;
        }
        StringBuilder line = new StringBuilder(String.valueOf(imo));
        for (PositionRecord member : members) {
            line.append(';').append(member.imo);
        }
        return db.database.insert("SISTERS", null, values("IMO_LINE", line.toString())) != -1;
    }

    /** Whether the vessel was last refreshed more than an hour before now (or never). */
    public boolean needsUpdate(long imo, long now) {
        if (db.database == null) {
            return false;
        }
        Cursor cursor = db.database.query("LASTUPD", new String[]{"UPD"}, "IMO_NO=?", new String[]{String.valueOf(imo)}, null, null, null);
        boolean due = !cursor.moveToFirst() || now > cursor.getLong(0) + REFRESH_PERIOD;
        cursor.close();
        return due;
    }

    public void markUpdated(long imo, long now) {
        if (db.database != null) {
            ContentValues stamp = new ContentValues();
            stamp.put("IMO_NO", imo);
            stamp.put("UPD", now);
            db.database.replace("LASTUPD", null, stamp);
        }
    }

    /** The server's update of the vessel: by IMO, or by MMSI for a vessel known by a temporary id (its negated MMSI). */
    public String getSource(long imo) {
        String base = AppConfig.getInstance().getString("ServerV7") + "/upd/upd.php";
        return imo > 0 ? base + "?imo=" + imo : base + "?mmsi=" + (-imo);
    }

    /** An entry of the stored vessel (0: its name); "" when ships.db lacks the vessel. */
    public String getEntry(long imo, int index) {
        return db.getShipName(imo);
    }

    public String getShipName(long imo) {
        return db.getShipName(imo);
    }

    /** The vessel's particulars ("KEY=value|..."). */
    public String getData(long imo) {
        return db.getMoreData(imo);
    }

    /** Imports the server's update of the vessel; its name, "" when nothing was imported. */
    public String saveShipData(long imo, String json) {
        return db.importShipJson(imo, json);
    }

    /** Stores the MMSI the server gives (UpdateShipData fetches it when the stored one is old). */
    public void setLastUpdateText(long imo, String mmsi) {
        setImo(imo, mmsi);
    }

    /** Sets the vessel's flag from the MMSI's country code. */
    public void setLastUpdate(long imo, long mmsi) {
        db.updateFlagId(imo, mmsi);
    }

    /** The vessel's class register ("" when none is stored). */
    public String getRegistry(long imo) {
        if (db.database == null) {
            return "";
        }
        Cursor cursor = db.database.query("ALL_FLEET", new String[]{"REGISTER_ID"}, "IMO_NO=?", new String[]{String.valueOf(imo)}, null, null, null);
        String registry = cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        cursor.close();
        return registry;
    }

    public void setRegistry(long imo, String registry) {
        if (db.database != null) {
            db.database.update("ALL_FLEET", values("REGISTER_ID", registry), "IMO_NO=?", new String[]{String.valueOf(imo)});
        }
    }

    /** The owner the vessel's register names. */
    public void setOwner(long imo, String owner) {
        db.insertOwner(1, imo, owner, "");
    }

    public void setRegistryUpdated(long imo, long time) {
        prefs.edit().putLong("REG" + imo, time).apply();
    }

    public long getRegistryUpdated(long imo) {
        return prefs.getLong("REG" + imo, 0L);
    }

    private static ContentValues values(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return values;
    }
}
