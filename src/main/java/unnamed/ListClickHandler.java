package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A tap on a row of the jobs screen's crewing page (kind 7) or nationality page (kind 16) applies it as the filter. */
public final class ListClickHandler implements Function1<Object, Unit> {
    public final Fragment fragment;
    public final byte kind;

    public ListClickHandler(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object item) {
        if (kind == 7) {
            CrewItem crew = (CrewItem) item;
            ItemClickHandler.pick(fragment, "CR", crew.id, crew.name);
        } else {
            NatItem nat = (NatItem) item;
            ItemClickHandler.pick(fragment, "NAT", nat.code, nat.name);
        }
        return Unit.INSTANCE;
    }
}
