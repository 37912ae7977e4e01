/*
 * Shows area names as a plain text list, one inflated row per name, with a view holder cached in
 * each row's tag.
 */
package com.cynonex.ktvdecisionmaking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.R;

import java.util.List;

/**
 * @brief 包房页ActionBar区域弹出部分列表的显示Adapter
 */
public class PopAreasAdapter extends EvBaseAdapter<String> {

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            区域名称的数据源
     */
    public PopAreasAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated without a parent, so layout params set on the row's root in XML are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.listitem_main_area, null);

            viewHolder = new ViewHolder();

            viewHolder.tvAreaName = (TextView) convertView.findViewById(R.id.main_areas_listitem);

            convertView.setTag(viewHolder);

        } else {
            // A recycled row already holds its holder, so findViewById runs only once per row
            // view.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置显示数据
        viewHolder.tvAreaName.setText((String) getItem(position));

        return convertView;
    }

    static class ViewHolder {
        public TextView tvAreaName;
    }
}
