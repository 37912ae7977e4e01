// A small replacement for AChartEngine's API as this app uses it (BaseAnalysisActivity only);
// AChartEngine itself is not served by any registry.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie chart: a category text and a value each, in the order added. */
public class CategorySeries {
    private final List<String> mCategories = new ArrayList<String>();
    private final List<Double> mValues = new ArrayList<Double>();

    /** The title is not drawn by this replacement. */
    public CategorySeries(String title) {
    }

    public void add(String category, double value) {
        mCategories.add(category);
        mValues.add(value);
    }

    public int getItemCount() {
        return mCategories.size();
    }

    public String getCategory(int index) {
        return mCategories.get(index);
    }

    public double getValue(int index) {
        return mValues.get(index);
    }
}
