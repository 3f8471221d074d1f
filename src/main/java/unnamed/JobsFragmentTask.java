package unnamed;

import androidx.lifecycle.ViewModelKt;

import com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity;
import com.alvatia.shipinfo.ui.jobs.vacancies.JobsFragment;

import java.util.ArrayList;

/**
 * The vacancy list's posted steps: kind 0 loads the vacancies for the screen's four filters (rank,
 * vessel type, crewing company, nationality); kind 1's body is not in the first commit and does
 * nothing.
 */
public final class JobsFragmentTask implements Runnable {
    public final JobsFragment fragment;
    public final int kind;

    public JobsFragmentTask(JobsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && fragment.getActivity() instanceof JobsActivity) {
            JobsActivity activity = (JobsActivity) fragment.getActivity();
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(fragment.viewModel), null,
                    new ScheduleBatchWriter(activity.rankId, activity.vesselTypeId, new ArrayList(), fragment.viewModel,
                            activity.crewId, activity.nationality), 3);
        }
    }
}
