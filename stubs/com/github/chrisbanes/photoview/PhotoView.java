// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): a plain ImageView with the
// tap listener the fullscreen gallery sets; zoom gestures are not there.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        setOnClickListener(v -> listener.onPhotoTap(this, 0.5f, 0.5f));
    }
}
