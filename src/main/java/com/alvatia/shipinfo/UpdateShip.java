/*
 * An IntentService that takes one vessel number per intent, gathers its picture, names,
 * identifiers, details and member positions through several lookup helpers, saves them in a
 * ShipStore, and reports each step with an integer broadcast. onHandleIntent fixes the order:
 * picture first, then the refresh steps, then the page import with a name-based fallback, and last
 * a summary file. The store is opened in onCreate and closed in onDestroy, so each helper runs
 * while it is open. The field fallbackImo is shared: it starts as the negated input, may be
 * replaced by resolveImo, and is read by fetchPicture and syncMembers.
 */
package com.alvatia.shipinfo;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alvatia.shipinfo.e.DetailsFetcher;
import com.alvatia.shipinfo.e.IdentifierLookup;
import com.alvatia.shipinfo.e.ImoLookup;
import com.alvatia.shipinfo.e.ImoResolver;
import com.alvatia.shipinfo.e.NameCache;
import com.alvatia.shipinfo.e.NameFetcher;
import com.alvatia.shipinfo.e.PhotoFinder;
import com.alvatia.shipinfo.e.PhotoSource;
import com.alvatia.shipinfo.e.VesselSearcher;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ImageStore;

public class UpdateShip extends IntentService {

    private ShipStore store;
    /**
     * IntentService handles its intents one at a time on a single worker thread, so this
     * per-intent value is never written by two intents at once.
     */
    private long fallbackImo = 0;

    public UpdateShip() {
        super("UpdateShip");
    }

    /**
     * The codes sent are 10 for a saved picture, 15 for no picture, 40 for a saved vessel, 50 for
     * identifiers or details, 80 for names or members, 111 for the data import and 200 at the end
     * of a refresh.
     */
    private void broadcastResult(int resultValue) {
        Intent intent = new Intent("com.galasoft.shipinfo");
        intent.putExtra("result", resultValue);
        sendBroadcast(intent);
    }

    private void fetchPicture(long imo, String shipName) {
        String saveLocation = getShipDir(imo) + "/title_pic.jpg";
        Bitmap photo = null;

        File file = new File(saveLocation);
        // A zero-length file is treated as absent, so an earlier save that wrote nothing is tried
        // again.
        if (file.exists() && file.length() == 0) {
            file.delete();
        }

        // A non-empty saved picture skips every lookup below, and no broadcast is sent.
        if (!file.exists()) {
            String pictureUrl = store.getPictureUrl(imo);
            if (!pictureUrl.equals("")) {
                photo = new ImageStore().load(Integer.MIN_VALUE, this, pictureUrl);
            }

            // Each source below is tried only while the previous one gave an empty URL: name
            // cache, then photo finder, then photo source.
            if (photo == null) {
                NameCache nameCache = new NameCache(this);
                String photoUrl = nameCache.getName(String.valueOf(imo));

                if (photoUrl.equals("")) {
                    PhotoFinder photoFinder = new PhotoFinder(this);
                    if (imo > 0) {
                        photoUrl = photoFinder.findPhoto(shipName, String.valueOf(imo));
                    } else {
                        // Here fallbackImo still holds the negated input because resolveImo has
                        // not run yet, so an input of -5 searches with "5".
                        photoUrl = photoFinder.findPhotoFallback(shipName, String.valueOf(fallbackImo));
                    }
                }

                if (photoUrl.equals("")) {
                    PhotoSource photoSource = new PhotoSource(this);
                    photoUrl = photoSource.fetchPhotoUrl(this, imo);
                }

                if (!photoUrl.equals("")) {
                    // The URL is stored before the load, so it is kept even if this load fails and
                    // becomes the first source on the next run.
                    store.storePicturePath(photoUrl, String.valueOf(imo));
                    photo = new ImageStore().load(Integer.MIN_VALUE, this, photoUrl);
                }
            }

            // If the photo loads but the save fails, no broadcast is sent at all.
            if (photo != null) {
                if (new ImageStore().save(photo, saveLocation)) {
                    broadcastResult(10);
                }
            } else {
                broadcastResult(15);
            }
        }
    }

    /**
     * Returns true only when a source URL is stored, the importer accepts it and importData
     * returns true without throwing; any other outcome sends the caller to the name-based
     * fallback.
     */
    private boolean downloadShipData(long imo) {
        boolean success = false;
        String pageUrl = store.getSource(imo);

        if (!pageUrl.isEmpty()) {
            ShipDataImporter importer = new ShipDataImporter(this, pageUrl, imo);

            if (importer.canImport(imo)) {
                try {
                    success = importer.importData(imo, store);
                    if (success) {
                        broadcastResult(111);
                    }
                } catch (Exception e) {
                    success = false;
                }
            }
        }

        return success;
    }

    private String lookupName(long imo) {
        VesselSearcher searcher = new VesselSearcher(this);
        List<VesselRecord> vessels = searcher.searchVessels(String.valueOf(imo));
        String name = "";

        // Only the first search result is used; if there is none, or saving it throws, the empty
        // name is returned and later passed to resolveImo.
        if (vessels.size() > 0) {
            int result = -1;
            try {
                result = store.saveVessel(vessels.get(0), true);
                name = vessels.get(0).getName();
            } catch (Exception e) {
                result = -1;
            }
            if (result != -1) {
                broadcastResult(40);
            }
        }

        return name;
    }

