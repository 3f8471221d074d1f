package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import com.alvatia.shipinfo.ui.jobs.JobsActivity;
import com.alvatia.shipinfo.ui.jobs.JobsFragment;
*/
import com.alvatia.shipinfo.ui.news.NewsFragment;
import com.alvatia.shipinfo.ui.news.NewsSenderDialog;
import com.alvatia.shipinfo.ui.news.SelectRssNewsSources;
import com.alvatia.shipinfo.ui.reviews.UserReviewFragment;
import com.alvatia.shipinfo.ui.user_dialogs.ReviewRulesDialog;

import java.util.ArrayList;
import java.util.Arrays;


/**
 * One listener serves several dialogs. The kind value picks the branch and fixes the type that
 * target is cast to, so a mismatched pair fails with ClassCastException on the first click.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment target;

    public DialogClickHandler(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Fragment fragment = this.target;
        switch (i2) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            // kind 1: i is the chosen item. Item 0 opens JobsHost, item 1 opens ShipFilterHost,
            // and any other index resets both filters instead of navigating.
            case 1: {
                Fragment filterDialog = (JobsActivity.FilterDialogFragment) fragment;
                dialogInterface.getClass();
                dialogInterface.dismiss();
                Fragment page;
                if (i != 0) {
                    if (i != 1) {
                        page = null;
                    } else {
                        page = new ShipFilterHost();
                    }
                } else {
                    page = new JobsHost();
                }
                // Hosts other than JobsActivity are tolerated, and the progress call is then
                // skipped.
                FragmentActivity fragmentActivity = filterDialog.requireActivity();
                JobsActivity jobsActivity;
                if (fragmentActivity instanceof JobsActivity) {
                    jobsActivity = (JobsActivity) fragmentActivity;
                } else {
                    jobsActivity = null;
                }
                if (jobsActivity != null) {
                    jobsActivity.showProgress();
                }
                if (page != null) {
                    FragmentManager fragmentManager = filterDialog.requireActivity().getSupportFragmentManager();
                    fragmentManager.getClass();
                    // The page replaces the content of frag_place on the back stack, so Back
                    // returns to the previous page. commitInternal(false) behaves like commit()
                    // and throws if the activity state is already saved.
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.replace(R.id.frag_place, page, null);
                    transaction.addToBackStack(null);
                    transaction.commitInternal(false);
                } else {
                    // No page chosen: reset the filters and reload the job list
                    FragmentActivity fragmentActivity2 = filterDialog.requireActivity();
                    JobsActivity jobsActivity2;
                    if (fragmentActivity2 instanceof JobsActivity) {
                        jobsActivity2 = (JobsActivity) fragmentActivity2;
                    } else {
                        jobsActivity2 = null;
                    }
                    if (jobsActivity2 != null) {
                        jobsActivity2.showProgress();
                        // -1 stores "any" for both RANK and VT, together with their display names,
                        // in a single apply.
                        jobsActivity2.getSharedPreferences(PrefsNameProvider.getPrefsName(jobsActivity2), 0).edit().putInt("RANK", -1)
                                .putString("RANK_NAME", jobsActivity2.getString(R.string.any1)).putInt("VT", -1)
                                .putString("VT_NAME", jobsActivity2.getString(R.string.any2)).apply();
                        TextView rankSel = jobsActivity2.rankSel;
                        if (rankSel == null) {
                            Checks.throwUninitialized("rankSel");
                            throw null;
                        }
                        String rankFormat = jobsActivity2.getString(R.string.filter1);
                        rankFormat.getClass();
                        rankSel.setText(String.format(rankFormat,
                                Arrays.copyOf(new Object[]{jobsActivity2.getString(R.string.any1)}, 1)));
                        TextView shipSel = jobsActivity2.shipSel;
                        if (shipSel == null) {
                            Checks.throwUninitialized("shipSel");
                            throw null;
                        }
                        String shipFormat = jobsActivity2.getString(R.string.filter2);
                        shipFormat.getClass();
                        shipSel.setText(String.format(shipFormat,
                                Arrays.copyOf(new Object[]{jobsActivity2.getString(R.string.any1)}, 1)));
                        // The in-memory filters must be reset before they are read below.
                        // Otherwise the reload would still use the old rank and ship type.
                        jobsActivity2.rankFilter = -1;
                        jobsActivity2.shipTypeFilter = -1;
                    }
                    FragmentActivity fragmentActivity3 = filterDialog.requireActivity();
                    FragmentActivity jobsHostActivity;
                    if (fragmentActivity3 instanceof JobsActivity) {
                        jobsHostActivity = (JobsActivity) fragmentActivity3;
                    } else {
                        jobsHostActivity = null;
                    }
                    if (jobsHostActivity != null) {
                        // The list reloads only when JobsFragment is the current content of
                        // frag_place. Otherwise nothing is reloaded here.
                        Fragment current = jobsHostActivity.getSupportFragmentManager().findFragmentById(R.id.frag_place);
                        JobsFragment jobsFragment;
                        if (current instanceof JobsFragment) {
                            jobsFragment = (JobsFragment) current;
                        } else {
                            jobsFragment = null;
                        }
                        if (jobsFragment != null) {
                            JobsViewModel jobsViewModel = jobsFragment.viewModel;
                            if (jobsViewModel == null) {
                                Checks.throwUninitialized("viewModel");
                                throw null;
                            }
                            int rank = ((JobsActivity) jobsFragment.requireActivity()).rankFilter;
                            int shipType = ((JobsActivity) jobsFragment.requireActivity()).shipTypeFilter;
                            ArrayList arrayList = new ArrayList();
                            CoroutineBuilders.launch(CoroutineUtils.getViewModelScope(jobsViewModel), null, new ScheduleBatchWriter(rank, shipType, arrayList, jobsViewModel, null), 3);
                        }
                    }
                }
                break;
            }
*/
            // kind 2: the English text, the Russian text and the picture are passed to a
            // default-dispatcher job on the MainActivity lifecycle scope. The callback's activity
            // must be a MainActivity.
            case 2: {
                NewsSenderDialog newsDialog = (NewsSenderDialog) fragment;
                NewsSendCallback sendCallback = newsDialog.callback;
                EditText editText = newsDialog.engText;
                // throwUninitialized always throws, so the throw null that follows is never
                // reached.
                if (editText == null) {
                    Checks.throwUninitialized("engText");
                    throw null;
                }
                String english = editText.getText().toString();
                EditText editText2 = newsDialog.ruText;
                if (editText2 == null) {
                    Checks.throwUninitialized("ruText");
                    throw null;
                }
                String russian = editText2.getText().toString();
                String image = newsDialog.image;
                sendCallback.getClass();
                english.getClass();
                russian.getClass();
                image.getClass();
                MainActivity mainActivity = sendCallback.activity;
                Accumulator accumulator = new Accumulator();
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(mainActivity);
                CoroutineBuilders.launch(scope, DefaultDispatcher.instance, new ShipImageTask(accumulator, english, russian, image, mainActivity, null, 2), 2);
                break;
            }
            // kind 3: apply updates the in-memory preferences at once. A listener that reads
            // REV_AGREE therefore already sees true.
            case 3: {
                ReviewRulesDialog reviewAgreementDialog = (ReviewRulesDialog) fragment;
                dialogInterface.dismiss();
                Context context = reviewAgreementDialog.requireContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.prefsName(context), 0);
                sharedPreferences.getClass();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("REV_AGREE", true);
                editor.apply();
                // The listener is optional. The agreement is stored even when it is null.
                AgreementHandler onAgreedListener = reviewAgreementDialog.agreementHandler;
                if (onAgreedListener != null) {
                    onAgreedListener.onAgreed();
                }
                break;
            }
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            // kind 4: the dialog is dismissed first, then the clicked index is forwarded. The
            // listener must be a SelectionListener.
            case 4: {
                ListDialogFragment listDialogFragment = (ListDialogFragment) fragment;
                dialogInterface.getClass();
                dialogInterface.dismiss();
                ((SelectionListener) listDialogFragment.listener).onItemSelected(i);
                break;
            }
