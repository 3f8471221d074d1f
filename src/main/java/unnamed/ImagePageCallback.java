package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.alvatia.shipinfo.ui.gallery.ImageFullscreenFragment;

/** Shows the selected picture's author and source link in the info pane and restarts the pane's timer. */
public final class ImagePageCallback extends ViewPager2.OnPageChangeCallback {
    private final ImageFullscreenFragment fragment;

    public ImagePageCallback(ImageFullscreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.position = position;
        ImageItem item = ShipLookup.findImage((String) fragment.images.get(position));
        fragment.tvGalleryTitle.setText(item == null ? "" : item.getAuthor());
        fragment.tvGalleryLink.setText(item == null ? "" : item.getLink());
        fragment.animateInfoPane(true);
        fragment.getTimer().cancel();
        fragment.getTimer().start();
    }
}
