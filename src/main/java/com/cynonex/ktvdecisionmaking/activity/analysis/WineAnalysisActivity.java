/*
 * Uses the shared analysis screen for the drinks-sales report. findViews sets the title and the
 * report code, and init loads the current period, without dates, under a modal progress bar. The
 * search listener registered in setListeners reloads the report with the type and time range each
 * search supplies.
 */
package com.cynonex.ktvdecisionmaking.activity.analysis;

import android.os.Bundle;

import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.report.BaseReportActivity;

public class WineAnalysisActivity extends BaseAnalysisActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findViews() {
        super.findViews();
        setNavgationTitle("酒水销售分析");
        // Report code TAG_ANALYSIS_JIUSHUI identifies this screen; init and the search listener
        // also pass it to loadData, so change all three together.
        mCurrentUIType  = TAG_ANALYSIS_JIUSHUI;
    }

    @Override
    protected void init() {
        super.init();
        startModalProgressbar(R.string.progress_loading_text);
        String m_type = "";
        // Period selection to type string: TAG_TOWEEK becomes "1", TAG_TOMONTH becomes "2", and
        // all other values become "-1".
        if (mCurrentSearchType == TAG_TOWEEK)
        {
            m_type = "1";
        } else if (mCurrentSearchType == TAG_TOMONTH)
        {
            m_type = "2";
        } else
        {
            m_type = "-1";
        }
        // Begin and end time stay empty for this first load; a search supplies concrete dates.
        this.loadData(TAG_ANALYSIS_JIUSHUI, this.mUserID, m_type, "", "");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setOnSearchListener(onSearchListener);
    }

    /**
     * Set up when the activity object is constructed, so setListeners always registers a real
     * listener. The search's type string is forwarded unchanged instead of being mapped like in
     * init.
     */
    private BaseReportActivity.OnSearchListener onSearchListener = new BaseReportActivity.OnSearchListener() {
        @Override
        public void onSearchData(String currentType, String beginTime, String endTime) {
            startModalProgressbar(R.string.progress_loading_text);
            loadData(TAG_ANALYSIS_JIUSHUI, mUserID, currentType, beginTime, endTime);
        }
    };
}
