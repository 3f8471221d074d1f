package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.ui.news.NewsFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the news feed (the items of the sources not blocked) as a list, or a grid of span columns, whose rows take
 * the feed's actions (NewsSendCallback: a long press publishes, a swipe deletes).
 */
public final class NewsListUpdater implements Function1<Object, Object> {
    private final NewsFragment fragment;
    private final int span;
    private final boolean isList;
    private final NewsSendCallback actions;

    public NewsListUpdater(NewsFragment fragment, int span, boolean isList) {
        this.fragment = fragment;
        this.span = span;
        this.isList = isList;
        this.actions = new NewsSendCallback(fragment);
        new ItemTouchHelper(actions).attachToRecyclerView(fragment.getRecyclerView());
    }

    @Override
    public Object invoke(Object news) {
        fragment.blockedSources.clear();
        fragment.blockedSources.addAll(fragment.viewModel.items);
        RecyclerView list = fragment.getRecyclerView();
        list.setLayoutManager(isList ? new LinearLayoutManager(fragment.requireContext())
                : new GridLayoutManager(fragment.requireContext(), span));
        list.setAdapter(new NewsAdapter((ArrayList<NewsItem>) news, actions));
        list.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
