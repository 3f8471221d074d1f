package unnamed;

import androidx.lifecycle.ViewModelKt;

import com.alvatia.shipinfo.ui.position.PosFragment;

/** Once the map is ready: loads the vessel's position (and ETA) into the page's model, off the main thread. */
public final class LoadPositionAction implements Runnable {
    private final PosFragment fragment;

    public LoadPositionAction(PosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiPositionMerger model = fragment.getModel();
        ShipTaskLambda load = new ShipTaskLambda(null, model, null, 21);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(model), kotlinx.coroutines.Dispatchers.getIO(), load::invoke, 2);
    }
}
