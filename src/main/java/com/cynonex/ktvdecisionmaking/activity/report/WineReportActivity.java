/*
 * Shows the wine report. It reuses the shared report screen, sets its title and swaps in an
 * adapter whose rows have three text columns. init starts a first load under TAG_REPORT_JIUSHUI
 * with the current search type and an empty range. Each later search reloads the same report code
 * with the chosen type, begin and end. The inner adapter splits each row's value into the middle
 * and right columns.
 */
package com.cynonex.ktvdecisionmaking.activity.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.bean.KeyValue;

import java.util.List;

public class WineReportActivity extends BaseReportActivity {

    private static final String TAG = WineReportActivity.class.getSimpleName();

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
        setNavgationTitle("酒水报表");

        // This is set before the adapter is attached, so the list uses the three-column rows below
        // instead of the ReportAdapter rows.
        mAdapter = new WineReportAdapter();
        m_lvRevenue.setAdapter(mAdapter);

        startModalProgressbar("请稍后···");
        // Report code TAG_REPORT_JIUSHUI must match the one in onSearchListener. The first load
        // uses the current search type with empty begin and end.
        loadData(TAG_REPORT_JIUSHUI, mUserID,"" + mCurrentSearchType, "", "");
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
            // This uses the same report code as the first load in init, so searches refresh this
            // report rather than another one.
            loadData(TAG_REPORT_JIUSHUI, mUserID, type, begin, end);

        }

    };

    public class WineReportAdapter extends ReportAdapter {

        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            View layout;
            // A recycled row is reused as is, and every text view is rewritten below, so no text
            // from an earlier row remains.
            if (convertView == null) {
                LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                layout = inflator.inflate(R.layout.report_listitem, null);
            } else {
                layout = convertView;
            }

            KeyValue aKeyValue = lstData.get(section).getSectionList().get(position);
            TextView tvLeft = (TextView) layout.findViewById(R.id.report_item_tvleft);
            TextView tvMiddle = (TextView) layout.findViewById(R.id.report_item_tvmiddle);
            // The middle column is made visible here because this adapter fills it, whatever the
            // inflated layout's default is.
            tvMiddle.setVisibility(View.VISIBLE);
            TextView tvRight = (TextView) layout.findViewById(R.id.report_item_tvright);

            if (aKeyValue != null) {
                // The first piece goes to the middle column and the second to the right one.
                // Pieces after the second are dropped, and a value with one piece leaves the right
                // column empty.
                List<String> values = StringUtil.splitToList("|", aKeyValue.getValue());
                int valuesCount = values.size();
                tvLeft.setText("" + aKeyValue.getTittle());
                String left = "";
                String right = "";
                if (valuesCount > 0) {
                    left = values.get(0);
                }
                
                if (valuesCount > 1) {
                    right = values.get(1);
                }
                tvMiddle.setText(left);
                tvRight.setText(right);
            } else {
                tvLeft.setText("");
                tvMiddle.setText("");
                tvRight.setText("");
            }

            return layout;
        }
    }
}
