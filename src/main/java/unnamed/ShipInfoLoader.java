/*
 * Builds the on-screen list of facts about one vessel and holds it, with the loading state, in a
 * ViewModel. buildInfoRows reads the ship record, the extra JSON and several tables from the
 * database. It turns each column spec of a string-array resource into an encoded "label=value"
 * line, then prunes empty lines and headers. It then maps each line to a SelectionEvent by its
 * prefix or suffix, removes empty sections and appends sister ships. readRows runs that build
 * under syncLock and remembers the result, and updateRows publishes the remembered rows to items.
 * loadShipData starts the background updaters in the ViewModel's scope, with a network check
 * before the second one.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.alvatia.shipinfo.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lives in a ViewModel so its LiveData fields and the coroutines started in its viewModelScope
 * outlast configuration changes and end when the ViewModel is cleared.
 */
public final class ShipInfoLoader extends ViewModel {
    /**
     * loadShipData sets this to 1 when the network check fails.
     */
    public final MutableLiveData statusData;
    public final MutableLiveData shipData;
    public final MutableLiveData regulationData;
    public final MutableLiveData flagData;
    /** The brief's rows (SelectionEvent[]), as updateRows last set them. */
    public final MutableLiveData items = new MutableLiveData();
    /**
     * Held by readRows so only one buildInfoRows runs at a time and latestRows always holds the
     * result of the build that finished last.
     */
    public final Object syncLock;
    /**
     * Written by buildInfoRows from the ship record and by loadShipData from a negative IMO
     * number, so it holds whichever of them ran last.
     */
    public long mmsi;
    public long imoNumber;
    public final UpdateResult options;
    /** The background loading of the vessel's details (VesselDataFetcher). */
    public final LoadState loadState = new LoadState();
    /** The rows of the latest read of the database (readRows). */
    public volatile SelectionEvent[] latestRows;

    public ShipInfoLoader() {
        this.statusData = new MutableLiveData();
        this.shipData = new MutableLiveData();
        this.regulationData = new MutableLiveData();
        this.flagData = new MutableLiveData();
        this.syncLock = new Object();
        // Every flag starts cleared and the timestamp at zero before the result is stored in
        // options.
        UpdateResult result = new UpdateResult();
        result.updated = false;
        result.failed = false;
        result.cancelled = false;
        result.timestamp = 0L;
        result.partial = false;
        this.options = result;
    }

