package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.Unit;

/** The company fleet's view model: the banner bitmap (read as fleetData too) and the fleet rows. */
public class NewsListHolder extends ViewModel {
    public final MutableLiveData banner = new MutableLiveData();
    public final MutableLiveData fleetData = banner;
    public final MutableLiveData events = new MutableLiveData();

    /** Posts the collected rows (ShipTaskLambda kind 1). */
    public final void runShipTask(ArrayList rows) {
        new ShipTaskLambda(this, rows, null, 1).invokeSuspend(Unit.INSTANCE);
    }
}
