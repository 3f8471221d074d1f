/*
 * Reads MapScaleView's styled attributes once, when the view is built, into final fields. Any
 * attribute missing from the XML falls back to a default scaled by the screen density: for
 * example, the 100 dp maximum width becomes 200 px at density 2. The TypedArray is recycled after
 * the last read.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.alvatia.shipinfo.R;

/** MapScaleView's XML attributes with their defaults. */
public final class ScaleAttributes {
    public final int maxSize;
    public final int color;
    public final float textSize;
    public final float tickLength;
    public final boolean withOutline;
    public final boolean mirrored;
    public final boolean compact;

    public ScaleAttributes(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapScaleView);
        // getDimensionPixelSize rounds to whole pixels, so maxSize is an int, unlike the float
        // sizes below.
        maxSize = a.getDimensionPixelSize(R.styleable.MapScaleView_scale_maxWidth, (int) (100 * density));
        color = a.getColor(R.styleable.MapScaleView_scale_color, Color.parseColor("#333333"));
        // The default uses scaledDensity, so the 12 sp text follows the user's font scale.
        textSize = a.getDimension(R.styleable.MapScaleView_scale_textSize, 12 * context.getResources().getDisplayMetrics().scaledDensity);
        tickLength = a.getDimension(R.styleable.MapScaleView_scale_strokeWidth, 1.5f * density);
        withOutline = a.getBoolean(R.styleable.MapScaleView_scale_outline, true);
        mirrored = a.getBoolean(R.styleable.MapScaleView_scale_expandRtl, false);
        compact = a.getBoolean(R.styleable.MapScaleView_scale_compact, false);
        a.recycle();
    }
}