    /**
     * Returns an empty array when no ship matches the IMO number; otherwise every column spec
     * yields one line, the lines are pruned and converted, and sister ships go last. As a side
     * effect it sets mmsi from the record. It reads the database several times, which is why
     * readRows calls it under syncLock.
     */
    public final SelectionEvent[] buildInfoRows(Context context, ShipInfoDatabase databaseHelper, long imoNumber) {
        // Only the first record returned is used.
        List ships = databaseHelper.queryShips(new String[]{String.valueOf(imoNumber)}, "", "", true);
        // Logged each time the database is null; each lookup that needs the database then falls
        // back to an empty or null value.
        String imoNullHex = databaseHelper.dbNullMessage;
        String tag = databaseHelper.logTag;
        SQLiteDatabase database = databaseHelper.database;
        if (ships.isEmpty()) {
            return new SelectionEvent[0];
        }
        PromoData ship = (PromoData) ships.get(0);
        this.mmsi = ship.mmsi;
        // The JSON is fetched once and reused by every getDataValue2 call in the loop.
        String json = databaseHelper.getMoreData(imoNumber);
        // The three history counts are fetched before the loop. A positive ex-names count marks
        // that line with "n_", a positive flags count appends "_" to the flag, and a positive
        // third count fills the MH line.
        int exNamesCount = databaseHelper.countHistory(100, imoNumber);
        int flagsCount = databaseHelper.countHistory(200, imoNumber);
        int mhHist = databaseHelper.countHistory(50, imoNumber);
        ArrayList<String> tableRows = new ArrayList<>();
        String[] columnNames = context.getResources().getStringArray(R.array.vcols);
        // Each column is "label=SOURCE"; the source's suffix tells where the value comes from
        for (String columnName : columnNames) {
            // Splits at the first "=" only, so the source may itself contain "="; a spec without
            // "=" gives a one-element array, and reading parts[1] then throws.
            String[] parts = new Regex("=").split(columnName, 2).toArray(new String[0]);
            String dataValue;
            // An empty source gives an empty value; such a line survives the pruning below only
            // when its label starts with "h_", making it a section header.
            if (parts[1].length() > 0) {
                // "#" sources take REGISTER_ID from the first matching ALL_FLEET row; with no row
                // the value is null, which becomes "" further down.
                if (StringsKt.endsWith(parts[1], "#", false)) {
                    if (database == null) {
                        Log.e(tag, imoNullHex);
                        dataValue = "";
                    } else {
                        // The where clause comes from HashMixer.mix and no selection arguments are
                        // passed.
                        Cursor query = database.query("ALL_FLEET", new String[]{"REGISTER_ID"}, HashMixer.mix(imoNumber, "IMO_NO="), null, null, null, null);
                        if (query.moveToFirst()) {
                            dataValue = query.getString(0);
                        } else {
                            dataValue = null;
                        }
                        query.close();
                    }
                } else {
                    dataValue = "";
                }

                // "*" sources are taken from the ship record. The IMO_NO test first resets the
                // value to "" for every other name, so a name not matched below ends up empty.
                if (StringsKt.endsWith(parts[1], "*", false)) {
                    String valueAtx = parts[1].substring(0, parts[1].length() - 1);

                    if (valueAtx.equals("IMO_NO")) {
                        long jj = ship.imoNo;
                        // Only numbers from 1 to 9999998 are shown; for example 0 gives "".
                        if (1L <= jj && jj < 9999999L) {
                            dataValue = String.valueOf(jj);
                        } else {
                            dataValue = "";
                        }
                    } else {
                        dataValue = "";
                    }
                    if (valueAtx.equals("SHIP_NAME")) {
                        dataValue = ship.shipName;
                    }
                    if (valueAtx.equals("EX_NAMES")) {
                        // Former names are split on ";" and trimmed. One containing "UNTIL" is
                        // skipped only as an exact repeat; any other is skipped when a kept entry
                        // contains it, so "ALPHA STAR;ALPHA" keeps only "ALPHA STAR". The kept
                        // names are joined back with ";".
                        List names = StringUtils.split(UrlBuilder.normalize(ship.exNames), new String[]{";"});
                        ArrayList<String> exNames = new ArrayList<>();
                        for (String word : (List<String>) names) {
                            String str3 = StringUtils.trim(word).toString();
                            boolean contains;
                            if (str3 == null) {
                                contains = false;
                            } else if (StringUtils.contains(str3, "UNTIL", false)) {
                                contains = exNames.contains(str3);
                            } else {
                                int size = exNames.size();
                                contains = false;
                                for (int i6 = 0; i6 < size; i6++) {
                                    if (StringUtils.contains(exNames.get(i6), str3, false)) {
                                        contains = true;
                                    }
                                }
                            }

                            if (!contains) {
                                exNames.add(StringUtils.trim(word).toString());
                            }
                        }
                        dataValue = ListUtils.joinToString(exNames, ";", null, null, null, 62);
                    }

                    if (valueAtx.equals("SHIP_TYPE")) {
                        dataValue = ship.shipType;
                    }
                    if (valueAtx.equals("SHIP_FLAG")) {
                        dataValue = ship.country;
                    }
                    if (valueAtx.equals("MMSI")) {
                        dataValue = String.valueOf(ship.mmsi);
                    }
                    // Any "*" value starting with "-" is blanked, so an MMSI of -5 shows nothing
                    // and its line is later dropped.
                    if (StringsKt.startsWith(dataValue, "-", false)) {
                        dataValue = "";
                    }
                }

                if (StringsKt.endsWith(parts[1], "$", false)) {
                    // The first character of a "$" source is the role number, so "2$" queries
                    // ROLE=2; a non-digit there throws NumberFormatException.
                    int intValue = Integer.valueOf(String.valueOf(parts[1].charAt(0)));
                    if (database == null) {
                        Log.e(tag, imoNullHex);
                        dataValue = null;
                    } else {
                        Cursor rawQuery = database.rawQuery("select OWNER_NAME, LOGO from SHIPOWNERS where IMO_NO=" + imoNumber
                                + " and ROLE=" + intValue, null);
                        String ownerName;
                        String logo;
                        if (rawQuery.moveToFirst()) {
                            ownerName = rawQuery.getString(0);
                            logo = rawQuery.getString(1);
                            if (logo == null) {
                                logo = "";
                            }
                        } else {
                            ownerName = null;
                            logo = "";
                        }
                        rawQuery.close();
                        // Owner and logo are stored together, separated by ";", and the "c_"
                        // branch below splits them apart again; with no owner row the value is
                        // null.
                        dataValue = ownerName == null ? null : Logger3.join(ownerName, ";", logo);
                    }
                }

                // "_DD" values are stored as "yyyy-MM-dd HH:mm:ss" and reformatted to the user's
                // date pattern. A non-empty value in any other layout throws an uncaught
                // DateTimeParseException.
                if (StringUtils.contains(parts[1], "_DD", false)) {
                    String dataValue2 = databaseHelper.getDataValue2(json, parts[1]);
                    if (dataValue2.length() == 0) {
                        dataValue = "";
                    } else {
                        String formatDate = UriUtils.datePattern(4, context, false);
                        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                        DateTimeFormatter ofPattern2 = DateTimeFormatter.ofPattern(formatDate);
                        dataValue = LocalDateTime.parse(dataValue2, ofPattern).format(ofPattern2);
                    }
                }

                // The formats are tried in order and the first that parses wins. "05-Mar-2001"
                // fails the first and matches the second; "2001-03-05" matches only the last.
                if (Checks.areEqual(parts[1], "YEAR_COMPL")) {
                    String dataValue3 = databaseHelper.getDataValue2(json, parts[1]);
                    DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern(UriUtils.datePattern(4, context, false));
                    DateTimeFormatter[] dateTimeFormatterArr = new DateTimeFormatter[4];
                    dateTimeFormatterArr[0] = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
                    dateTimeFormatterArr[1] = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
                    dateTimeFormatterArr[2] = DateTimeFormatter.ofPattern("dd.MM.yyyy");
                    dateTimeFormatterArr[3] = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                    // Keep the raw value when none of the known formats matches
                    for (DateTimeFormatter pattern : Arrays.asList(dateTimeFormatterArr)) {
                        try {
                            // The break keeps the first successful parse; each failure resets the
                            // value to the raw text, so when all four fail the raw text stands.
                            dataValue = LocalDate.parse(dataValue3, pattern).format(ofPattern);
                            break;
                        } catch (DateTimeParseException e) {
                            dataValue = dataValue3;
                        }
                    }
                }

                if (Checks.areEqual(parts[1], "MH")) {
                    // The value is the marker text itself, which the conversion below turns into
                    // an owner-history line.
                    dataValue = mhHist > 0 ? "MH" : "";
                }
                // Every source without one of the markers above is read straight from the JSON.
                if (!StringsKt.endsWith(parts[1], "#", false) && !StringsKt.endsWith(parts[1], "*", false) && !StringsKt.endsWith(parts[1], "$", false) && !StringUtils.contains(parts[1], "_DD", false) && !Checks.areEqual(parts[1], "YEAR_COMPL") && !Checks.areEqual(parts[1], "MH")) {
                    dataValue = databaseHelper.getDataValue2(json, parts[1]);
                }
            } else {
                dataValue = "";
            }
            // Without this, the concatenation below would write the text "null" into the line.
            if (dataValue == null) {
                dataValue = "";
            }

            // These markers carry the history counts into the conversion: the "n_" prefix selects
            // the names branch, and the trailing "_" on a flag makes the "f_" branch add
            // "h_flags".
            if (Checks.areEqual(parts[1], "EX_NAMES*") && exNamesCount > 0) {
                tableRows.add("n_" + parts[0] + "=" + dataValue);
            } else if (Checks.areEqual(parts[1], "SHIP_FLAG*") && flagsCount > 0) {
                tableRows.add(parts[0] + "=" + dataValue + "_");
            } else {
                tableRows.add(parts[0] + "=" + dataValue);
            }
        }

        String[] commRows;
        if (database == null) {
            Log.e(tag, imoNullHex);
            commRows = new String[0];
        } else {
            // The COMM row holds a JSON array of objects, each becoming a "type=no" line. A parse
            // error is logged, and the lines parsed before it are kept.
            Cursor query2 = database.query("COMM", new String[]{"JSON"}, HashMixer.mix(imoNumber, "IMO_NO="), null, null, null, null);
            String gModel;
            if (query2.moveToFirst()) {
                gModel = query2.getString(0);
            } else {
                gModel = "";
            }
            query2.close();
            if (gModel.length() == 0) {
                commRows = new String[0];
            } else {
                ArrayList<String> dataList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(gModel);
                    int jj2 = jsonArray.length();
                    for (int jsonObj = 0; jsonObj < jj2; jsonObj++) {
                        JSONObject itemObj = jsonArray.getJSONObject(jsonObj);
                        dataList.add(itemObj.getString("type") + "=" + itemObj.getString("no"));
                    }
                } catch (Exception e) {
                    Logger3.logMessage("Error parsing JSON:", e.getMessage(), tag);
                }
                if (!dataList.isEmpty()) {
                    commRows = dataList.toArray(new String[0]);
                } else {
                    commRows = new String[0];
                }
            }
        }
        if (commRows.length != 0) {
            // The communication header is added only when at least one communication line follows
            // it.
            tableRows.add("h_" + context.getString(R.string.communication));
            Collections.addAll(tableRows, Arrays.copyOf(commRows, commRows.length));
        }
        if (!tableRows.isEmpty()) {
            // Drop data rows without a value, keeping the headers
            for (int snglRows = tableRows.size() - 1; snglRows > 0; snglRows--) {
                try {
                    String[] rowData = new Regex("=").split(tableRows.get(snglRows), 2).toArray(new String[0]);
                    if (!StringsKt.startsWith(rowData[0], "h_", false) && (Checks.areEqual(rowData[1], "") || Checks.areEqual(rowData[1], "0"))) {
                        tableRows.remove(snglRows);
                    }
                } catch (Exception e) {
                    // A line without "=" makes rowData[1] throw; it is logged and kept.
                    Log.e("indian", tableRows.get(snglRows));
                }
            }

            if (!tableRows.isEmpty()) {
                // Drop headers that are directly followed by another header or end the list
                int snglRows2 = 0;
                // After a removal the index is not advanced, so the header that moved into its
                // place is checked again; [h_A, h_B, x] becomes [h_B, x].
                while (snglRows2 < tableRows.size() - 1) {
                    String headerName = tableRows.get(snglRows2);
                    if (StringsKt.startsWith(headerName, "h_", false)) {
                        String header2Name = tableRows.get(snglRows2 + 1);
                        if (StringsKt.startsWith(header2Name, "h_", false)) {
                            tableRows.remove(snglRows2);
                            continue;
                        }
                    }
                    snglRows2++;
                }
                if (StringsKt.startsWith(tableRows.get(tableRows.size() - 1), "h_", false)) {
                    tableRows.remove(tableRows.size() - 1);
                }
            }
        }

