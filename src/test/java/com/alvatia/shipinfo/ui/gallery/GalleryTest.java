/*
 * Runs with native graphics so that decoded photos have real pixels, and tells photos apart by
 * colour: isRed compares the red and blue parts of the centre pixel. The test first waits for the
 * server's red photo as the header and opens the gallery tab. It taps the second photo and waits
 * for a full-size bitmap wider than the list's bitmap. Then it pins that photo and checks that the
 * header is not red, both at once and on a new opening of the same vessel.
 */
package com.alvatia.shipinfo.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ShipInfoServer;

/**
 * The vessel's gallery lists the server's photos (red, then blue), a tap shows one full screen, and its pin
 * makes it the vessel's header photo, there on the next opening too. Native graphics, so that photos have colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    @Test
    public void galleryShowsTheServersPhotosAndThePinnedOneBecomesTheHeader() throws Exception {
        ShipInfoServer server = AppRun.startServer();
        try {
            MainActivity main = AppRun.launch();
            VesselInfoActivity vessel = AppRun.openVessel(main, "9321483");
            AppRun.await("the server's first photo as the header", () -> isRed(header(vessel)));

            AppRun.tab(vessel, R.id.navigation_gallery);
            GalleryFragment gallery = AppRun.find(vessel, GalleryFragment.class);
            // Photos arrive from the server after the tab opens, so the test waits for both before
            // it taps index 1.
            AppRun.await("the server's two photos", () -> gallery.adapter.getItemCount() == 2);
            AppRun.tapRow(gallery.getRecyclerView(), 1);

            ImageFullscreenFragment photo = AppRun.find(vessel, ImageFullscreenFragment.class);
            assertEquals("M. Berg", photo.tvGalleryTitle.getText().toString());
            assertEquals("https://photos.example/9321483-2", photo.tvGalleryLink.getText().toString());
            ImageView shown = photo.viewPager.findViewById(R.id.photo_view);
            // The width check shows that the full-size image has replaced the smaller bitmap the
            // list holds for the same photo.
            AppRun.await("the full-size photo", () -> bitmap(shown) != null && bitmap(shown).getWidth() > gallery.adapter.items.get(1).getWidth());
            photo.pinBtn.performClick();
            // The null check is needed because isRed(null) reads pixel 0, where red and blue are
            // both 0; it gives false and would pass before any header is shown.
            AppRun.await("the pinned photo as the header", () -> header(vessel) != null && !isRed(header(vessel)));

            // A new activity has no header set by the pin click, so the header it shows must come
            // from what the pin saved.
            VesselInfoActivity again = AppRun.openVessel(main, "9321483");
            AppRun.await("the header on the next opening", () -> header(again) != null);
            assertFalse(isRed(header(again)));
        } finally {
            server.stop();
        }
    }

    private static Bitmap bitmap(ImageView view) {
        // A drawable that is not a bitmap, or no drawable at all, gives null.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static Bitmap header(VesselInfoActivity vessel) {
        return bitmap(vessel.findViewById(R.id.ship_image));
    }

    private static boolean isRed(Bitmap photo) {
        // The centre pixel is sampled, so a photo's border does not count; with no photo the pixel
        // is 0 and the result is false.
        int pixel = photo == null ? 0 : photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        return Color.red(pixel) > Color.blue(pixel);
    }
}
