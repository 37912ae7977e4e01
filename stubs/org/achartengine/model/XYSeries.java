// A small replacement for AChartEngine's API as this app uses it (BaseAnalysisActivity only);
// AChartEngine itself is not served by any registry.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** One line of a line chart: its points in the order added, and text annotations placed at x/y values. */
public class XYSeries {
    private final List<Double> mX = new ArrayList<Double>();
    private final List<Double> mY = new ArrayList<Double>();
    private final List<String> mAnnotations = new ArrayList<String>();
    private final List<Double> mAnnotationX = new ArrayList<Double>();
    private final List<Double> mAnnotationY = new ArrayList<Double>();

    /** No legend is drawn for a line and only one y scale exists here, so neither is kept. */
    public XYSeries(String title, int scaleNumber) {
    }

    public void add(double x, double y) {
        mX.add(x);
        mY.add(y);
    }

    public void addAnnotation(String text, double x, double y) {
        mAnnotations.add(text);
        mAnnotationX.add(x);
        mAnnotationY.add(y);
    }

    public int getItemCount() {
        return mX.size();
    }

    public double getX(int index) {
        return mX.get(index);
    }

    public double getY(int index) {
        return mY.get(index);
    }

    public int getAnnotationCount() {
        return mAnnotations.size();
    }

    public String getAnnotationAt(int index) {
        return mAnnotations.get(index);
    }

    public double getAnnotationX(int index) {
        return mAnnotationX.get(index);
    }

    public double getAnnotationY(int index) {
        return mAnnotationY.get(index);
    }
}
