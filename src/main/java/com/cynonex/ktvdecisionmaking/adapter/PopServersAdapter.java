/*
 * Fills the server pop-up list with one TextView per Server, set to the server's name. The layout
 * is inflated once per row view and reused through a ViewHolder tag.
 */
package com.cynonex.ktvdecisionmaking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.bean.Server;

import java.util.List;

/**
 * @brief 主界面ActionBar多点弹出部分列表的显示Adapter
 */
public class PopServersAdapter extends EvBaseAdapter<Server> {

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            显示的数据源
     */
    public PopServersAdapter(Context context, List<Server> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_home_server, null);

            viewHolder = new ViewHolder();

            viewHolder.tvAreaName = (TextView) convertView.findViewById(R.id.home_tv_servername);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置显示数据
        viewHolder.tvAreaName.setText(((Server) getItem(position)).getServerName());

        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        public TextView tvAreaName;
    }
}
