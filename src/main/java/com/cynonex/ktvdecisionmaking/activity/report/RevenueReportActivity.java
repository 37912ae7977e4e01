package com.cynonex.ktvdecisionmaking.activity.report;

import android.os.Bundle;

public class RevenueReportActivity extends BaseReportActivity {

    private static final String TAG = RevenueReportActivity.class.getSimpleName();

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

    }

    @Override
    protected void init() {
        super.init();
        setNavgationTitle("营业汇总");
        mAdapter = new ReportAdapter();
        m_lvRevenue.setAdapter(mAdapter);

        startModalProgressbar("请稍后···");
        // Report code TAG_REPORT_YINGYE must match the one in onSearchListener, or a search would
        // load a different report. The first load uses the current search type with empty begin and
        // end.
        loadData(TAG_REPORT_YINGYE, mUserID,"" + mCurrentSearchType, "", "");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setOnSearchListener(onSearchListener);

    }

    private OnSearchListener onSearchListener = new OnSearchListener() {

        @Override
        public void onSearchData(String type, String begin, String end) {
            startModalProgressbar("请稍后···");
            // Each search shows a modal progress bar and reloads with TAG_REPORT_YINGYE and the
            // chosen type and range.
            loadData(TAG_REPORT_YINGYE, mUserID, type, begin, end);

        }

    };

}
