package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.companies.CompanyFleetFragment;
import com.alvatia.shipinfo.ui.companies.CompanyInfoActivity;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsFragment;
import com.alvatia.shipinfo.ui.nearme.NearMeFragment;
import com.alvatia.shipinfo.ui.schedule.ScheduleFragment;
import com.alvatia.shipinfo.ui.settings.SettingFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One callback type serves many UI events. kind picks the branch, and each branch casts target and
 * the argument to its own types, so a mismatched kind, target or argument throws
 * ClassCastException.
 */
public final class UiEventDispatcher implements Function1, Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object obj) {
        // Most branches return this unit value; kind 5 returns null instead.
        Unit unit = Unit.INSTANCE;
        VesselInfoActivity vesselInfoActivity = null;
        switch (this.kind) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 0:
                // The collection's own reference prints as a fixed label, so a collection that
                // contains itself does not recurse forever in toString.
                return obj == ((BaseCollection) this.target) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                WebLinkFragment webLinkFragment = (WebLinkFragment) this.target;
                // Only an argument equal to TRUE confirms; false returns without acting.
                if (!Checks.areEqual((Boolean) obj, Boolean.TRUE)) {
                    return unit;
                }
                webLinkFragment.onConfirmed();
                return unit;
*/
            case 2:
                CompanyFleetFragment companyFleetFragment = (CompanyFleetFragment) this.target;
                Bitmap bitmap = (Bitmap) obj;
                FragmentActivity companyHost = companyFleetFragment.getActivity();
                // Another host activity or a null bitmap leaves the banner unchanged; a host whose
                // banner is unset throws.
                CompanyInfoActivity companyInfoActivity = companyHost instanceof CompanyInfoActivity ? (CompanyInfoActivity) companyHost : null;
                if (companyInfoActivity != null && bitmap != null) {
                    ImageView imageView = companyInfoActivity.shipImage;
                    if (imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        Checks.throwUninitialized("shipImage");
                        throw null;
                    }
                }
                return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 3:
                PortListFragment portListFragment = (PortListFragment) this.target;
                // A null array throws NullPointerException before the adapter is built.
                FragmentRef portAdapter = new FragmentRef(Objects.requireNonNull((ListItemModel[]) obj), new ShipFilterHolder(7, portListFragment));
                portListFragment.getPortList().setAdapter(portAdapter);
                return unit;
            case 4:
                return new EntryHandle((EntrySource) this.target, (EntryKey) obj);
            case 5:
                DailyCounter dailyCounter = (DailyCounter) this.target;
                PrefsEditor editor = (PrefsEditor) obj;
                PrefKey countKey = DailyCounter.COUNT_KEY;
                // Prunes day-stamped sets: a set holding today's key is cut down to just that key,
                // any other set-valued entry is removed, and non-set entries stay. Example: three
                // set entries, two containing today, leave two entries of {today} and COUNT_KEY =
                // 2.
                Map entries = editor.asMap();
                long count = 0;
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        PrefKey key = (PrefKey) entry.getKey();
                        Set set = (Set) entry.getValue();
                        String today = dailyCounter.formatDay(System.currentTimeMillis());
                        if (set.contains(today)) {
                            // Keep only today's value for this key.
                            HashSet todaySet = new HashSet<>(1);
                            Object element = Objects.requireNonNull(today);
                            if (!todaySet.add(element)) {
                                Errors.illegalArgument("duplicate element: ", element);
                                return null;
                            }
                            editor.put(key, Collections.unmodifiableSet(todaySet));
                            count++;
                        } else {
                            // Throws NullPointerException on a null key before removing.
                            key.getClass();
                            editor.ensureMutable();
                            editor.entries.remove(key);
                        }
                    }
                }
                // With no entry holding today, the count key is removed instead of storing zero.
                if (count == 0) {
                    countKey.getClass();
                    editor.ensureMutable();
                    editor.entries.remove(countKey);
                    return null;
                }
                editor.put(countKey, Long.valueOf(count));
                return null;
