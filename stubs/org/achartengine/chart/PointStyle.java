// A small replacement for AChartEngine's API as this app uses it (BaseAnalysisActivity only);
// AChartEngine itself is not served by any registry.
package org.achartengine.chart;

/** Shape of the marker drawn at each point of a line chart. */
public enum PointStyle {
    DIAMOND, TRIANGLE, CIRCLE, SQUARE
}
