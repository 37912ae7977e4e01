/*
 * Abstract base for a grouped list with rounded corners. Subclasses give the row count of each
 * section, and the adapter works out for every flat position whether that row starts, ends, sits
 * inside or stands alone in its section. initListItemState stores that shape per position in
 * itemState, and getView uses it to pick the background and to show the section header from
 * itemHeader on a section's first row only. Row text is the "TEXT" entry of each map.
 * notifyDataSetChanged recomputes the shapes before the list redraws, so section counts must
 * already match the new data when it is called.
 */
package com.cynonex.ktvdecisionmaking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses lint's suggestion to use SparseArray for the Integer-keyed HashMap behind itemState.
 */
@SuppressLint("UseSparseArrays")
/**
 * @brief 分组选项列表圆角风格Adapter实现类
 * @details 实现分组选项列表圆角风格Adapter的抽象类，需重载其中的<i>numberOfSection()</i>和<i>
 *          numberOfRowsInSection()</i>方法<br>
 *          其中<i>numberOfSection()</i>方法实现分组总个数<br>
 *          <i>numberOfRowsInSection()</i>方法实现对应分组中行数
 */
public abstract class RoundListViewAdapter extends BaseAdapter {

    private Map<Integer, Integer> itemState;
    private List<Map<String, Object>> mData;
    private List<String> itemHeader;

    /**
     * These are the shape codes stored per position. getView switches on the literal values 1 to 4
     * and checks 1 and 4 for headers, so these numbers cannot change without updating it.
     */
    private final Integer TOP_CAP = 1;
    private final Integer BOTTOM_CAP = 2;
    private final Integer NO_CAP = 3;
    private final Integer TOP_AND_BOTTOM = 4;

    private LayoutInflater mInflater;
    private Context mContext;

    public final static String TITTLE = "TEXT";

    /**
     * 构造函数
     * 
     * @param data
     *            显示的数据源
     * @param context
     *            上下文对象
     * @param headers
     *            分组标签数据源
     */
    public RoundListViewAdapter(List<Map<String, Object>> data, Context context, List<String> headers) {
        // initListItemState runs here and calls numberOfRowsInSection before any subclass
        // constructor body has run, so a subclass must answer from state that is already set.
        // headers must also be non-null.
        mContext = context;
        mInflater = LayoutInflater.from(context);
        itemState = new HashMap<Integer, Integer>();
        mData = data;
        itemHeader = headers;
        initListItemState();
    }

    /**
     * 设置分组总个数
     * 
     * @return 实现分组总个数
     */
    public abstract int numberOfSection();

    /**
     * 设置对应分组中行数
     * 
     * @param aSection
     *            分组编号
     * @return 对应分组中行数
     */
    public abstract int numberOfRowsInSection(int aSection);

    private void initListItemState() {

        // The section count comes from the size of the headers list rather than from
        // numberOfSection, so headers needs one entry per section.
        int sectionCount = itemHeader.size();

        if (sectionCount == 0)
            return;

        int position = 0;
        for (int i = 0; i < sectionCount; i++) {
            int rowCount = numberOfRowsInSection(i);
            for (int j = 0; j < rowCount; j++) {
                // Filling stops once every data row has a shape. The break only leaves the inner
                // loop, but each later section then breaks on its first row.
                if (position == mData.size())
                    break;

                // For sections of 1 and 3 rows this gives position 0 → 4 (single), 1 → 1 (top), 2
                // → 3 (middle) and 3 → 2 (bottom). Entries for the positions reached are
                // overwritten; the map is not cleared first.
                if (j == 0 && rowCount == 1) {
                    itemState.put(position++, TOP_AND_BOTTOM);
                } else if (j == 0) {
                    itemState.put(position++, TOP_CAP);
                } else if (j == rowCount - 1) {
                    itemState.put(position++, BOTTOM_CAP);
                } else {
                    itemState.put(position++, NO_CAP);
                }

            }
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = mInflater.inflate(R.layout.listitem_corner, null);
            hoder.textView = (TextView) convertView.findViewById(R.id.textValue);
            hoder.textHeader = (TextView) convertView.findViewById(R.id.sectionHeader);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        int state = itemState.get(position);

        Map<String, Object> data = mData.get(position);

        // String.valueOf turns a missing "TEXT" entry into the text "null".
        hoder.textView.setText(String.valueOf(data.get(TITTLE)));

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setMargins(0, 0, 0, 0);

        switch (state) {
            case 1:
                hoder.textView.setBackgroundResource(R.drawable.ev_style_tableview_grouped_cell_bg_top);
                hoder.textHeader.setVisibility(View.VISIBLE);

                layout.setMargins(0, 0, 0, 0);
                hoder.textView.setLayoutParams(layout);
                break;
            case 2:
                hoder.textView.setBackgroundResource(R.drawable.ev_style_tableview_grouped_cell_bg_bottom);
                hoder.textView.setLayoutParams(layout);
                hoder.textHeader.setVisibility(View.GONE);
                break;
            case 3:
                hoder.textView.setBackgroundResource(R.drawable.ev_style_tableview_grouped_cell_bg_center);
                hoder.textHeader.setVisibility(View.GONE);
                hoder.textView.setLayoutParams(layout);
                break;
            case 4:
                hoder.textView.setBackgroundResource(R.drawable.ev_style_tableview_grouped_cell_bg_one);
                hoder.textHeader.setVisibility(View.VISIBLE);
                layout.setMargins(0, 0, 0, 0);
                hoder.textView.setLayoutParams(layout);
                break;
        }

        // Only a section's first row (shape 1 or 4) shows a header, and only when the header text
        // is non-empty. All other rows clear and hide the header, so recycled views carry no old
        // header.
        if (itemHeader != null && (state == 1 || state == 4)) {
            String header = itemHeader.get(getHeaderIndexForPosition(position));

            if (!StringUtil.isEmpty(header)) {
                hoder.textHeader.setText(header);
                hoder.textHeader.setVisibility(View.VISIBLE);

            } else {
                hoder.textHeader.setVisibility(View.GONE);
            }

        } else {
            hoder.textHeader.setText("");
            hoder.textHeader.setVisibility(View.GONE);
        }

        return convertView;
    }

    private int getHeaderIndexForPosition(int position) {
        // Adds up section row counts until the total passes position. With sections of 1 and 3
        // rows, position 2 first passes at section 1 (total 4) and gets 1; a position beyond every
        // section gets numberOfSection().
        int row = numberOfSection();
        int sumCount = 0;
        int i = 0;
        for (i = 0; i < row; i++) {
            int rowCount = numberOfRowsInSection(i);
            sumCount += rowCount;

            if (sumCount > position) {
                break;
            }
        }

        return i;
    }

    @Override
    public void notifyDataSetChanged() {
        // Shapes are rebuilt first so that the redraw triggered by super reads the current ones.
        initListItemState();
        super.notifyDataSetChanged();
    }

    static class ViewHoder {
        TextView textHeader;
        TextView textView;
    }
}
