package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the view model of a typed add-info page: kind 0 a ComplianceViewModel, kind 1 a HistoryNamesViewModel. */
public final class AddInfoViewModelFactory implements ViewModelProvider.Factory {
    public final InfoDataType type;
    public final byte kind;

    public AddInfoViewModelFactory(InfoDataType type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) (kind == 0 ? new ComplianceViewModel(type) : new HistoryNamesViewModel(type));
    }
}
