/*
 * Shows message categories held as string maps, one row per map. Each row reads the "NAME" and
 * "COUNT" entries, puts the name in one TextView and shows the count in a second TextView only
 * when the count converts to a non-zero number. Row views are inflated once and reused through a
 * ViewHolder kept in the view's tag.
 */
package com.cynonex.ktvdecisionmaking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.R;

import java.util.List;
import java.util.Map;

/**
 * @brief “我的消息”的显示Adapter
 */
public class MyMessageAdapter extends EvBaseAdapter<Map<String, String>> {

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            显示的数据源
     */
    public MyMessageAdapter(Context context, List<Map<String, String>> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.message_listitem_mymsg, null);

            viewHolder = new ViewHolder();

            viewHolder.tvMessageType = (TextView) convertView.findViewById(R.id.mymessage_tv_name);
            viewHolder.tvMessageCount = (TextView) convertView.findViewById(R.id.mymessage_tv_count);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Map<String, String> aMap = (Map<String, String>) getItem(position);

        String name;
        String count;

        // The keys must be exactly "NAME" and "COUNT". A null map shows a placeholder name with
        // count "0", so its badge is hidden.
        if (aMap != null) {
            name = aMap.get("NAME");
            count = aMap.get("COUNT");

        } else {
            name = "无效消息";
            count = "0";
        }

        viewHolder.tvMessageType.setText(name);

        // For example "3" shows the badge with the text 3, while "0" hides it. INVISIBLE keeps the
        // badge's space, so the row has the same layout with or without a count.
        if (StringUtil.toInt(count) == 0) {
            viewHolder.tvMessageCount.setVisibility(View.INVISIBLE);

        } else {
            viewHolder.tvMessageCount.setVisibility(View.VISIBLE);
            viewHolder.tvMessageCount.setText(count);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvMessageType;
        TextView tvMessageCount;
    }

}
