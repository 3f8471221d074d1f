/*
 * Sizes an image view so that its height follows the drawable's own aspect ratio at the width it
 * is given. Without a usable drawable, it measures the normal way.
 */
package com.alvatia.shipinfo.ui.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public final class AutoFitImageView extends ShapeableImageView {
    public AutoFitImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int w, final int h) {
        final Drawable drawable = getDrawable();
        // With no drawable or no intrinsic size there is no ratio to keep, so the normal measuring applies.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(w, h);
            return;
        }
        final int width = MeasureSpec.getSize(w);
        // Uses the integer size from the width spec whatever its mode, and the division truncates.
        // For example, width 1080 and a 400×300 drawable give 1080 * 300 / 400 = 810.
        final int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
