/*
 * Refreshes a ship's registry record for the IMO in an intent, then writes a data file.
 * refreshRegistry parses fetched registry JSON, saves the registry value, runs a RegistrySync when
 * it reports one is needed and broadcasts code 111; onHandleIntent then stores the update time and
 * writes the ship's name and data.
 */
package com.alvatia.shipinfo.services;

import android.content.Intent;

import com.alvatia.shipinfo.ShipStore;
import com.alvatia.shipinfo.RegistrySync;

import org.json.JSONObject;

import unnamed.AppUtils;

public class RegUpdate extends ShipServiceBase {

    private void refreshRegistry(long imo) {
        String reg = "";
        String url1 = "";
        String url2 = "";
        String owner = "";
        ShipStore store = getStore();
        RegistrySync registrySync;
        String source = getRegistryClient().fetchRegistry(String.valueOf(imo));
        try {
            // Keys are read in order, so a parse failure keeps what was read before it; a missing
            // "url2" keeps reg and url1 but leaves url2 and owner empty.
            JSONObject obj = new JSONObject(source);
            reg = obj.getString("reg");
            url1 = obj.getString("url");
            url2 = obj.getString("url2");
            owner = obj.getString("owner");
        } catch (Exception e) {
            // keep the fields read so far
        }
        // An empty reg falls back to the stored value, so a failed fetch does not blank the
        // registry.
        if (reg.isEmpty()) {
            reg = store.getRegistry(imo);
        }
        store.setRegistry(imo, reg);
        // url2 is used only when owner is empty.
        String datasource = owner.isEmpty() ? url2 : owner;
        registrySync = new RegistrySync(this, reg, imo, url1, datasource);
        if (registrySync.isUpdateNeeded(imo)) {
            try {
                registrySync.sync(imo, store);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        sendRegistryResult(111, reg, url1, url2);
    }

    public RegUpdate() {
        super("UpdateRegistry");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without extras no IMO is read and nothing is written.
        if (intent.getExtras() == null)
            return;

        ShipStore store = getStore();
        long imo = intent.getExtras().getLong("IMO");

        refreshRegistry(imo);
        store.setRegistryUpdated(imo, System.currentTimeMillis());
        String fileName = getShipDir(imo) + "/.data.txt";
        String registry = store.getShipName(imo);
        String data = store.getData(imo);

        AppUtils.writeStringToFile(String.join("\n", new String[]{
                "NAME!" + registry,
                "DATA!" + data,
        }), fileName);
    }
}
