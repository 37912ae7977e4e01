// A small replacement for AChartEngine's API as this app uses it (BaseAnalysisActivity only);
// AChartEngine itself is not served by any registry.
package org.achartengine.renderer;

/** How one series (a line, or a pie slice) is drawn. */
public class SimpleSeriesRenderer {
    private int mColor = 0xFF0000FF;
    private boolean mHighlighted = false;
    private boolean mShowLegendItem = true;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    /** A highlighted pie slice is drawn pulled out of the pie and outlined. */
    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
    }

    public boolean isHighlighted() {
        return mHighlighted;
    }

    /** Stored only: a line chart draws no legend. */
    public void setShowLegendItem(boolean showLegendItem) {
        mShowLegendItem = showLegendItem;
    }
}
