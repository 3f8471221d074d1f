/*
 * Handles a pick in the jobs filter menu. It closes the menu, shows progress, and then either
 * opens the chosen filter page in frag_place or resets every filter and reloads the vacancies.
 * Menu positions after the first two shift with which optional entries are present, so the index
 * is matched by counting.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.jobs.FilterDialog;
import com.alvatia.shipinfo.ui.jobs.crewing.CrewingFragment;
import com.alvatia.shipinfo.ui.jobs.nats.NatFragment;
import com.alvatia.shipinfo.ui.jobs.ranks.RankTabFragment;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsFragment;
import com.alvatia.shipinfo.ui.jobs.vt.VesselTypeFragment;

/**
 * The jobs filter menu's items (kind 1), in FilterDialog's order: ranks, vessel types, crewing
 * companies and nationalities when offered, then reset. A page replaces the list in frag_place on
 * the back stack; reset sets all four filters to "any" and reloads the list.
 */
public final class ItemClickAction implements DialogInterface.OnClickListener {
    public final FilterDialog dialog;
    public final byte kind;

    public ItemClickAction(FilterDialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        JobsActivity activity = (JobsActivity) dialog.requireActivity();
        // next is the position of the next optional entry, and it moves past crewing only when
        // that entry is offered. With compFilter 0 and natFilter 3, position 2 is nationalities
        // and 3 is reset; with both above 0, crewing is 2, nationalities 3 and reset 4.
        int next = 2;
        Fragment page = which == 0 ? new RankTabFragment() : which == 1 ? new VesselTypeFragment() : null;
        // next++ runs only when the first two tests pass, so an absent crewing entry does not move
        // the count.
        if (page == null && dialog.compFilter > 0 && which == next++) page = new CrewingFragment();
        if (page == null && dialog.natFilter > 0 && which == next) page = new NatFragment();
        activity.showProgress();
        if (page != null) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frag_place, page, null)
                    .addToBackStack(null).commit();
            return;
        }
        ItemClickHandler.applyFilter(activity, "RANK", -1, activity.getString(R.string.any2));
        ItemClickHandler.applyFilter(activity, "VT", -1, activity.getString(R.string.any2));
        ItemClickHandler.applyFilter(activity, "CR", -1, activity.getString(R.string.any1));
        ItemClickHandler.applyFilter(activity, "NAT", "", activity.getString(R.string.any1));
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.frag_place);
        if (current instanceof JobsFragment) {
            new JobsFragmentTask((JobsFragment) current, 0).run();
        } else {
            activity.popAllFragments();
        }
    }
}
