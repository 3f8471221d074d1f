package unnamed;

/** AndroidX MutableLiveData (ObservableValue) under the name the reviews page's models use. */
public class ObservableData<T> extends ObservableValue<T> {
}