*/
            case 6:
                JobsFragment jobsFragment = (JobsFragment) this.target;
                ContentAdapter jobsAdapter = new ContentAdapter(Objects.requireNonNull((JobResponse[]) obj));
                RecyclerView jobsList = jobsFragment.list;
                if (jobsList == null) {
                    Checks.throwUninitialized("list");
                    throw null;
                }
                jobsList.setAdapter(jobsAdapter);
                // The host must be a JobsActivity. The progress bar is hidden (8 is View.GONE)
                // only after the list has its adapter.
                View view = ((JobsActivity) jobsFragment.requireActivity()).progressBar;
                if (view == null) {
                    Checks.throwUninitialized("progressBar");
                    throw null;
                }
                view.setVisibility(View.GONE);
                return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 7:
                return ((IndexedSource) this.target).itemAt((Integer) obj);
            case 8:
                ((PendingRequest) this.target).complete(null);
                return unit;
*/
            case 9:
                NearMeFragment nearMeFragment = (NearMeFragment) this.target;
                LocationUpdate update = (LocationUpdate) obj;
                long time = update.time;
                Location location = update.location;
                // Recenter at most every 3 minutes and only after a noticeable move.
                if (time - nearMeFragment.lastUpdateTime > 180000) {
                    Location location2 = nearMeFragment.lastLocation;
                    // Either location being null passes this test. Distance is the larger of the
                    // latitude and longitude differences in degrees: a move of 0.02 and 0.01 gives
                    // 0.02 and is skipped. lastUpdateTime is then kept, so the next update is
                    // still compared with the old fix.
                    if (location2 == null || location == null || Math.max(Math.abs(location2.getLatitude() - location.getLatitude()), Math.abs(location2.getLongitude() - location.getLongitude())) > 0.03d) {
                        // A null location is still recorded, so the next fix passes the distance
                        // test; only non-null locations move the camera.
                        nearMeFragment.lastLocation = location;
                        nearMeFragment.lastUpdateTime = update.time;
                        if (location != null) {
                            nearMeFragment.cameraMoved = true;
                            nearMeFragment.moveCameraTo(location, 10.0f);
                        }
                    }
                }
                return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 10:
                ResendTimerFragment resendTimerFragment = (ResendTimerFragment) this.target;
                FragmentRef shipAdapter = new FragmentRef(Objects.requireNonNull((ShipItem[]) obj), new QueryBuilder(14, resendTimerFragment));
                RecyclerView recyclerView = resendTimerFragment.list;
                if (recyclerView == null) {
                    Checks.throwUninitialized("list");
                    throw null;
                }
                recyclerView.setAdapter(shipAdapter);
                return unit;
            case 11:
                JobsHost jobsHost = (JobsHost) this.target;
                HistoryEntry[] historyEntries = (HistoryEntry[]) obj;
                View view2 = ((JobsActivity) jobsHost.requireHostActivity()).progressBar;
                if (view2 == null) {
                    Checks.throwUninitialized("progressBar");
                    throw null;
                }
                view2.setVisibility(8);
                // Replaces the items of the existing adapter rather than setting a new one.
                FragmentRef fragmentRef = jobsHost.adapter;
                if (fragmentRef == null) {
                    Checks.throwUninitialized("adapter");
                    throw null;
                }
                fragmentRef.items = historyEntries;
                fragmentRef.d();
                return unit;
