package com.cynonex.ktvdecisionmaking.activity.report;

import android.os.Bundle;

public class RoomReportActivity extends BaseReportActivity {

    private static final String TAG = RoomReportActivity.class.getSimpleName();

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
        setNavgationTitle("包房报表");
    }

    @Override
    protected void init() {
        super.init();

        mAdapter = new ReportAdapter();
        m_lvRevenue.setAdapter(mAdapter);

        startModalProgressbar("请稍后···");
        // Report code TAG_REPORT_BAOFANG must match the one in onSearchListener, or a search would
        // load a different report. The first load uses the current search type with empty begin and
        // end.
        loadData(TAG_REPORT_BAOFANG, mUserID,"" + mCurrentSearchType, "", "");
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
            // Each search shows a modal progress bar and reloads with TAG_REPORT_BAOFANG and the
            // chosen type and range.
            loadData(TAG_REPORT_BAOFANG, mUserID, type, begin, end);

        }

    };
}
