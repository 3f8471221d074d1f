package unnamed;

import androidx.lifecycle.MutableLiveData;

/** AndroidX MutableLiveData under the name the callers use. */
public class ObservableValue<T> extends MutableLiveData<T> {
    public ObservableValue() {
        super();
    }

    public ObservableValue(T value) {
        super(value);
    }

    /** Sets the value from any thread; observers hear of it on the main thread. */
    public void update(T value) {
        postValue(value);
    }
}