*/
            case 12:
                ScheduleFragment scheduleFragment = (ScheduleFragment) this.target;
                // Only TRUE runs this branch; false leaves the view untouched.
                if (!((Boolean) obj).booleanValue()) {
                    return unit;
                }
                scheduleFragment.hideProgress();
                scheduleFragment.getActionButton().setText(R.string.port_history);
                scheduleFragment.mode = ScheduleMode.MODE_SCHEDULE;
                scheduleFragment.emptyView.setVisibility(View.GONE);
                // The list is hidden before the new adapter is set and the view is animated in.
                scheduleFragment.getRecyclerView().setVisibility(View.GONE);
                JobsHolder scheduleOptions = scheduleFragment.lazyHelper;
                ScheduleViewModel scheduleViewModel = (ScheduleViewModel) scheduleFragment.getViewModel();
                VoyageListAdapter voyageListAdapter = new VoyageListAdapter((VoyageInfo) scheduleViewModel.portsLive.getValue(), (ScheduleEntry[]) scheduleViewModel.schedulesLive.getValue(), scheduleOptions, false);
                scheduleFragment.getRecyclerView().setAdapter(voyageListAdapter);
                // The no-schedule snack shows only when a() reports zero and the host can show
                // snacks.
                if (voyageListAdapter.getItemCount() == 0) {
                    FragmentActivity snackHost = scheduleFragment.getActivity();
                    SnackbarHost snackbarHost = snackHost instanceof SnackbarHost ? (SnackbarHost) snackHost : null;
                    if (snackbarHost != null) {
                        snackbarHost.showSnackbar(R.string.no_schedule, SnackType.SNACK_TYPE_ERROR);
                    }
                }
                scheduleFragment.animateOutAndShow(null);
                FragmentActivity vesselHost = scheduleFragment.getActivity();
                if (vesselHost instanceof VesselInfoActivity) {
                    vesselInfoActivity = (VesselInfoActivity) vesselHost;
                }
                if (vesselInfoActivity != null) {
                    // Set only when hosted by VesselInfoActivity.
                    vesselInfoActivity.isPaused = true;
                }
                return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 13:
                VesselFragment vesselFragment = (VesselFragment) this.target;
                ShipItem shipItem = (ShipItem) obj;
                vesselFragment.cameraMoved = true;
                double latitude = shipItem.latitude;
                double longitude = shipItem.longitude;
                Location location3 = new Location("gps");
                location3.setLatitude(latitude);
                location3.setLongitude(longitude);
                // Zoom 13 is closer than the 10 used for location updates.
                vesselFragment.moveCameraTo(location3, 13.0f);
                return unit;
*/
            case 14:
                VesselSearchFragment vesselSearchFragment = (VesselSearchFragment) this.target;
                if (!((Boolean) obj).booleanValue()) {
                    return unit;
                }
                vesselSearchFragment.runSearch();
                return unit;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 15:
                ScheduleFragmentPresenter scheduleFragmentPresenter = (ScheduleFragmentPresenter) this.target;
                SelectionEvent[] selectionEventArr = (SelectionEvent[]) obj;
                scheduleFragmentPresenter.hideProgress();
                scheduleFragmentPresenter.hideEmptyView();
                View listView = scheduleFragmentPresenter.getList();
                // Starts fully transparent and fades in over 500 ms.
                listView.setAlpha(0.0f);
                listView.setVisibility(0);
                listView.animate().alpha(1.0f).setDuration(500L).setListener(null);
                scheduleFragmentPresenter.getList().setVisibility(0);
                FragmentRef fragmentRef2 = new FragmentRef(ScheduleFragmentPresenter.buildRows(ByteFormatter.toList(Objects.requireNonNull(selectionEventArr))));
                fragmentRef2.listener = new PresenterHost(scheduleFragmentPresenter);
                // Restore the scroll position after swapping the adapter.
                int firstVisible = ((LinearLayoutManager) scheduleFragmentPresenter.getList().getLayoutManager()).N0();
                scheduleFragmentPresenter.getList().setAdapter(fragmentRef2);
                scheduleFragmentPresenter.getList().i0(firstVisible);
                // hideEmptyView ran earlier, so the empty view comes back only for an empty
                // result.
                if (selectionEventArr.length == 0) {
                    scheduleFragmentPresenter.showEmptyView();
                }
