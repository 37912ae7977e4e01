// A small replacement for AChartEngine's API as this app uses it (BaseAnalysisActivity only);
// AChartEngine itself is not served by any registry.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The chart view made by ChartFactory: a line chart (dataset + XY renderer) or a pie chart
 * (category series + renderer). It keeps the last ACTION_DOWN/ACTION_UP point, so a click listener
 * can ask getCurrentSeriesAndPoint which pie slice was tapped.
 */
public class GraphicalView extends View {
    /** Highlighted slices are pulled out by this share of the radius. */
    private static final float HIGHLIGHT_OFFSET = 0.1f;
    private static final DecimalFormat LABEL_FORMAT = new DecimalFormat("#0.##");

    private XYMultipleSeriesDataset mDataset;
    private XYMultipleSeriesRenderer mXYRenderer;
    private CategorySeries mCategories;
    private DefaultRenderer mPieRenderer;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;

    private boolean mHasTouch = false;
    private float mTouchX, mTouchY;

    // Pie geometry of the last draw, for the hit test: centre of each slice (moved out when
    // highlighted), start angle and sweep in degrees.
    private float mPieRadius;
    private float[] mSliceCenterX = new float[0];
    private float[] mSliceCenterY = new float[0];
    private float[] mSliceStart = new float[0];
    private float[] mSliceSweep = new float[0];

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mXYRenderer = renderer;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        mCategories = series;
        mPieRenderer = renderer;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** Draws the chart again, e.g. after a slice's highlight changed. */
    public void repaint() {
        // This calls invalidate directly, so it must run on the UI thread. AChartEngine's repaint
        // posts the invalidate through a handler and can be called from any thread.
        invalidate();
    }

