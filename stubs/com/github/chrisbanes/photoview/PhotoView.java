// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): a plain ImageView that keeps
// the tap listener the gallery sets; no zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
        setOnClickListener(listener == null ? null : v -> listener.onPhotoTap(this, 0.5f, 0.5f));
    }
}
