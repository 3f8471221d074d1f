/*
 * Built once per scale view from colour, text size, stroke width and density: the paints and sizes
 * fixed here stay final, while alignment, width and the label holder can change between draws.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** What MapScaleView draws with: paints, paths, text metrics and the current scales. */
public final class DrawState {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Same text size as fillPaint but white and stroked, so text drawn with it sits under the
     * filled text at the same size.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path linePath = new Path();
    public final Path tickPath = new Path();
    public final boolean hasStroke;
    public final float gap;
    public final float labelStrokeWidth;
    public final float tickStrokeWidth;
    public final float labelBaseline;
    public final float topY;
    public boolean rightAligned;
    public int width;
    public ProductDetailsParamsBuilder scaleLabels = new ProductDetailsParamsBuilder(null, 18, null);

    public DrawState(int color, float textSize, float strokeWidth, float density, boolean rightAligned, boolean hasStroke) {
        this.rightAligned = rightAligned;
        this.hasStroke = hasStroke;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setTextSize(textSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextSize(textSize);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(strokeWidth);
        // Half the line width; with strokeWidth 4 this gives gap 2, and tickStrokeWidth below
        // becomes 12.
        gap = strokeWidth / 2;
        // Two density-independent pixels turned to screen pixels, so density 3 gives 6.
        labelStrokeWidth = 2 * density;
        tickStrokeWidth = strokeWidth * 3;
        // FontMetrics.top is negative, measured above the baseline, so negating it gives the
        // baseline's distance from the top; top -20 gives labelBaseline 20 and topY 30.
        labelBaseline = -fillPaint.getFontMetrics().top;
        topY = labelBaseline * 1.5f;
    }
}
