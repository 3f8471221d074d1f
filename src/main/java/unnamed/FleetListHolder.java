package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** The company search's view model: the companies found for the last name searched. */
public class FleetListHolder extends ViewModel {
    public final MutableLiveData companies = new MutableLiveData();

    /** Reads company.php on IO (ShipDataLoader kind 4), then posts the list on the main thread (ShipTaskLambda kind 3). */
    public final void search(String name) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        ArrayList found = new ArrayList();
        CoroutineBuilders.launch(scope, Dispatchers.getIO(), new ShipDataLoader((Object) new Accumulator(), name, found, null, 4), 2)
                .invokeOnCompletion(error -> {
                    CoroutineBuilders.launch(scope, Dispatchers.getMain(), new ShipTaskLambda(this, found, null, 3), 2);
                    return Unit.INSTANCE;
                });
    }
}
