/*
 * Loads a list of items through LoadItemsTask when its view is set up, and loads it again from an
 * emptied adapter in loadItems. A selected entry marked "web" becomes an ACTION_VIEW intent, and
 * feedback goes through the host only when the host is a SnackbarHost.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatia.shipinfo.R;

import java.util.ArrayList;
import java.util.List;

public class WebLinkFragment extends ScheduleFragmentPresenter {
    @Override
    public final void onSelection(SelectionEvent event) {
        // A null event or empty text is ignored. Otherwise dk1 builds a list from the text with
        // "=" and a limit of 2. Only when fx1.S accepts the list's qn.J element against "web" is
        // its qn.O element parsed as a URI. With no Context nothing starts, and an intent no
        // activity can handle makes startActivity throw ActivityNotFoundException.
        if (event != null && event.text.length() > 0) {
            final List list = new dk1("=").b(event.text, 2);
            final boolean isWebLink = fx1.S((CharSequence) qn.J(list), "web", false);
            if (isWebLink) {
                final String uri = (String) qn.O(list);
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                Context ctx = E();
                if (ctx != null)
                    ctx.startActivity(intent);
            }
        }
    }

    @Override
    public ShipFileWriter createWriter() {
        throw new k81("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final void showNoInfo() {
        ud0 host = E();
        // A host that is not a SnackbarHost, including a null one, gets no message.
        SnackbarHost sh = host instanceof SnackbarHost ? (SnackbarHost) host : null;
        if (sh != null)
            sh.showSnack(R.string.no_info, SnackType.SNACK_TYPE_ERROR);
    }

    @Override
    public final View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.Z(inflater, container, savedInstanceState);

        View emptyView = this.emptyView;
        // The empty view built by super starts hidden here.
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public final void l0(View view, Bundle savedInstanceState) {
        super.l0(view, savedInstanceState);

        ListViewModel vm = (ListViewModel) getViewModel();
        Context ctx = r0();
        long id = getArgId();
        zm scope = dp0.f(vm);
        cz dispatcher = a20.a;
        // This first load passes false as the flag, while loadItems passes true.
        gx1.h(scope, qy.s, new LoadItemsTask(vm, ctx, id, false, null, 0), 2);

        this.setLoading(true);
        getRecycler().setNestedScrollingEnabled(false);

        r31 itemsData = ((ListViewModel) getViewModel()).items;

        itemsData.e(O(), new ItemsObserver(new UiEventDispatcher(1, this), 0));
    }

    @Override
    public final void loadItems() {
        // Swaps in an adapter over an empty sorted list and runs prepareItems and prepareState
        // before the load is queued again.
        final ArrayList selections = ScheduleFragmentPresenter.sortSelections(wb.M(new SelectionEvent[0]));
        getRecycler().setAdapter(new FragmentRef(selections));
        this.prepareItems();
        this.prepareState();

        ListViewModel vm = (ListViewModel) getViewModel();
        Context ctx = r0();
        long id = getArgId();
        zm scope = dp0.f(vm);
        cz dispatcher = a20.a;
        gx1.h(scope, qy.s, new LoadItemsTask(vm, ctx, id, true, null, 0), 2);
    }
}