    /**
     * The pie slice under the last ACTION_DOWN/ACTION_UP point, or null if there was no touch or
     * it hit no slice. A line chart answers null (its clicks are not used).
     */
    public SeriesSelection getCurrentSeriesAndPoint() {
        // Only pie slices are hit-tested here. AChartEngine also answers for line charts, with the
        // series and point nearest the touch.
        if (!mHasTouch || mCategories == null) {
            return null;
        }
        float maxDistance = mPieRadius + mPieRenderer.getSelectableBuffer();
        for (int i = 0; i < mSliceSweep.length; i++) {
            if (mSliceSweep[i] <= 0) {
                continue;
            }
            float dx = mTouchX - mSliceCenterX[i];
            float dy = mTouchY - mSliceCenterY[i];
            if (Math.sqrt(dx * dx + dy * dy) > maxDistance) {
                continue;
            }
            // Angle of the touch clockwise from 3 o'clock, then relative to the slice start.
            double angle = Math.toDegrees(Math.atan2(dy, dx)) - mSliceStart[i];
            angle = ((angle % 360) + 360) % 360;
            if (angle < mSliceSweep[i]) {
                return new SeriesSelection(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the tap point is recorded. AChartEngine's view also pans and zooms on touch when
        // the renderer enables it, which this stub never does.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            mHasTouch = true;
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        // The View default turns a tap into the click listener's onClick.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCategories != null) {
            drawPieChart(canvas);
        } else {
            drawLineChart(canvas);
        }
    }

    // ---------------------------------------------------------------- line chart

    private void drawLineChart(Canvas canvas) {
        XYMultipleSeriesRenderer r = mXYRenderer;
        Paint p = mPaint;
        int width = getWidth();
        int height = getHeight();
        int[] margins = r.getMargins();
        float gap = 4 * mDensity;

        double xMin = r.getXAxisMin();
        double xMax = r.getXAxisMax();
        double yMin = r.getYAxisMin();
        double yMax = r.getYAxisMax();
        // A collapsed range (no data, or all values equal) is opened by one unit each way.
        if (xMax <= xMin) {
            xMin -= 1;
            xMax += 1;
        }
        if (yMax <= yMin) {
            yMin -= 1;
            yMax += 1;
        }

        // Mismatched counts are cut to the smaller one, so extra series are skipped.
        // AChartEngine's ChartFactory refuses a dataset and renderer with different series counts
        // by throwing IllegalArgumentException.
        int seriesCount = Math.min(mDataset.getSeriesCount(), r.getSeriesRendererCount());

        // Room for the labels and the y title: left of the y axis and below the x axis.
        int yLabelCount = r.getYLabels();
        double[] yValues = evenValues(yMin, yMax, yLabelCount);
        p.setTextSize(r.getLabelsTextSize());
        float labelHeight = p.descent() - p.ascent();
        float yLabelWidth = 0;
        if (r.isShowLabels()) {
            for (double v : yValues) {
                yLabelWidth = Math.max(yLabelWidth, p.measureText(LABEL_FORMAT.format(v)));
            }
        }
        String yTitle = r.getYTitle();
        boolean hasYTitle = yTitle != null && yTitle.length() > 0;
        p.setTextSize(r.getAxisTitleTextSize());
        float titleHeight = hasYTitle ? p.descent() - p.ascent() : 0;

        float left = margins[1] + titleHeight + (r.isShowLabels() ? yLabelWidth + 2 * gap : 0);
        float top = margins[0];
        float right = width - margins[3];
        float bottom = height - margins[2] - (r.isShowLabels() ? labelHeight + gap : 0);
        if (right <= left || bottom <= top) {
            return;
        }

        // Background, then the margins colour outside the plot area.
        p.setStyle(Paint.Style.FILL);
        if (r.isApplyBackgroundColor()) {
            canvas.drawColor(r.getBackgroundColor());
        }
        p.setColor(r.getMarginsColor());
        canvas.drawRect(0, 0, width, top, p);
        canvas.drawRect(0, bottom, width, height, p);
        canvas.drawRect(0, top, left, bottom, p);
        canvas.drawRect(right, top, width, bottom, p);

        float xScale = (float) ((right - left) / (xMax - xMin));
        float yScale = (float) ((bottom - top) / (yMax - yMin));

        // Grid and y labels.
        p.setTextSize(r.getLabelsTextSize());
        for (double v : yValues) {
            float py = bottom - (float) ((v - yMin) * yScale);
            if (r.isShowGridX()) {
                p.setColor((r.getAxesColor() & 0x00FFFFFF) | 0x40000000);
                p.setStrokeWidth(1);
                canvas.drawLine(left, py, right, py, p);
            }
            if (r.isShowLabels()) {
                p.setColor(r.getYLabelsColor());
                p.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(LABEL_FORMAT.format(v), left - gap, py - (p.ascent() + p.descent()) / 2, p);
            }
        }

        // X labels: the text labels.
        if (r.isShowLabels()) {
            p.setColor(r.getXLabelsColor());
            p.setStrokeWidth(1);
            p.setTextAlign(r.getXLabelsAlign());
            float baseline = bottom + gap - p.ascent();
            for (Map.Entry<Double, String> label : r.getTextLabels().entrySet()) {
                double x = label.getKey();
                if (x < xMin || x > xMax) {
                    continue;
                }
                float px = left + (float) ((x - xMin) * xScale);
                canvas.drawText(label.getValue(), px, baseline, p);
                p.setColor(r.getAxesColor());
                canvas.drawLine(px, bottom, px, bottom + gap, p);
                p.setColor(r.getXLabelsColor());
            }
        }

        // Y title, read upwards, centred on the plot's height.
        if (hasYTitle) {
            p.setTextSize(r.getAxisTitleTextSize());
            p.setColor(r.getLabelsColor());
            p.setTextAlign(Paint.Align.CENTER);
            float cx = margins[1] + titleHeight / 2;
            float cy = (top + bottom) / 2;
            canvas.save();
            canvas.rotate(-90, cx, cy);
            canvas.drawText(yTitle, cx, cy - (p.ascent() + p.descent()) / 2, p);
            canvas.restore();
        }

        // Axes.
        if (r.isShowAxes()) {
            p.setColor(r.getAxesColor());
            p.setStrokeWidth(1);
            canvas.drawLine(left, bottom, right, bottom, p);
            canvas.drawLine(left, top, left, bottom, p);
        }

        // Series: the points joined by a line, a marker at each point, then the annotations.
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            SimpleSeriesRenderer sr = r.getSeriesRendererAt(s);
            int count = series.getItemCount();
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                xs[i] = left + (float) ((series.getX(i) - xMin) * xScale);
                ys[i] = bottom - (float) ((series.getY(i) - yMin) * yScale);
            }
            p.setColor(sr.getColor());
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(2 * mDensity);
            for (int i = 1; i < count; i++) {
                canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], p);
            }
            if (sr instanceof XYSeriesRenderer) {
                XYSeriesRenderer xr = (XYSeriesRenderer) sr;
                p.setStyle(xr.isFillPoints() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
                p.setStrokeWidth(xr.getPointStrokeWidth());
                for (int i = 0; i < count; i++) {
                    drawPoint(canvas, xr.getPointStyle(), xs[i], ys[i], r.getPointSize());
                }
            }
            p.setStyle(Paint.Style.FILL);
            p.setTextSize(r.getLabelsTextSize());
            p.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < series.getAnnotationCount(); i++) {
                float ax = left + (float) ((series.getAnnotationX(i) - xMin) * xScale);
                float ay = bottom - (float) ((series.getAnnotationY(i) - yMin) * yScale);
                canvas.drawText(series.getAnnotationAt(i), ax, ay - r.getPointSize() - gap, p);
            }
        }
    }

    private void drawPoint(Canvas canvas, PointStyle style, float x, float y, float size) {
        Paint p = mPaint;
        switch (style) {
            case CIRCLE:
                canvas.drawCircle(x, y, size, p);
                break;
            case SQUARE:
                canvas.drawRect(x - size, y - size, x + size, y + size, p);
                break;
            case TRIANGLE: {
                Path path = new Path();
                path.moveTo(x, y - size);
                path.lineTo(x + size, y + size * 0.75f);
                path.lineTo(x - size, y + size * 0.75f);
                path.close();
                canvas.drawPath(path, p);
                break;
            }
            case DIAMOND:
            default: {
                Path path = new Path();
                path.moveTo(x, y - size);
                path.lineTo(x + size, y);
                path.lineTo(x, y + size);
                path.lineTo(x - size, y);
                path.close();
                canvas.drawPath(path, p);
                break;
            }
        }
    }

    /** count values spread evenly from min to max (both included). */
    private static double[] evenValues(double min, double max, int count) {
        if (count <= 0) {
            return new double[0];
        }
        if (count == 1) {
            return new double[] {min};
        }
        double[] values = new double[count];
        double step = (max - min) / (count - 1);
        for (int i = 0; i < count; i++) {
            values[i] = min + i * step;
        }
        return values;
    }

    // ---------------------------------------------------------------- pie chart

    private void drawPieChart(Canvas canvas) {
        DefaultRenderer r = mPieRenderer;
        CategorySeries series = mCategories;
        Paint p = mPaint;
        int width = getWidth();
        int height = getHeight();
        int[] margins = r.getMargins();
        float gap = 4 * mDensity;
        int count = series.getItemCount();

        if (r.isApplyBackgroundColor()) {
            canvas.drawColor(r.getBackgroundColor());
        }

        List<String> titles = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < count; i++) {
            titles.add(series.getCategory(i));
            colors.add(r.getSeriesRendererAt(i).getColor());
        }
        float legendWidth = width - margins[1] - margins[3];
        float legendHeight = 0;
        if (r.isShowLegend() && count > 0) {
            legendHeight = Math.max(r.getLegendHeight(), measureLegend(titles, r.getLegendTextSize(), legendWidth));
        }

        float left = margins[1];
        float top = margins[0];
        float right = width - margins[3];
        float bottom = height - margins[2] - legendHeight - (legendHeight > 0 ? gap : 0);

        // The radius leaves room beside the pie for the widest label and its leader line.
        p.setTextSize(r.getLabelsTextSize());
        float textHeight = p.descent() - p.ascent();
        float leader = r.isShowLabels() ? textHeight : 0;
        float labelWidth = 0;
        if (r.isShowLabels()) {
            for (String title : titles) {
                labelWidth = Math.max(labelWidth, p.measureText(title));
            }
        }
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        float radius = Math.min((right - left) / 2 - (r.isShowLabels() ? labelWidth + leader + gap : 0),
                (bottom - top) / 2 - (r.isShowLabels() ? textHeight + leader : 0));
        radius = Math.max(radius, Math.min(right - left, bottom - top) / 6) / (1 + HIGHLIGHT_OFFSET);

        double total = 0;
        for (int i = 0; i < count; i++) {
            total += series.getValue(i);
        }

        mPieRadius = radius;
        mSliceCenterX = new float[count];
        mSliceCenterY = new float[count];
        mSliceStart = new float[count];
        mSliceSweep = new float[count];

        // Slices clockwise from 3 o'clock, each sized by its share of the total.
        float start = 0;
        for (int i = 0; i < count && total > 0 && radius > 0; i++) {
            float sweep = (float) (series.getValue(i) / total * 360);
            SimpleSeriesRenderer sr = r.getSeriesRendererAt(i);
            double mid = Math.toRadians(start + sweep / 2);
            float sx = cx;
            float sy = cy;
            if (sr.isHighlighted()) {
                sx += (float) Math.cos(mid) * radius * HIGHLIGHT_OFFSET;
                sy += (float) Math.sin(mid) * radius * HIGHLIGHT_OFFSET;
            }
            mSliceCenterX[i] = sx;
            mSliceCenterY[i] = sy;
            mSliceStart[i] = start;
            mSliceSweep[i] = sweep;

            if (sweep > 0) {
                mRect.set(sx - radius, sy - radius, sx + radius, sy + radius);
                p.setStyle(Paint.Style.FILL);
                p.setColor(sr.getColor());
                canvas.drawArc(mRect, start, sweep, true, p);
                if (sr.isHighlighted()) {
                    p.setStyle(Paint.Style.STROKE);
                    p.setStrokeWidth(2 * mDensity);
                    p.setColor(0xFFFFFFFF);
                    canvas.drawArc(mRect, start, sweep, true, p);
                }
                if (r.isShowLabels()) {
                    drawPieLabel(canvas, series.getCategory(i), sx, sy, radius, mid, leader, gap);
                }
            }
            start += sweep;
        }

        if (legendHeight > 0) {
            drawLegend(canvas, titles, colors, r.getLegendTextSize(), r.getLabelsColor(), margins[1],
                    height - margins[2] - legendHeight, legendWidth);
        }
    }

    /**
     * A slice label outside the pie at the slice's middle angle, joined to the slice by a leader
     * line.
     */
    private void drawPieLabel(Canvas canvas, String text, float cx, float cy, float radius, double angle,
            float leader, float gap) {
        DefaultRenderer r = mPieRenderer;
        Paint p = mPaint;
        p.setTextSize(r.getLabelsTextSize());
        float textWidth = p.measureText(text);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        boolean rightSide = cos >= 0;

        float x1 = cx + cos * radius;
        float y1 = cy + sin * radius;
        float x2 = cx + cos * (radius + leader);
        float y2 = cy + sin * (radius + leader);

        float textLeft = rightSide ? x2 + leader / 2 + gap : x2 - leader / 2 - gap - textWidth;

        float x3 = rightSide ? x2 + leader / 2 : x2 - leader / 2;
        p.setColor(r.getLabelsColor());
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(1);
        canvas.drawLine(x1, y1, x2, y2, p);
        canvas.drawLine(x2, y2, x3, y2, p);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, textLeft, y2 - (p.ascent() + p.descent()) / 2, p);
    }

    // ---------------------------------------------------------------- legend

    /** Height of a legend whose items flow left to right in rows of the given width. */
    private float measureLegend(List<String> titles, float textSize, float width) {
        mPaint.setTextSize(textSize);
        float rowHeight = textSize * 1.5f;
        int rows = 1;
        float x = 0;
        for (String title : titles) {
            float itemWidth = legendItemWidth(title, textSize);
            if (x > 0 && x + itemWidth > width) {
                rows++;
                x = 0;
            }
            x += itemWidth;
        }
        return rows * rowHeight;
    }

    private float legendItemWidth(String title, float textSize) {
        // colour square, gap, text, space to the next item
        return textSize + textSize / 2 + mPaint.measureText(title) + textSize;
    }

    private void drawLegend(Canvas canvas, List<String> titles, List<Integer> colors, float textSize,
            int textColor, float left, float top, float width) {
        Paint p = mPaint;
        p.setTextSize(textSize);
        p.setTextAlign(Paint.Align.LEFT);
        p.setStyle(Paint.Style.FILL);
        float rowHeight = textSize * 1.5f;
        float x = 0;
        float y = top;
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            float itemWidth = legendItemWidth(title, textSize);
            if (x > 0 && x + itemWidth > width) {
                x = 0;
                y += rowHeight;
            }
            float middle = y + rowHeight / 2;
            p.setColor(colors.get(i));
            canvas.drawRect(left + x, middle - textSize / 2, left + x + textSize, middle + textSize / 2, p);
            p.setColor(textColor);
            canvas.drawText(title, left + x + textSize * 1.5f, middle - (p.ascent() + p.descent()) / 2, p);
            x += itemWidth;
        }
    }
}
