// A small replacement for AChartEngine's API as this app uses it (BaseAnalysisActivity only);
// AChartEngine itself is not served by any registry.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by both chart kinds, and the pie chart's renderer: colours, text sizes, legend,
 * margins and one series renderer per series (per slice for a pie). Zoom, pan and the zoom buttons
 * are not offered by this replacement; their setters only store the value.
 */
public class DefaultRenderer {
    private boolean mApplyBackgroundColor = false;
    private int mBackgroundColor = 0xFF000000;
    private int mAxesColor = 0xFFC0C0C0;
    private boolean mShowAxes = true;
    private int mLabelsColor = 0xFFC0C0C0;
    private boolean mShowLabels = true;
    private float mLabelsTextSize = 10;
    private boolean mShowLegend = true;
    private float mLegendTextSize = 12;
    private int mLegendHeight = 0;
    private boolean mFitLegend = false;
    /** top, left, bottom, right, in pixels */
    private int[] mMargins = new int[] {20, 30, 10, 20};
    private boolean mZoomButtonsVisible = false;
    private boolean mZoomEnabled = true;
    private boolean mPanEnabled = true;
    private boolean mClickEnabled = false;
    private int mSelectableBuffer = 15;
    private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();

    /** When true, the chart is first filled with the background colour. */
    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setShowAxes(boolean showAxes) {
        mShowAxes = showAxes;
    }

    public boolean isShowAxes() {
        return mShowAxes;
    }

    /** Colour of the axis title, the legend text and the pie labels. */
    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public int getLabelsColor() {
        return mLabelsColor;
    }

    public void setShowLabels(boolean showLabels) {
        mShowLabels = showLabels;
    }

    public boolean isShowLabels() {
        return mShowLabels;
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setShowLegend(boolean showLegend) {
        mShowLegend = showLegend;
    }

    public boolean isShowLegend() {
        return mShowLegend;
    }

    public void setLegendTextSize(float size) {
        mLegendTextSize = size;
    }

    public float getLegendTextSize() {
        return mLegendTextSize;
    }

    /** Least height of the legend; it grows to the rows its items need. */
    public void setLegendHeight(int height) {
        mLegendHeight = height;
    }

    public int getLegendHeight() {
        return mLegendHeight;
    }

    /** Stored only: the legend here always gets the room its rows need. */
    public void setFitLegend(boolean fit) {
        mFitLegend = fit;
    }

    /** Margins around the chart in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public int[] getMargins() {
        return mMargins;
    }

    public void setZoomButtonsVisible(boolean visible) {
        mZoomButtonsVisible = visible;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    /** Stored only: a pie chart answers getCurrentSeriesAndPoint from the last touch either way. */
    public void setClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
    }

    /** Extra distance in pixels around a pie slice that still counts as a touch on it. */
    public void setSelectableBuffer(int buffer) {
        mSelectableBuffer = buffer;
    }

    public int getSelectableBuffer() {
        return mSelectableBuffer;
    }

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        mRenderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return mRenderers.get(index);
    }

    public int getSeriesRendererCount() {
        return mRenderers.size();
    }
}