        if (!tableRows.isEmpty()) {
            // The first remaining line is always discarded, whatever the first column produced.
            tableRows.remove(0);
        }

        // Each encoded line becomes a SelectionEvent, and the first matching test wins, so a label
        // that starts with "c_" and ends with "!" is handled as "c_".
        ArrayList flagsList = new ArrayList();
        for (String tableRow : tableRows) {
            List keyValue = new Regex("=").split(tableRow, 2);
            if (StringsKt.startsWith((String) keyValue.get(0), "h_", false)) {
                // Headers pass empty strings in every slot after the label, and the compaction
                // pass below recognises them by those empty fields.
                flagsList.add(new SelectionEvent(StringsKt.replace((String) keyValue.get(0), "h_", "", false), "", "", "", true));
            } else if (StringsKt.startsWith((String) keyValue.get(0), "c_", false)) {
                List dataInfo3 = StringUtils.split((CharSequence) keyValue.get(1), new String[]{";"});
                String logo;
                if (dataInfo3.size() > 1) {
                    logo = (String) dataInfo3.get(1);
                } else {
                    logo = "";
                }
                // A company line with a blank owner adds no row at all.
                if (!StringUtils.isBlank((CharSequence) dataInfo3.get(0))) {
                    flagsList.add(new SelectionEvent(StringsKt.replace((String) keyValue.get(0), "c_", "", false), (String) dataInfo3.get(0), logo, "company=" + dataInfo3.get(0)));
                }
            } else if (StringsKt.startsWith((String) keyValue.get(0), "i_", false)) {
                // The registry token is the text before the first ";", or failing that before the
                // first "_" when one appears after index 0.
                String firstIdx = StringsKt.replace((String) keyValue.get(0), "i_", "", false);
                String regValue = (String) keyValue.get(1);
                String token;
                if (StringUtils.contains(regValue, ";", false)) {
                    token = CollectionsKt.first(StringUtils.split(regValue, new String[]{";"}));
                } else {
                    int i3 = StringUtils.indexOf(regValue, "_", 0, false, 6);
                    if (i3 > 0) {
                        token = regValue.substring(0, i3);
                    } else {
                        token = regValue;
                    }
                }
                SelectionEvent registry;
                // The tests run in order, and later ones match anywhere in the token ignoring
                // case, so a token such as "TRU" hits the "RU" test before the "TR" one. GL also
                // matches any value starting with "G". An unknown token adds no rows for this
                // line.
                if (StringsKt.startsWith(token, "GL", false) || StringsKt.startsWith(regValue, "G", false)) {
                    String gl = context.getString(R.string.gl);
                    registry = new SelectionEvent(firstIdx, gl, "regs/dnv_gl_logo", "", false);
                } else if (StringsKt.startsWith(token, "NK", false)) {
                    String nk = context.getString(R.string.nk);
                    registry = new SelectionEvent(firstIdx, nk, "regs/class_nk_logo", "", false);
                } else if (StringsKt.startsWith(token, "ABS", false)) {
                    String abs = context.getString(R.string.abs);
                    registry = new SelectionEvent(firstIdx, abs, "regs/abs_logo", "", false);
                } else if (StringsKt.startsWith(token, "DNV", false) || token.equalsIgnoreCase("VL")) {
                    String dnv = context.getString(R.string.dnv);
                    registry = new SelectionEvent(firstIdx, dnv, "regs/dnv_gl_logo", "", false);
                } else if (StringsKt.startsWith(token, "KR", true)) {
                    String kr = context.getString(R.string.kr);
                    registry = new SelectionEvent(firstIdx, kr, "regs/kr_logo", "", false);
                } else if (StringUtils.contains(token, "RU", true) || token.equalsIgnoreCase("RMRS")) {
                    String rr = context.getString(R.string.rr);
                    registry = new SelectionEvent(firstIdx, rr, "regs/rus_reg_logo", "", false);
                } else if (StringUtils.contains(token, "UA", true)) {
                    String ur = context.getString(R.string.ur);
                    registry = new SelectionEvent(firstIdx, ur, "regs/ua_reg", "", false);
                } else if (StringUtils.contains(token, "TR", true) || StringUtils.contains(token, "TK", true) || StringUtils.contains(token, "TLV", true)) {
                    String tr = context.getString(R.string.tr);
                    registry = new SelectionEvent(firstIdx, tr, "regs/tr_logo", "", false);
                } else if (StringUtils.contains(token, "BV", true)) {
                    String bv = context.getString(R.string.bv);
                    registry = new SelectionEvent(firstIdx, bv, "regs/bv_logo", "", false);
                } else if (StringUtils.contains(token, "LR", true)) {
                    String lr = context.getString(R.string.lr);
                    registry = new SelectionEvent(firstIdx, lr, "regs/lr_logo", "", false);
                } else if (StringUtils.contains(token, "RIN", true)) {
                    String rin = context.getString(R.string.rin);
                    registry = new SelectionEvent(firstIdx, rin, "regs/rina_logo", "", false);
                } else if (StringUtils.contains(token, "CCS", true)) {
                    String ccs = context.getString(R.string.ccs);
                    registry = new SelectionEvent(firstIdx, ccs, "regs/china_logo", "", false);
                } else if (StringUtils.contains(token, "IRS", true)) {
                    String irs = context.getString(R.string.irs);
                    registry = new SelectionEvent(firstIdx, irs, "regs/ind_logo", "", false);
                } else if (StringUtils.contains(token, "PRS", true)) {
                    String prs = context.getString(R.string.prs);
                    registry = new SelectionEvent(firstIdx, prs, "regs/pol_logo", "", false);
                } else if (StringUtils.contains(token, "CRS", true)) {
                    String crs = context.getString(R.string.crs);
                    registry = new SelectionEvent(firstIdx, crs, "regs/crs_logo", "", false);
                } else if (StringUtils.contains(token, "INR", true)) {
                    String inr = context.getString(R.string.inr);
                    registry = new SelectionEvent(firstIdx, inr, "regs/intlreg", "", false);
                } else if (StringUtils.contains(token, "BK", true)) {
                    String bki = context.getString(R.string.bki);
                    registry = new SelectionEvent(firstIdx, bki, "regs/bki_logo", "", false);
                } else {
                    registry = null;
                }
                if (registry != null) {
                    flagsList.add(registry);
                    List splitReg = StringUtils.split((CharSequence) keyValue.get(1), new String[]{";"});
                    // With at least three ";" parts, a second part of "1" adds a details row and a
                    // third part other than "0" adds a status row with that part; "LR;1;X" gives
                    // both rows, the status as "reg_status=X".
                    if (splitReg.size() > 2) {
                        boolean hasDetails = Checks.areEqual(splitReg.get(1), "1");
                        String regStatus;
                        if (Checks.areEqual(splitReg.get(2), "0")) {
                            regStatus = "";
                        } else {
                            regStatus = (String) splitReg.get(2);
                        }
                        if (hasDetails) {
                            flagsList.add(new SelectionEvent(context.getString(R.string.details), "", "", "reg_data=" + keyValue.get(1), false));
                        }
                        if (regStatus.length() > 0) {
                            flagsList.add(new SelectionEvent(context.getString(R.string.reg_status), "", "", "reg_status=" + regStatus, false));
                        }
                    } else {
                        // With fewer parts, details are added unless the value names PRS, CRS,
                        // RINA, LR or UA, and the status, carrying the whole value, unless it
                        // names BV, RU, RMRS or UA.
                        if (!(StringUtils.contains((CharSequence) keyValue.get(1), "PRS", false) || StringUtils.contains((CharSequence) keyValue.get(1), "CRS", false) || StringUtils.contains((CharSequence) keyValue.get(1), "RINA", false) || StringUtils.contains((CharSequence) keyValue.get(1), "LR", false) || StringUtils.contains((CharSequence) keyValue.get(1), "UA", false))) {
                            flagsList.add(new SelectionEvent(context.getString(R.string.details), "", "", "reg_data=" + keyValue.get(1), false));
                        }
                        if (!(StringUtils.contains((CharSequence) keyValue.get(1), "BV", false) || StringUtils.contains((CharSequence) keyValue.get(1), "RU", false) || StringUtils.contains((CharSequence) keyValue.get(1), "RMRS", false) || StringUtils.contains((CharSequence) keyValue.get(1), "UA", false))) {
                            flagsList.add(new SelectionEvent(context.getString(R.string.reg_status), "", "", "reg_status=" + keyValue.get(1), false));
                        }
                    }
                }
            } else if (StringsKt.startsWith((String) keyValue.get(0), "f_", false)) {
                // Every "_" is stripped from the value before it is shown and used to look up the
                // flag file; a trailing "_", the flag-history marker, also sets "h_flags".
                flagsList.add(new SelectionEvent(StringsKt.replace((String) keyValue.get(0), "f_", "", false), StringsKt.replace((String) keyValue.get(1), "_", "", false), "flags/" + databaseHelper.getFlagFile(StringsKt.replace((String) keyValue.get(1), "_", "", false)), StringsKt.endsWith((String) keyValue.get(1), "_", false) ? "h_flags" : "", false));
            } else if (StringsKt.endsWith((String) keyValue.get(0), "!", false)) {
                // The suffix markers "!", "§" and "±" each add a row with a fixed image name and a
                // matching data prefix.
                flagsList.add(new SelectionEvent(StringsKt.replace((String) keyValue.get(0), "!", "", false), (String) keyValue.get(1), "detention", "detention="));
            } else if (StringsKt.endsWith((String) keyValue.get(0), "§", false)) {
                flagsList.add(new SelectionEvent(StringsKt.replace((String) keyValue.get(0), "§", "", false), (String) keyValue.get(1), "sanction", "sanction="));
            } else if (StringsKt.endsWith((String) keyValue.get(0), "±", false)) {
                flagsList.add(new SelectionEvent(StringsKt.replace((String) keyValue.get(0), "±", "", false), (String) keyValue.get(1), "black_list", "black_list="));
            } else if (StringsKt.startsWith((String) keyValue.get(0), "n_", false)) {
                flagsList.add(new SelectionEvent(StringsKt.replace((String) keyValue.get(0), "n_", "", false), (String) keyValue.get(1), "", "h_names="));
            } else if (Checks.areEqual(keyValue.get(1), "MH")) {
                flagsList.add(new SelectionEvent((String) keyValue.get(0), "", "", "h_owner="));
            } else {
                flagsList.add(new SelectionEvent((String) keyValue.get(0), (String) keyValue.get(1)));
            }
        }

