/*
 * Shows servers by name, with a check image on at most one row. mCurrentID holds the list position
 * of the chosen row, and getView shows the check only where that position matches.
 */
package com.cynonex.ktvdecisionmaking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.bean.Server;

import java.util.List;

/**
 * @brief 选择当前多点列表的显示Adapter
 */
public class SelectServerAdapter extends EvBaseAdapter<Server> {

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            显示的数据源
     */
    public SelectServerAdapter(Context context, List<Server> data) {
        super(context, data);
    }

    /**
     * This is a list position; the default -1 matches no row, so no check is shown.
     */
    int mCurrentID = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_selectserver, null);

            viewHolder = new ViewHolder();

            viewHolder.tvTittle = (TextView) convertView.findViewById(R.id.selectserver_tittle);
            viewHolder.ivChecked = (ImageView) convertView.findViewById(R.id.selectserver_ivchecked);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Server aServer = (Server) getItem(position);

        // Unchecked rows use INVISIBLE, which keeps the image's space, and recycled views are
        // reset either way.
        if (mCurrentID == position) {
            viewHolder.ivChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivChecked.setVisibility(View.INVISIBLE);
        }

        // The item is used without a null check, so every entry must be a non-null Server.
        viewHolder.tvTittle.setText(aServer.getServerName());

        return convertView;
    }

    /**
     * 设置当前的多点信息
     * @param currentID 设置当前多点的ID
     */
    public void setCurrentID(int currentID) {
        // Only stores the position; call notifyDataSetChanged afterwards so visible rows redraw
        // with the new check.
        this.mCurrentID = currentID;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to the base adapter; nothing extra happens on refresh.
        super.notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvTittle;
        ImageView ivChecked;
    }

}
