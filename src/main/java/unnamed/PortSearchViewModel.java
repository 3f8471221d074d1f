package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

/** The port search's model: the ports whose name matches the text, from ports.php?text= (ShipDataLoader kind 9). */
public class PortSearchViewModel extends ViewModel {
    public final MutableLiveData ports = new MutableLiveData();

    public final void search(CharSequence text) {
        ResultHolder response = new ResultHolder();
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), new ShipDataLoader(response, new Accumulator(), (Object) text, null, 9), 2)
                .invokeOnCompletion(error -> {
                    ports.postValue(parse((String) response.value));
                    return Unit.INSTANCE;
                });
    }

    /** A JSON array of {name, locode, lat, lon}; no answer or another text gives no ports. */
    public static PortItem[] parse(String json) {
        try {
            JSONArray array = new JSONArray(json);
            PortItem[] found = new PortItem[array.length()];
            for (int i = 0; i < found.length; i++) {
                JSONObject port = array.getJSONObject(i);
                found[i] = new PortItem(port.getString("name"), port.optString("locode"), port.getDouble("lat"), port.getDouble("lon"));
            }
            return found;
        } catch (Exception e) {
            return new PortItem[0];
        }
    }
}
