package com.alvatia.shipinfo.services;

import android.app.IntentService;
import android.content.Intent;

import com.alvatia.shipinfo.ShipStore;
import com.alvatia.shipinfo.data.ShipDataFetcher;

import unnamed.AppUtils;

/**
 * The base of the services that refresh one vessel (each started with its IMO): the store they write, the
 * server's answers, the vessel's folder, and the result broadcast as UpdateShip sends it ("result").
 */
public abstract class ShipServiceBase extends IntentService {
    public static final String ACTION = "com.galasoft.shipinfo";

    private ShipStore store;

    protected ShipServiceBase(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        store = new ShipStore(this);
        store.open();
    }

    @Override
    public void onDestroy() {
        store.close();
        super.onDestroy();
    }

    protected ShipStore getStore() {
        return store;
    }

    protected ShipDataFetcher getFetcher() {
        return new ShipDataFetcher(this);
    }

    protected ShipDataFetcher getRegistryClient() {
        return getFetcher();
    }

    protected String getShipDir(long imo) {
        return AppUtils.getScheduleDirectory(this, imo);
    }

    protected void sendResult(int result) {
        sendBroadcast(new Intent(ACTION).putExtra("result", result));
    }

    /** The result with the registry's fields (reg, url, url2). */
    protected void sendRegistryResult(int result, String reg, String url, String url2) {
        sendBroadcast(new Intent(ACTION).putExtra("result", result).putExtra("reg", reg).putExtra("url", url).putExtra("url2", url2));
    }
}