        // Drop section headers that have no entries under them
        ArrayList compactRows = new ArrayList();
        // Before a row is added, the last kept row is removed when it has empty value and data,
        // which marks it as a header, and the new row also has an empty value. So [H1, H2, a]
        // becomes [H2, a].
        for (Object p : flagsList) {
            SelectionEvent event = (SelectionEvent) p;
            if (event.value.length() == 0 && !compactRows.isEmpty() && ((SelectionEvent) compactRows.get(compactRows.size() - 1)).value.length() == 0 && ((SelectionEvent) compactRows.get(compactRows.size() - 1)).data.length() == 0) {
                compactRows.remove(compactRows.size() - 1);
            }
            compactRows.add(p);
        }
        // A header left last has nothing under it and is removed.
        if (!compactRows.isEmpty() && ((SelectionEvent) compactRows.get(compactRows.size() - 1)).value.length() == 0 && ((SelectionEvent) compactRows.get(compactRows.size() - 1)).data.length() == 0) {
            compactRows.remove(compactRows.size() - 1);
        }

        // Sister ships are appended after the compaction, so their header is never removed by it.
        String sisters = databaseHelper.getSisters(imoNumber);
        if (sisters.length() > 0) {
            String sisterShips = context.getString(R.string.sister_ships);
            compactRows.add(new SelectionEvent(sisterShips, "", "", "", true));
            List sisterData = StringUtils.split(sisters, new String[]{";"});
            List sisterShips2 = databaseHelper.queryShips((String[]) sisterData.toArray(new String[0]), "", "", true);
            for (PromoData sister : (List<PromoData>) sisterShips2) {
                long sisterImo = sister.imoNo;
                // The vessel itself is left out of its sister list.
                if (sisterImo != imoNumber) {
                    compactRows.add(new SelectionEvent(sister.shipName, String.valueOf(sisterImo), "flags/" + databaseHelper.getFlagFile(sister.country), HashMixer.mix(sister.imoNo, "imo=")));
                }
            }
        }

