/*
 * Fetches and stores ship data for an intent's IMO when the store reports an update is due, then
 * broadcasts code 201. Valid IMOs use fetchShipData and may refresh the last-update timestamp
 * based on the age of TS_MMSI; other IMOs use fetchFallbackData. lastUpdate is shared between
 * onHandleIntent and refreshTimestamp.
 */
package com.alvatia.shipinfo.services;

import android.content.Intent;
import android.util.Log;

import com.alvatia.shipinfo.data.ShipDataFetcher;
import com.alvatia.shipinfo.ShipStore;

import org.json.JSONObject;

public class UpdateShipData extends ShipServiceBase {

    private long lastUpdate = 0;

    public UpdateShipData() {
        super("UpdateShipData");
    }

    private boolean isValidImo(long imo) {
        // Accepts 1 through 10,989,999; zero, negatives and larger values take the fallback
        // branch.
        return imo > 0 && imo < 10_990_000L;
    }

    private void refreshTimestamp(long imo) {
        ShipStore store = getStore();
        ShipDataFetcher fetcher = new ShipDataFetcher(this);
        this.lastUpdate = fetcher.fetchLastUpdate(imo);
        // Only a positive timestamp is stored and announced with code 20.
        if (this.lastUpdate > 0) {
            store.setLastUpdateText(imo, String.valueOf(lastUpdate));
            store.setLastUpdate(imo, lastUpdate);
            sendResult(20);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.getExtras() == null)
            return;

        ShipStore store = getStore();
        ShipDataFetcher fetcher = getFetcher();
        long imo = intent.getExtras().getLong("IMO");

        // In the valid branch imo is positive, so lastUpdate is negative at the check below; the
        // fallback branch passes it to fetchFallbackData.
        this.lastUpdate = -imo;
        if (store.needsUpdate(imo, System.currentTimeMillis())) {
            if(this.isValidImo(imo)) {
                String value = fetcher.fetchShipData(imo);
                store.saveShipData(imo, value);
                boolean shouldUpdate = true;
                try {
                    JSONObject obj = new JSONObject(value);
                    long last = obj.getInt("TS_MMSI");
                    // one week in seconds: 7 * 24 * 60 * 60
                    long weekOff = 604_800L;
                    long now = System.currentTimeMillis() / 1_000L;
                    // Stale means older than a week: with now 1,000,000 and last 300,000, 300,000
                    // < 395,200, so shouldUpdate is true. A parse failure leaves it true.
                    shouldUpdate = !(last >= now - weekOff);
                } catch (Exception e) {
                    Log.e("SHIP-INFO", "Error parse json: " + e.getMessage());
                }
                if (shouldUpdate || this.lastUpdate < 0) {
                    this.refreshTimestamp(imo);
                }
            } else {
                String jsonValue = fetcher.fetchFallbackData(this.lastUpdate);
                store.saveShipData(imo, jsonValue);
            }
            sendResult(201);
        }
    }
}
