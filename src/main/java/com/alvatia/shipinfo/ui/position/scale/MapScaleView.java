/*
 * Draws a map scale bar from one or two ScaleLabel values, each holding a text and a length along
 * the bar. onMeasure settles the width, hands it to labelBuilder, and calls refreshScale only when
 * that width changed. refreshScale builds the labels, stores them in drawState.scaleLabels, and
 * asks for a redraw and a new layout. onDraw then reads drawState, which also holds the paints,
 * paths and geometry that all three methods share. It anchors everything either at x = 0 or, when
 * right-aligned, at the measured width.
 */
package com.alvatia.shipinfo.ui.position.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.DrawState;
import unnamed.LabelBuilder;
import unnamed.ProductDetailsParamsBuilder;
import unnamed.ScaleAttributes;
import unnamed.ScaleLabel;

public class MapScaleView extends View {

    // show single scale
    public static final int SCALE_SHOW_SINGLE = 2;

    // show dual scale
    public static final int SCALE_SHOW_DUAL = 3;

    @NonNull
    public final LabelBuilder labelBuilder;

    @NonNull
    public final DrawState drawState;

    /**
     * Upper bound for the width whenever the parent does not impose an exact width; it is read
     * once from the attributes.
     */
    public final int maxSize;

    /**
     * Starts as dual, and the constructor switches it to single when the compact attribute is set;
     * refreshScale reads it on every rebuild.
     */
    public int scaleMode = SCALE_SHOW_DUAL;

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        float density = getResources().getDisplayMetrics().density;

        labelBuilder = new LabelBuilder(density);

        ScaleAttributes scaleAttributes = new ScaleAttributes(context, attrs);

        boolean mirrored = scaleAttributes.mirrored;
        boolean hasStroke = scaleAttributes.withOutline;
        int color = scaleAttributes.color;
        float textSize = scaleAttributes.textSize;
        float tickLength = scaleAttributes.tickLength;

        drawState = new DrawState(color, textSize, tickLength, density, mirrored, hasStroke);

        maxSize = scaleAttributes.maxSize;