    /**
     * For an input of zero or below nothing happens, and fallbackImo keeps the negated input set
     * in onHandleIntent.
     */
    private void resolveImo(long imo, String shipName) {
        if (imo > 0) {
            String hash = store.getHash(imo);
            ImoResolver resolver = new ImoResolver(this);
            fallbackImo = resolver.resolve(imo, shipName, hash);

            // ImoLookup is consulted only when the resolver returns 0, and any nonzero result is
            // written to the store.
            if (fallbackImo == 0) {
                ImoLookup lookup = new ImoLookup(this);
                fallbackImo = lookup.findImo(String.valueOf(imo));
            }

            if (fallbackImo != 0) {
                store.setImo(imo, String.valueOf(fallbackImo));
            }
        }
    }

    private void storeIdentifiers(long imo) {
        // Unlike the other guards, this one also accepts zero.
        if (imo >= 0) {
            IdentifierLookup lookup = new IdentifierLookup(this);
            String[] identifiers = lookup.lookupIdentifiers(String.valueOf(imo));
            long result = -1;
            try {
                result = store.saveIdentifiers(identifiers);
            } catch (Exception e) {
                result = -1;
            }
            if (result != -1) {
                broadcastResult(50);
            }
        }
    }

    private void storeDetails(long imo) {
        if (imo >= 0) {
            DetailsFetcher fetcher = new DetailsFetcher(this);
            HashMap<String, String> details = fetcher.fetchDetails(imo);
            long result = -1;
            try {
                result = store.saveDetails(details);
            } catch (Exception e) {
                result = -1;
            }

            // The name is taken from the fetched details even when saveDetails threw.
            String detailName = fetcher.extractDetail(details.get(DetailsFetcher.KEY));
            if (!detailName.isEmpty()) {
                store.setShipName(imo, detailName);
            }
            if (result != -1) {
                broadcastResult(50);
            }
        }
    }

    private String getShipDir(long imo) {
        return AppUtils.getScheduleDirectory(this, imo);
    }

    private boolean syncMembers(long imo) {
        boolean anyUpdated = false;
        ImoResolver resolver = new ImoResolver(this);

        // This runs when resolveImo found a value or when the input was negative; for an input of
        // -5 the name is looked up with "5", but the members are looked up with "-5".
        if (fallbackImo > 0) {
            String name = resolver.getShipName(String.valueOf(fallbackImo));
            if (!name.isEmpty() && store.setNameIfChanged(imo, name)) {
                broadcastResult(80);
                anyUpdated = true;
            }

            boolean needsMembers = !store.hasMembers(imo);
            if (needsMembers) {
                String json = resolver.getMembersJson(String.valueOf(imo));
                PositionRecord[] members = PositionRecord.parse(json);

                for (PositionRecord member : members) {
                    // Positions are fetched only for members not already stored, yet the whole
                    // list is then saved for this vessel.
                    if (!store.hasMember(member.getId())) {
                        member.setData(resolver.getPosition(member.getId()));
                        store.saveMember(member);
                    }
                }

                if (store.saveMembers(imo, members)) {
                    broadcastResult(80);
                    anyUpdated = true;
                }
            }
        }

        return anyUpdated;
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

    @Override
    protected void onHandleIntent(Intent intent) {
        long imo = intent.getExtras().getLong("IMO");
        String shipName = intent.getExtras().getString("SHIP_NAME");
        // The value is reset on every intent, so one from an earlier intent never carries over;
        // for a positive input it starts negative, which keeps syncMembers idle unless resolveImo
        // replaces it.
        fallbackImo = -imo;

        fetchPicture(imo, shipName);

        // The two bounds give three bands: 9000000 gets the name lookup and the later steps,
        // 50000000 gets only the later steps, and 0 or 200000000 gets neither.
        boolean isNamedShip = imo > 0 && imo < 12000000L;
        boolean isNamedShip7 = imo > 0 && imo < 120000000L;

        boolean freshData = store.needsUpdate(imo, System.currentTimeMillis());

        if (freshData) {
            String resolvedName = shipName;
            if (isNamedShip) {
                resolvedName = lookupName(imo);
            }
            if (isNamedShip7) {
                resolveImo(imo, resolvedName);
                storeIdentifiers(imo);
                storeDetails(imo);
            }
            syncMembers(imo);
            broadcastResult(200);
            // The time is recorded only after every refresh step has run and the 200 broadcast has
            // been sent.
            store.markUpdated(imo, System.currentTimeMillis());
        } else {
            String updateStatus = store.getUpdateStatus(imo);
            // When no refresh is due, the number is resolved again only if the stored status is
            // "0" or empty.
            if (updateStatus.equals("0") || updateStatus.isEmpty()) {
                resolveImo(imo, shipName);
                broadcastResult(80);
            }
        }

        // The import runs after either branch above.
        boolean shipDownloaded = downloadShipData(imo);

        if (!shipDownloaded) {
            NameFetcher fetcher = new NameFetcher(this);
            String fetchedName = fetcher.fetchName(imo, shipName);
            String hash = store.getEntry(imo, 0);
            // Without a stored entry at index 0 nothing is imported, but 111 is still broadcast.
            if (!hash.isEmpty()) {
                ShipDataImporter.importWithNames(store, imo, fetchedName, hash, 0);
            }
            broadcastResult(111);
        }

        // Writes two lines, prefixed "NAME!" and "DATA!", into the vessel's directory on every
        // intent, overwriting the values from the previous run.
        String saveLocation = getShipDir(imo) + "/.data.txt";
        String shipDbName = store.getShipName(imo);
        String shipData = store.getData(imo);
        AppUtils.writeStringToFile(String.join("\n", new String[]{"NAME!" + shipDbName, "DATA!" + shipData}), saveLocation);
    }
}
