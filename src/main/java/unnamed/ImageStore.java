package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Downloads a picture into a bitmap and writes bitmaps to JPEG files. */
public final class ImageStore {
    /** size is the requested size (Integer.MIN_VALUE: the original size); null when the download fails. */
    public Bitmap load(int size, Context context, String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Ship Info Images", "load " + url + ": " + e.getMessage());
            return null;
        }
    }

    /** Whether the file was written. */
    public boolean save(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Log.e("Ship Info Images", "save " + path + ": " + e.getMessage());
            return false;
        }
    }
}
