package unnamed;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

/**
 * The gallery's view model: the vessel's picture folder, the saved pictures' paths, the expected
 * number of pictures (count), each picture as it arrives (bitmap), and whether a download runs (ready).
 */
public final class GalleryAdapter extends ViewModel {
    public String path;
    public int total;
    public final ArrayList<String> paths = new ArrayList<>();
    public final MutableLiveData<Integer> count = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
    public final MutableLiveData<Boolean> ready = new MutableLiveData<>();

    /** Lists the saved pictures, or with refresh fetches the list again from the server. */
    public final void load(FragmentActivity activity, long imo, boolean refresh) {
        path = AppUtils.getScheduleDirectory(activity, imo) + "/pics/";
        total = 0;
        paths.clear();
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null,
                new ImageSyncTask(0, refresh, new Accumulator(), activity, imo, this, new ShipSource()), 3);
    }
}
