package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The user's public nickname: the one loaded from the server, and the user record a registration gives. */
public class NickViewModel extends ViewModel {
    public final MutableLiveData<String> nick = new MutableLiveData<>();
    public final ObservableData<UserRecord> userState = new ObservableData<>();
}
