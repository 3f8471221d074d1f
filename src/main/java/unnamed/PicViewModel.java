package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;

/**
 * The vessel screen's title photo: state holds the bitmap shown. The photo is the first picture
 * of the vessel's list on the server, scaled down to the screen width and kept as title_pic.jpg.
 */
public final class PicViewModel extends ViewModel {
    public final MutableLiveData state = new MutableLiveData();
    public final ServerApiClient picLoader = new ServerApiClient();

    /** Null when the vessel has no picture or it can't be read. */
    public Bitmap loadPicScaled(Context context, long imo, int width) {
        try {
            JSONArray pictures = new JSONArray(BaseHandler.httpGet(new ApiServerConfig().baseUrl + "/pics.php?request=list&imo=" + imo));
            Bitmap bitmap;
            try (InputStream stream = new URL(pictures.getJSONObject(0).getString("high")).openStream()) {
                bitmap = BitmapFactory.decodeStream(stream);
            }
            if (bitmap == null || bitmap.getWidth() <= width) return bitmap;
            return Bitmap.createScaledBitmap(bitmap, width, Math.round(bitmap.getHeight() * width / (float) bitmap.getWidth()), false);
        } catch (Exception e) {
            return null;
        }
    }

    public void savePic(Bitmap bitmap, String directory) {
        try (FileOutputStream out = new FileOutputStream(directory + "/title_pic.jpg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