*/
            case 16:
                Preference preference = (PreferenceCategory) ((SettingFragment) this.target).findPreference("export_import");
                if (preference != null) {
                    boolean visible = Checks.areEqual((Boolean) obj, Boolean.TRUE);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    // The field is written and a sync posted only when the value changes.
                    if (preference.M != visible) {
                        preference.M = visible;
                        PreferenceListAdapter listAdapter = preference.W;
                        if (listAdapter != null) {
                            Handler handler = listAdapter.handler;
                            TaskRunnable syncRunnable = listAdapter.syncRunnable;
                            // Removing before posting keeps at most one pending sync runnable, so
                            // quick repeated changes run it once.
                            handler.removeCallbacks(syncRunnable);
                            handler.post(syncRunnable);
                        }
                    }
*/
                    // The preference list is synced only when the value changes.
                    preference.setVisible(visible);
                }
                return unit;
            case 17:
                VesselInfoActivity vesselInfoActivity2 = (VesselInfoActivity) this.target;
                Bitmap bitmap2 = (Bitmap) obj;
                ImageView imageView2 = vesselInfoActivity2.shipImage;
                if (imageView2 == null) {
                    Checks.throwUninitialized("shipImage");
                    throw null;
                }
                // A null bitmap still clears the photo; the brightness check below is then
                // skipped.
                imageView2.setImageBitmap(bitmap2);
                AppConfig appConfig = AppConfig.getInstance();
                appConfig.getClass();
                String trackingHost = appConfig.getString("TwinnyTracking");
                appConfig.getString("VpsServerV4");
                if (bitmap2 != null) {
                    // Average the top fifth of the photo; a bright strip gets the overlay.
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), (int) (bitmap2.getHeight() * 0.2));
                    createBitmap.getClass();
                    // height holds the strip's pixel count: a 400 × 300 photo gives a 400 × 60
                    // strip, 24000 pixels. Bitmap.createBitmap rejects a zero height, so a photo
                    // under 5 pixels tall throws.
                    int height = createBitmap.getHeight() * createBitmap.getWidth();
                    int width = createBitmap.getWidth();
                    int red = 0;
                    int green = 0;
                    int blue = 0;
                    for (int x = 0; x < width; x++) {
                        int height2 = createBitmap.getHeight();
                        for (int y = 0; y < height2; y++) {
                            int pixel = createBitmap.getPixel(x, y);
                            red += Color.red(pixel);
                            green += Color.green(pixel);
                            blue += Color.blue(pixel);
                        }
                    }
                    int rgb = Color.rgb(red / height, green / height, blue / height);
                    // Rec. 601 luma of the average colour, scaled to 0–1. An average of (230, 230,
                    // 230) gives about 0.90, above 0.8, so the overlay is shown.
                    if ((((((double) Color.red(rgb)) * 0.299d) + (((double) Color.green(rgb)) * 0.587d)) + (((double) Color.blue(rgb)) * 0.114d)) / 255.0d > 0.8d) {
                        vesselInfoActivity2.isBottomNavEnabled = true;
                        VesselInfoBinding vesselInfoBinding = vesselInfoActivity2.binding;
                        if (vesselInfoBinding != null) {
                            vesselInfoBinding.highlightBar.setVisibility(View.VISIBLE);
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                }
                return unit;
            default:
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                // Same flow as kind 11, but with filter options: the host must be a JobsActivity,
                // the progress bar is hidden and the items are replaced on the existing adapter.
                ShipFilterHost shipFilterHost = (ShipFilterHost) this.target;
                FilterOption[] filterOptions = (FilterOption[]) obj;
                View view3 = ((JobsActivity) shipFilterHost.requireHostActivity()).progressBar;
                if (view3 == null) {
                    Checks.throwUninitialized("progressBar");
                    throw null;
                }
                view3.setVisibility(8);
                FragmentRef fragmentRef3 = shipFilterHost.adapter;
                if (fragmentRef3 == null) {
                    Checks.throwUninitialized("adapter");
                    throw null;
                }
                fragmentRef3.items = filterOptions;
                fragmentRef3.d();
*/
                return unit;
        }
    }

    /**
     * i must be a kind handled in dispatch; any value not listed there falls to the default
     * branch.
     */
    public UiEventDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
