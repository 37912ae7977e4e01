/*
 * Turns each Server in the list into a two-line row. getView inflates listitem_managerserver only
 * when no recycled view is offered, and keeps its two TextViews in a ViewHolder stored as the
 * view's tag. It then sets the title to the server name and the subtitle to a default-account
 * label followed by the user number.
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
 * @brief 管理对应的多点列表的显示Adapter
 */
public class ManagerServerAdapter extends EvBaseAdapter<Server> {

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            显示的数据源
     */
    public ManagerServerAdapter(Context context, List<Server> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once here; recycled rows read the holder back from the tag instead.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_managerserver, null);

            viewHolder = new ViewHolder();

            viewHolder.tvMainTittle = (TextView) convertView.findViewById(R.id.managerserver_tvtittle);
            viewHolder.tvSubTittle = (TextView) convertView.findViewById(R.id.managerserver_tvsubtittle);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Server aServer = (Server) getItem(position);

        String mainTittle = null;
        String subTittle = null;

        // A null item leaves both texts null, which still clears whatever the recycled view showed
        // before.
        if (aServer != null) {
            mainTittle = aServer.getServerName();
            subTittle = "默认账户:" + aServer.getUserNum();
        }
        viewHolder.tvMainTittle.setText(mainTittle);
        viewHolder.tvSubTittle.setText(subTittle);

        return convertView;
    }

    /**
     * Caches the two TextViews so that rebinding a recycled row needs no findViewById.
     */
    class ViewHolder {
        TextView tvMainTittle;
        TextView tvSubTittle;
    }

}
