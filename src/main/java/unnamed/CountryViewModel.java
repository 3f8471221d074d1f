package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** CountryFilterDialog's model: the countries of ships.db that match the typed text. */
public final class CountryViewModel extends ViewModel {
    public final MutableLiveData<ListItemModel[]> countryList = new MutableLiveData<>();
}
