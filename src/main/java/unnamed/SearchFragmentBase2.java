/*
 * Search fragment base whose search wraps the query text in a SearchQuery with 3, builds a
 * request, and runs it with search type zero.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.alvatia.shipinfo.ui.MainActivity;

public final class SearchFragmentBase2 extends SearchFragmentBase {
    public static final int SEARCH_TYPE;

    static {
        SEARCH_TYPE = 0;
        // Runs once at class load, and the created pair is not kept.
        Pair.create(new Counter(4), MotionUtils.createDefault(null));
    }

    public final Observable search(String query) {
        RequestBuilder builder = RequestBuilder.create();
        builder.query = new SearchQuery(query, 3);
        return execute(SEARCH_TYPE, builder.build());
    }

    public SearchFragmentBase2(Context context, MainActivity mainActivity, LicenseCipher licenseCipher, Store store, Options options) {
        super(context, mainActivity, licenseCipher, store, options);
    }
}