*/
            // kind 5: blocked is rebuilt from scratch, with each unchecked index i adding
            // sources[i]. checked and sources must line up index for index. For example, sources
            // [A,B,C] with checked [true,false,false] stores "B;C".
            case 5: {
                SelectRssNewsSources sourceSelectDialog = (SelectRssNewsSources) fragment;
                ArrayList arrayList = sourceSelectDialog.blockedSources;
                arrayList.getClass();
                arrayList.clear();
                ArrayList arrayList2 = sourceSelectDialog.checked;
                int size = arrayList2.size();
                for (int i3 = 0; i3 < size; i3++) {
                    if (!((Boolean) arrayList2.get(i3)).booleanValue()) {
                        ArrayList arrayList3 = sourceSelectDialog.blockedSources;
                        arrayList3.getClass();
                        String[] strArr = sourceSelectDialog.sources;
                        strArr.getClass();
                        arrayList3.add(strArr[i3]);
                    }
                }
                Context activityContext = sourceSelectDialog.requireActivity();
                SharedPreferences.Editor editor = activityContext.getSharedPreferences(PrefsNameProvider.getPrefsName(activityContext), 0).edit();
                ArrayList arrayList4 = sourceSelectDialog.blockedSources;
                arrayList4.getClass();
                editor.putString("RSS_NEWS", TextUtils.join(";", arrayList4)).apply();
                FleetAdsHelper fleetAdsHelper = new FleetAdsHelper(sourceSelectDialog.requireContext(), 22);
                Context context = sourceSelectDialog.requireContext();
                String fleetIds = fleetAdsHelper.getFleetIds();
                SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
                // userId is -1 when AUSER_ID has never been stored.
                long userId = sharedPreferences.contains("AUSER_ID") ? sharedPreferences.getLong("AUSER_ID", -1L) : -1L;
                String imoListCsv = AppUtils.getFleetImoCsv(context);
                Accumulator accumulator = new Accumulator();
                // The scope is built only from the dispatcher, so the save job is not bound to
                // this dialog or its fragment.
                CoroutineBuilders.launch(CoroutineScopes.create(DefaultDispatcher.instance), null, new SaveShipJob(accumulator, userId, fleetIds, imoListCsv, context, null), 3);
                NewsFragment modelFragment = sourceSelectDialog.newsFragment;
                modelFragment.getClass();
                // prepareReload runs before loadFor, so the reviews reload after the source list
                // has been saved.
                modelFragment.prepareReload();
                ReviewsViewModel reviewsViewModel = modelFragment.viewModel;
                if (reviewsViewModel == null) {
                    Checks.throwUninitialized("model");
                    throw null;
                }
                reviewsViewModel.loadFor(modelFragment.requireActivity());
                break;
            }
            // Any other kind belongs to the review editor (UserReviewFragment). The keyboard is hidden only when
            // the host is a VesselInfoActivity.
            default: {
                UserReviewFragment messageComposeFragment = (UserReviewFragment) fragment;
                dialogInterface.dismiss();
                FragmentActivity fragmentActivity = messageComposeFragment.getActivity();
                BillingActivity baseActivity;
                if (fragmentActivity instanceof VesselInfoActivity) {
                    baseActivity = (VesselInfoActivity) fragmentActivity;
                } else {
                    baseActivity = null;
                }
                if (baseActivity != null) {
                    baseActivity.hideKeyboard();
                }
                TrackSource trackSource = messageComposeFragment.model;
                if (trackSource == null) {
                    Checks.throwUninitialized("model");
                    throw null;
                }
                long j = messageComposeFragment.recordId;
                Accumulator accumulator = new Accumulator();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(trackSource), null, new LoadVesselInfoBlock(accumulator, j, trackSource, null, 0), 3);
                break;
            }
        }
    }
}
