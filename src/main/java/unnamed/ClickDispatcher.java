package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.gallery.GalleryFragment;
import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment;
import com.alvatia.shipinfo.ui.schedule.ScheduleFragment;
import com.alvatia.shipinfo.ui.schedule.SchedulePortMap;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Each case casts target and payload to one fixed pair of types, so a listener built with the
 * wrong pair for its action only fails, with ClassCastException, when clicked.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The adapter argument is not kept; this constructor always selects action 8, the translate
     * toggle.
     */
    public ClickDispatcher(TranslateAdapter adapter, TranslateState target, TranslateTexts payload) {
        this.action = 8;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((Function1) target).invoke(((CompanyResult) payload).companyName);
                return;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 1:
                ScreenPresenter presenter = (ScreenPresenter) target;
                ListItemModel data = (ListItemModel) payload;
                ItemListener listener = presenter.itemListener;
                // A click with no listener attached is silently ignored.
                if (listener != null) {
                    listener.onItemClick(data);
                }
                return;
*/

            // Opens the fullscreen image viewer at the clicked position, passing the whole image
            // list and the IMO number; nothing happens if the holder has no fragment.
            case 2:
                GalleryHolder holder = (GalleryHolder) target;
                RecyclerView.ViewHolder selector = (RecyclerView.ViewHolder) payload;
                GalleryFragment fragment = holder.fragment;
                if (fragment != null) {
                    int index = selector.getBindingAdapterPosition();

                    Bundle args = new Bundle();
                    args.putStringArrayList("images", ((GalleryAdapter) fragment.getViewModel()).paths);
                    args.putInt("position", index);
                    args.putLong("imo", fragment.getShipId());

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    BackStackManager bsm = fragment.getParentManager();
                    me transaction = new me(bsm);
*/

                    ImageFullscreenFragment fullScreenFragment = new ImageFullscreenFragment();
                    fullScreenFragment.setArguments(args);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                    // These flags are set before the fragment is added, so it starts out as shown
                    // and not dismissed.
                    fullScreenFragment.dismissed = false;
                    fullScreenFragment.shown = true;

                    transaction.f(0, fullScreenFragment, "gallery", 1);
                    fullScreenFragment.viewDestroyed = false;
                    // The result of e(false) is kept as backStackId on the fragment.
                    fullScreenFragment.backStackId = transaction.e(false);
*/
                    fullScreenFragment.show(fragment.getParentFragmentManager(), "gallery");
                    return;
                }
                return;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            case 3:
                FragmentRef ref = (FragmentRef) target;
                SelectionEvent event = (SelectionEvent) payload;
                PresenterHost host = (PresenterHost) ref.callback;
                if (host != null) {
                    // getClass() acts as a null check: a null event throws NullPointerException
                    // here instead of inside the presenter.
                    event.getClass();
                    ((ScheduleFragmentPresenter) host.presenter).onSelected(event);
                }
                return;

            case 4:
                ((SuspendFunction1) target).invoke((PromoItem) payload);
                return;

            case 5:
                ShipPresenter shipPresenter = (ShipPresenter) target;
                ShipItem item = (ShipItem) payload;
                QueryBuilder builder = shipPresenter.queryBuilder;
                if (builder != null) {
                    builder.submit(item);
                }
                return;

            // Applies a rank filter. The progress indicator is shown before the back stack is
            // worked on and the list reloaded.
            case 6:
                FragmentRef refl = (FragmentRef) target;
                JobFilter item2 = (JobFilter) payload;
                JobsHolder jHolder = (JobsHolder) refl.callback;
                if (jHolder != null) {
                    int mid = item2.rankId;
                    String mName = item2.rankName;
                    mName.getClass();
                    JobsActivity activity = (JobsActivity) ((JobsHost) jHolder.host).requireHostActivity();
                    activity.showProgress();
                    ArrayList backStack = activity.getBackStackManager().backStack;
                    // A null or empty back stack enqueues nothing. The size is read once, so the
                    // loop runs exactly that many times even if the stack changes meanwhile.
                    int size = backStack != null ? backStack.size() : 0;
                    while (size > 0) {
                        BackStackManager bsm = activity.getBackStackManager();
                        bsm.getClass();
                        BackStackEntry homeEntry = new BackStackEntry(bsm, null, -1, 0);
                        bsm.enqueue(homeEntry, false);
                        size--;
                    }
                    activity.reload(false);
                    // The field is set first because the "RANK" preference value is read back from
                    // it.
                    activity.rankFilter = mid;
                    activity.getSharedPreferences(PrefsNameProvider.getPrefsName(activity), 0).edit().putInt("RANK", activity.rankFilter).putString("RANK_NAME", mName).apply();
                    TextView rankSel = activity.rankSel;
                    if (rankSel == null) {
                        Checks.throwUninitialized("rankSel");
                        // throwUninitialized is expected to throw. `throw null` only marks this
                        // branch as never falling through.
                        throw null;
                    }
                    String filterText1 = activity.getString(R.string.filter1);
                    filterText1.getClass();
                    // filter1 is formatted with the rank name as its single argument.
                    rankSel.setText(String.format(filterText1, Arrays.copyOf(new Object[]{mName}, 1)));
                }
                return;

*/
            case 7:
                ScheduleStateHolder scheduleStateHolder = (ScheduleStateHolder) target;
                ScheduleEntry scheduleItem2 = (ScheduleEntry) payload;
                ScheduleFragment scheduleFragment = (ScheduleFragment) scheduleStateHolder.owner.fragment;
                String portCode = scheduleItem2.locode;

                // Only five-character port codes open the port view; any other length ignores the
                // click.
                if (portCode.length() != 5) return;

                FragmentActivity hostActivity = scheduleFragment.getActivity();
                // The port view opens only when the host is a VesselInfoActivity.
                VesselInfoActivity destinationActivity = hostActivity instanceof VesselInfoActivity ? (VesselInfoActivity) hostActivity : null;

                if (destinationActivity != null) {
                    String portName = scheduleItem2.port;
                    SchedulePortMap vesselFragment = new SchedulePortMap();
                    // Locale.ROOT keeps the uppercase title independent of the device language,
                    // e.g. Turkish dotted i.
                    Locale locale = Locale.ROOT;
                    String uppTName = portName.toUpperCase(locale);
                    uppTName.getClass();
                    destinationActivity.setTitle(uppTName);
                    VesselInfoBinding binding = destinationActivity.binding;
                    if (binding == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) binding.toolbarLayout;
                    String upperCase = portName.toUpperCase(locale);
                    upperCase.getClass();
                    collapsingToolbarLayout.setTitle(upperCase);
                    Bundle bundle = new Bundle();
                    bundle.putString("LOCODE", portCode);
                    vesselFragment.setArguments(bundle);
                    FragmentManager backStack = destinationActivity.getSupportFragmentManager();
                    FragmentTransaction transaction = backStack.beginTransaction();
                    int container = R.id.nav_host_fragment_activity_vessel_info;
                    String tag = destinationActivity.SCHEDULE_MAP_TAG;
                    transaction.add(container, vesselFragment, tag);
                    transaction.commit();
                }
                return;

            case 8:
                TranslateState state = (TranslateState) target;
                TranslateTexts texts = (TranslateTexts) payload;
                TranslateViews views = state.views;
                TextView originalTextTextView = (TextView) views.textView;
                // The text fades out over 500 ms and is replaced when the fade ends: original text
                // when currently translated, translated text otherwise.
                String newTranslatedText = state.translated ? texts.originalText : texts.translatedText;
                originalTextTextView.animate().alpha(0.0f).setDuration(500L)
                        .withEndAction(new AlphaEndAction(originalTextTextView, 16, newTranslatedText));
                boolean isShowingOriginal = !state.translated;
                // The flag flips at once, not when the fade ends, so a quick second click toggles
                // back.
                state.translated = isShowingOriginal;
                TextView plainStringTextView = (TextView) views.toggleView;
                // The label comes from the new state: translated now shows original_text,
                // otherwise translate. It fades over 700 ms.
                int buttonTextResId = isShowingOriginal ? R.string.original_text : R.string.translate;

                plainStringTextView.animate().alpha(0.0f).setDuration(700L)
                        .withEndAction(new DeferredUiTask(buttonTextResId, 3, plainStringTextView));
                return;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            // Same flow as action 6, for the ship type filter, stored under "VT" and "VT_NAME".
            case 9:
                FragmentRef ref2 = (FragmentRef) target;
                FilterSelection item3 = (FilterSelection) payload;
                ShipFilterHolder holder3 = (ShipFilterHolder) ref2.callback;
                if (holder3 != null) {
                    int vtId = item3.typeId;
                    String shipTypeName = item3.typeName;
                    shipTypeName.getClass();
                    ShipFilterHost host2 = (ShipFilterHost) holder3.host;
                    JobsActivity jobsActivity = (JobsActivity) host2.requireHostActivity();
                    jobsActivity.showProgress();
                    ArrayList backStack2 = jobsActivity.getBackStackManager().backStack;
                    int stackSize = backStack2 != null ? backStack2.size() : 0;
                    while (stackSize > 0) {
                        BackStackManager manager = jobsActivity.getBackStackManager();
                        manager.getClass();
                        BackStackEntry backStackEntry = new BackStackEntry(manager, null, -1, 0);
                        manager.enqueue(backStackEntry, false);
                        stackSize--;
                    }
                    jobsActivity.reload(false);
                    jobsActivity.shipTypeFilter = vtId;
                    jobsActivity.getSharedPreferences(PrefsNameProvider.getPrefsName(jobsActivity), 0).edit().putInt("VT", jobsActivity.shipTypeFilter).putString("VT_NAME", shipTypeName).apply();
                    TextView shipSel = jobsActivity.shipSel;
                    if (shipSel == null) {
                        Checks.throwUninitialized("shipSel");
                        throw null;
                    }
                    String filter2Format = jobsActivity.getString(R.string.filter2);
                    filter2Format.getClass();
                    shipSel.setText(String.format(filter2Format, Arrays.copyOf(new Object[]{shipTypeName}, 1)));
                }
                return;

            case 10:
                PromoData promoData = (PromoData) payload;
                ((SuspendFunction1) target).invoke(promoData.content);
                return;

            case 11:
                SearchState searchState = (SearchState) target;
                String searchQuery = (String) payload;
                SearchListener listener2 = searchState.searchListener;
                if (listener2 != null) {
                    listener2.onSearch(searchQuery);
                }
                return;

            // Handles action 12 and any other unlisted value as the promo dialog button.
*/
            default:
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                PromoDialog promoDialog = (PromoDialog) target;
                RelativeLayout layout = (RelativeLayout) payload;
                CompoundButton checkBox = promoDialog.checkBox;
                if (checkBox == null) {
                    Checks.throwUninitialized("checkBox");
                    throw null;
                }
                // A checked box stores promo=1 before anything else, even if the billing launch
                // below is skipped.
                if (checkBox.isChecked()) {
                    PrefsNameProvider.getPrefs(layout.getContext()).edit().putInt("promo", 1).apply();
                }

                HostActivity2 hostActivity2 = promoDialog.getHostActivity();
                BillingActivity billActivity = hostActivity2 instanceof BillingActivity ? (BillingActivity) hostActivity2 : null;
                if (billActivity != null) {
                    ResultChannel channel = promoDialog.resultChannel;
                    if (channel != null) {
                        channel.launch(billActivity, new PromoCallback(billActivity));
                    }
                }
                // The dialog is dismissed on every path, whether or not billing was launched.
                promoDialog.dismissDialog(false, false);
*/
        }
    }
}