        if (scaleAttributes.compact) {
            scaleMode = MapScaleView.SCALE_SHOW_SINGLE;
        }
    }

    /**
     * Rebuilds the labels for the current labelBuilder width. In single mode only the label from
     * build(false) is kept, as the first label. In dual mode, and for any other value through
     * default, build(true) becomes the first label. A second label from build(false) is added only
     * when the mode is exactly dual, so an unknown mode gives one label built with true.
     */
    public final void refreshScale() {
        ScaleLabel metricLabel;
        ScaleLabel imperialLabel = null;

        switch (scaleMode) {
            case SCALE_SHOW_SINGLE:
                metricLabel = labelBuilder.build(false);
                break;

            case SCALE_SHOW_DUAL:
            default:
                metricLabel = labelBuilder.build(true);
                if (scaleMode == SCALE_SHOW_DUAL) {
                    imperialLabel = labelBuilder.build(false);
                }
                break;
        }

        // Both labels go into one holder whose primary and secondary fields onDraw and onMeasure
        // read back; outside dual mode secondary stays null.
        drawState.scaleLabels = new ProductDetailsParamsBuilder(metricLabel, 18, imperialLabel);

        // invalidate repaints with the new text. requestLayout is needed because the measured
        // width and height depend on the label lengths and on whether a second label exists.
        invalidate();
        requestLayout();
    }

    @Override public final void onDraw(Canvas canvas) {
        boolean hasStroke = drawState.hasStroke;

        Paint fillPaint = drawState.fillPaint;
        float gap = drawState.gap;
        Paint strokePaint = drawState.strokePaint;

        Path tickPath = drawState.tickPath;
        Path linePath = drawState.linePath;

        ScaleLabel metricLabel = (ScaleLabel) drawState.scaleLabels.primary;
        // Nothing is drawn until a first label exists.
        if (metricLabel == null) {
            return;
        }

        String metricString = metricLabel.text;
        float metricLength = metricLabel.length;

        // force left aligned if width is 0
        if (drawState.rightAligned && drawState.width == 0) {
            // Nothing in this method sets the flag back, so once cleared, later draws here stay
            // left-aligned.
            drawState.rightAligned = false;
        }

        // assign alignment
        Paint.Align alignment = Paint.Align.LEFT;
        if (drawState.rightAligned) {
            alignment = Paint.Align.RIGHT;
        }
        strokePaint.setTextAlign(alignment);
        fillPaint.setTextAlign(alignment);

        // offset stays 0, so every anchor below reduces to x for left alignment or width - x for
        // right alignment.
        float offset = 0.0f;

        // draw text
        float labelAnchor = 0;
        // The outline text is drawn first with strokePaint, so the fill pass drawn over it leaves
        // an outline around the glyphs.
        if (hasStroke) {
            strokePaint.setStrokeWidth(drawState.labelStrokeWidth);
            labelAnchor = drawState.rightAligned ?  drawState.width : offset;
            canvas.drawText(metricString, labelAnchor, drawState.labelBaseline, strokePaint);
        }
        labelAnchor = drawState.rightAligned ? drawState.width : offset;
        canvas.drawText(metricString, labelAnchor, drawState.labelBaseline, fillPaint);

        // draw line & ticks

        // horizontal
        linePath.rewind();
        // The top line starts gap pixels in from the edge; with an outline, the tick path fills
        // those first gap pixels. Example: gap 3, metricLength 100, width 200, right-aligned: the
        // line runs from x=197 to x=100 at topY.
        labelAnchor = drawState.rightAligned ? drawState.width - offset - gap: offset + gap;
        linePath.moveTo(labelAnchor, drawState.topY);
        labelAnchor = drawState.rightAligned ? drawState.width - offset - metricLength : offset + metricLength;
        linePath.lineTo(labelAnchor, drawState.topY);

        // vertical
        labelAnchor = drawState.rightAligned ? drawState.width - offset - metricLength: offset + metricLength;
        // With an outline, the end mark stops gap pixels lower, which matches the tick drawn later
        // from labelBaseline + gap up to labelBaseline.
        if (hasStroke) {
            linePath.lineTo(labelAnchor, drawState.labelBaseline + gap);
        } else {
            linePath.lineTo(labelAnchor, drawState.labelBaseline);
        }

        ScaleLabel units = (ScaleLabel) drawState.scaleLabels.secondary;

        if (units != null) {
            String imperialString = units.text;
            float imperialLength = units.length;

            // horizontal
            if (imperialLength > metricLength) {
                labelAnchor = drawState.rightAligned ? drawState.width - metricLength : metricLength;
                linePath.moveTo(labelAnchor, drawState.topY);
                labelAnchor = drawState.rightAligned ? drawState.width - imperialLength : imperialLength;
                linePath.lineTo(labelAnchor, drawState.topY);
            } else {
                labelAnchor = drawState.rightAligned ? drawState.width - imperialLength : imperialLength;
                linePath.moveTo(labelAnchor,  drawState.topY);
            }

            // vertical
            labelAnchor = drawState.rightAligned ? drawState.width - imperialLength : imperialLength;
            // The second end mark runs down from topY to twice labelBaseline.
            linePath.lineTo(labelAnchor, drawState.labelBaseline * 2);

            // draw text
            labelAnchor = drawState.rightAligned ?  drawState.width : offset;
            // baseline of the second label, below the scale line
            float baseline = drawState.topY + drawState.labelBaseline + drawState.labelBaseline / 2;

            // With topY 10 and labelBaseline 20, the second text sits on baseline 10 + 20 + 10 =
            // 40.
            if (hasStroke) {
                canvas.drawText(imperialString, labelAnchor, baseline, strokePaint);
            }

            canvas.drawText(imperialString, labelAnchor, baseline, fillPaint);
        }

        // Tick stubs exist only in outline mode. One fills the first gap pixels of the top line,
        // one lengthens the first end mark by gap, and, with a second label, one lengthens the
        // second end mark by gap below 2 * labelBaseline.
        if  (hasStroke) {
            // draw ticks
            strokePaint.setStrokeWidth(drawState.tickStrokeWidth);

            tickPath.rewind();
            labelAnchor = drawState.rightAligned ? drawState.width : offset;
            tickPath.moveTo(labelAnchor, drawState.topY);
            labelAnchor = drawState.rightAligned ? drawState.width - offset - gap : offset + gap;
            tickPath.lineTo(labelAnchor, drawState.topY);

            labelAnchor = drawState.rightAligned ? drawState.width - offset - metricLength : offset + metricLength;
            tickPath.moveTo(labelAnchor, drawState.labelBaseline + gap);
            tickPath.lineTo(labelAnchor, drawState.labelBaseline);

            // 2nd label
            if (units != null) {
                float imperialLength = units.length;
                labelAnchor = drawState.rightAligned ? drawState.width - offset - imperialLength : offset + imperialLength;
                tickPath.moveTo(labelAnchor, drawState.labelBaseline * 2);
                tickPath.lineTo(labelAnchor, drawState.labelBaseline * 2 + gap);
            }

            // draw all the final outline elements

            canvas.drawPath(tickPath, strokePaint);
            // Both outline paths are stroked before the linePaint pass below, so that pass lands
            // on top of them.
            canvas.drawPath(linePath, strokePaint);
        }

        // draw all the final inline elements

        canvas.drawPath(linePath, drawState.linePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without an exact width the bar may use up to maxSize, further limited by an AT_MOST
        // bound; for example, maxSize 300 with AT_MOST 250 gives 250.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = maxSize;
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
        }

        // two label rows when a second scale is shown, otherwise a single line
        if (drawState.scaleLabels.secondary != null) {
            // With a second label the height covers three label rows plus half the label stroke;
            // labelBaseline 20 and stroke 4 give 62. A single label ends just under the line at
            // topY.
            height = (int) ((drawState.labelBaseline * 3) + (drawState.labelStrokeWidth / 2));
        } else {
            height = (int) (drawState.topY + drawState.linePaint.getStrokeWidth());
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            // measured height is exactly the height passed in
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // actual possible height is clamped to MeasureSpec's height
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }

        // refreshScale calls requestLayout, so it runs only when the width given to labelBuilder
        // changed; refreshing on every pass would keep scheduling new layouts.
        boolean shouldRefresh = labelBuilder.width != width;

        labelBuilder.width = width;

        if (shouldRefresh) refreshScale();

        // When the width was not imposed, it shrinks to the longer bar plus the line stroke;
        // lengths 120 and 150 with stroke 2 give 152. The labels were built for the larger width
        // set above.
        if (widthMode != MeasureSpec.EXACTLY) {
            float metricLength = drawState.scaleLabels.primary != null ? ((ScaleLabel) drawState.scaleLabels.primary).length : 0f;
            float imperialLength = drawState.scaleLabels.secondary != null ? ((ScaleLabel) drawState.scaleLabels.secondary).length : 0f;

            width = (int) (Math.max(metricLength, imperialLength) + drawState.linePaint.getStrokeWidth());
        }

        // onDraw anchors right-aligned content at this width.
        drawState.width = width;

        setMeasuredDimension(width, height);
    }

    /**
     * Only the fill and line paints change; strokePaint keeps its colour, so the outline does not
     * follow.
     */
    public void setColor(int color) {
        drawState.fillPaint.setColor(color);
        drawState.linePaint.setColor(color);
        invalidate();
    }
}
