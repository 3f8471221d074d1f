package unnamed;

import com.alvatia.shipinfo.ui.jobs.ranks.RankTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tap on a row of the jobs screen's rank page applies that rank as the filter. */
public final class RankClickHandler implements Function1<Object, Unit> {
    public final RankTabFragment fragment;

    public RankClickHandler(RankTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object item) {
        RankItem rank = (RankItem) item;
        ItemClickHandler.pick(fragment, "RANK", rank.id, rank.name);
        return Unit.INSTANCE;
    }
}
