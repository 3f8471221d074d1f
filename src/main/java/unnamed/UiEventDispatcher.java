package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.alvatia.shipinfo.ui.jobs.JobsActivity;
import com.alvatia.shipinfo.ui.jobs.JobsFragment;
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
                view.setVisibility(8);
                return unit;
            case 12:
                ScheduleFragment scheduleFragment = (ScheduleFragment) this.target;
                // Only TRUE runs this branch; false leaves the view untouched.
                if (!((Boolean) obj).booleanValue()) {
                    return unit;
                }
                scheduleFragment.hideProgress();
                scheduleFragment.getActionButton().setText(R.string.port_history);
                scheduleFragment.mode = ScheduleMode.MODE_SCHEDULE;
                scheduleFragment.emptyView.setVisibility(8);
                // The list is hidden before the new adapter is set and the view is animated in.
                scheduleFragment.getRecyclerView().setVisibility(8);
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
            case 14:
                VesselSearchFragment vesselSearchFragment = (VesselSearchFragment) this.target;
                if (!((Boolean) obj).booleanValue()) {
                    return unit;
                }
                vesselSearchFragment.runSearch();
                return unit;
            case 16:
                Preference preference = (PreferenceCategory) ((SettingFragment) this.target).findPreference("export_import");
                if (preference != null) {
                    boolean visible = Checks.areEqual((Boolean) obj, Boolean.TRUE);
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
                            ((View) vesselInfoBinding.highlightBar).setVisibility(0);
                        } else {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                    }
                }
                return unit;
            default:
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
