package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The model of the review editor (MessageComposeFragment): its log tag and the outcome of a sent comment. */
public class ReviewViewModel extends ViewModel {
    public final String tag = "Ship Info review";
    public final MutableLiveData commentState = new MutableLiveData();
}
