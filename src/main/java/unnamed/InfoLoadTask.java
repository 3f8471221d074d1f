package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Loads an add-info page's rows into its view model's items; a load that finds nothing also sets
 * data to TRUE. Force (a reload) is passed on to the view model. Kind 0 is the only one.
 */
public final class InfoLoadTask implements Function2<Object, Object, Object> {
    public final AddInfoViewModel viewModel;
    public final Context context;
    public final long vesselId;
    public final boolean force;
    public final byte kind;

    public InfoLoadTask(AddInfoViewModel viewModel, Context context, long vesselId, boolean force, Continuation completion, byte kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.vesselId = vesselId;
        this.force = force;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        SelectionEvent[] rows = viewModel.load(context, vesselId, force);
        viewModel.items.postValue(rows);
        if (rows.length == 0) viewModel.data.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
