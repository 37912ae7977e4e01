// A small replacement for AChartEngine's API as this app uses it (BaseAnalysisActivity only);
// AChartEngine itself is not served by any registry.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

/**
 * The line chart's renderer: axis ranges, labels, y title, grid and point size, on top of the
 * shared settings. Zoom and pan limits are only stored.
 */
public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private int mMarginsColor = 0;
    private int mXLabelsColor = 0xFFC0C0C0;
    private int mYLabelsColor = 0xFFC0C0C0;
    private float mAxisTitleTextSize = 12;
    private float mChartTitleTextSize = 15;
    private float mPointSize = 3;
    private int mXLabels = 5;
    private int mYLabels = 5;
    private final Map<Double, String> mTextLabels = new TreeMap<Double, String>();
    private String mYTitle = "";
    private double mXAxisMin = 0;
    private double mXAxisMax = 10;
    private double mYAxisMin = 0;
    private double mYAxisMax = 10;
    private boolean mShowGridX = false;
    private Paint.Align mXLabelsAlign = Paint.Align.CENTER;
    private Paint.Align mYLabelsAlign = Paint.Align.RIGHT;
    private double[] mPanLimits;
    private double[] mZoomLimits;
    private boolean mZoomXEnabled = true;
    private boolean mZoomYEnabled = true;
    private boolean mPanXEnabled = true;
    private boolean mPanYEnabled = true;

    /** Colour of the area outside the plot (the margins and the label room). */
    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setXLabelsColor(int color) {
        mXLabelsColor = color;
    }

    public int getXLabelsColor() {
        return mXLabelsColor;
    }

    /** Colour of the y labels; only scale 0 exists here. */
    public void setYLabelsColor(int scale, int color) {
        mYLabelsColor = color;
    }

    public int getYLabelsColor() {
        return mYLabelsColor;
    }

    public void setAxisTitleTextSize(float size) {
        mAxisTitleTextSize = size;
    }

    public float getAxisTitleTextSize() {
        return mAxisTitleTextSize;
    }

    /** Stored only: no chart title is drawn. */
    public void setChartTitleTextSize(float size) {
        mChartTitleTextSize = size;
    }

    /** Half the width of a point marker, in pixels. */
    public void setPointSize(float size) {
        mPointSize = size;
    }

    public float getPointSize() {
        return mPointSize;
    }

    /** Stored only: no numeric x labels are drawn, just the text labels. */
    public void setXLabels(int count) {
        mXLabels = count;
    }

    /** Number of evenly spaced y labels from the axis minimum to its maximum. */
    public void setYLabels(int count) {
        mYLabels = count;
    }

    public int getYLabels() {
        return mYLabels;
    }

    /** A text label on the x axis at the given x value. */
    public void addTextLabel(double x, String text) {
        mTextLabels.put(x, text);
    }

    public Map<Double, String> getTextLabels() {
        return mTextLabels;
    }

    public void setYTitle(String title) {
        mYTitle = title;
    }

    public String getYTitle() {
        return mYTitle;
    }

    public void setXAxisMin(double min) {
        mXAxisMin = min;
    }

    public double getXAxisMin() {
        return mXAxisMin;
    }

    public void setXAxisMax(double max) {
        mXAxisMax = max;
    }

    public double getXAxisMax() {
        return mXAxisMax;
    }

    public void setYAxisMin(double min) {
        mYAxisMin = min;
    }

    public double getYAxisMin() {
        return mYAxisMin;
    }

    public void setYAxisMax(double max) {
        mYAxisMax = max;
    }

    public double getYAxisMax() {
        return mYAxisMax;
    }

    /** Horizontal grid lines, one at each y label. */
    public void setShowGridX(boolean show) {
        mShowGridX = show;
    }

    public boolean isShowGridX() {
        return mShowGridX;
    }

    /** Alignment of each x label on its x position. */
    public void setXLabelsAlign(Paint.Align align) {
        mXLabelsAlign = align;
    }

    public Paint.Align getXLabelsAlign() {
        return mXLabelsAlign;
    }

    /** Stored only: the y labels are drawn right-aligned against the y axis. */
    public void setYLabelsAlign(Paint.Align align) {
        mYLabelsAlign = align;
    }

    public void setPanLimits(double[] limits) {
        mPanLimits = limits;
    }

    public void setZoomLimits(double[] limits) {
        mZoomLimits = limits;
    }

    public void setZoomEnabled(boolean xEnabled, boolean yEnabled) {
        mZoomXEnabled = xEnabled;
        mZoomYEnabled = yEnabled;
    }

    public void setPanEnabled(boolean xEnabled, boolean yEnabled) {
        mPanXEnabled = xEnabled;
        mPanYEnabled = yEnabled;
    }
}