        return (SelectionEvent[]) compactRows.toArray(new SelectionEvent[0]);
    }

    /**
     * The first updater is launched before any check. The network check runs only when the
     * "internet_chk" preference is on, which it is by default; a failed check posts 1 to
     * statusData and returns before the second updater is launched.
     */
    public final void loadShipData(Context context, ShipInfoDatabase databaseHelper, long imoNumber) {
        ResultHolder resultRef = new ResultHolder();
        CoroutineScope scopeOf = ViewModelKt.getViewModelScope(this);
        ShipDataUpdater updater = new ShipDataUpdater(this, context, imoNumber, resultRef, databaseHelper, null);
        CoroutineBuilders.launch(scopeOf, null, updater, 3);
        // A negative number stands for a ship known only by its MMSI
        if (imoNumber < 0L) {
            // A negative argument is an MMSI, so -123456789 sets mmsi to 123456789, and both
            // database updates are keyed by the negative number.
            this.mmsi = -imoNumber;
            databaseHelper.updateMmsi(imoNumber, String.valueOf(mmsi));
            databaseHelper.updateFlagId(imoNumber, mmsi);
        }

        if (context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0).getBoolean("internet_chk", true)) {
            Object systemService = context.getSystemService("connectivity");
            ConnectivityManager managerInstance = null;
            if (systemService instanceof ConnectivityManager) {
                managerInstance = (ConnectivityManager) systemService;
            }
            NetworkCapabilities networkCapabilities;
            // Transports 0, 1 and 3 are NetworkCapabilities' cellular, Wi-Fi and ethernet; an
            // active network with none of them counts as offline, as do a missing manager and a
            // missing network.
            if (managerInstance == null
                    || (networkCapabilities = managerInstance.getNetworkCapabilities(managerInstance.getActiveNetwork())) == null
                    || !networkCapabilities.hasTransport(0) && !networkCapabilities.hasTransport(1)
                    && !networkCapabilities.hasTransport(3)) {
                // setValue must run on the main thread, so loadShipData must be called there.
                statusData.setValue(1);
                Log.e("Ship Info", "Network status error. Error code: 1");
                return;
            }
        }

        // Runs only when the check passed or was turned off.
        CoroutineBuilders.launch(scopeOf, null, new ShipDataUpdater(imoNumber, null, databaseHelper, this, context), 3);
    }

    /**
     * The brief's rows read now (buildInfoRows), kept as the latest. The loads run side by side (the database, the
     * server's refresh, the details), so one that read before another may end after it.
     */
    public final SelectionEvent[] readRows(Context context, ShipInfoDatabase databaseHelper, long imoNumber) {
        synchronized (syncLock) {
            // The assignment happens inside the lock, so latestRows always matches the build that
            // finished last.
            return latestRows = buildInfoRows(context, databaseHelper, imoNumber);
        }
    }

    /**
     * Like any LiveData setValue, this must run on the main thread.
     */
    public final void updateRows(SelectionEvent[] rows) {
        // A load shows the latest rows read, so one that ends after a later read puts back no older rows.
        if (latestRows != null) rows = latestRows;
        // A null reaches here only when no read has finished yet and the argument is null, in
        // which case nothing is published.
        if (rows != null) {
            MutableLiveData current = this.items;
            // Arrays.equals compares element by element, so an unchanged list does not notify
            // observers again.
            if (!Arrays.equals((Object[]) current.getValue(), rows)) {
                current.setValue(rows);
            }
        }
    }
}
