/*
 * Lists short messages with a type name, content, time and an unread marker, and adds a selection
 * mode in which each row shows a CheckBox in place of the disclosure image. Selection is kept in
 * mapSelected, keyed by list position, which setUnSelected refills with false for every current
 * position; the constructor, setEdit and clearSelected all go through it. Clicking a row's
 * CheckBox runs toggle for that position, and in edit mode the adapter refreshes so that getView
 * redraws every box from the map. getCheckedList reads the map back as the positions to act on.
 */
package com.cynonex.ktvdecisionmaking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @brief “我的消息”子项列表的显示Adapter
 */
public class MyMessageSummaryAdapter extends EvBaseAdapter<ShortMessage> {

    /**
     * Maps position to checked state and is public. It only has entries for positions that existed
     * at the last reset, so after the data grows, call clearSelected or setEdit before toggling or
     * listing new rows; unboxing a missing entry throws NullPointerException.
     */
    public Map<Integer, Boolean> mapSelected = null;
    private boolean isEdit = false;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            显示的数据源
     */
    public MyMessageSummaryAdapter(Context context, List<ShortMessage> data) {
        super(context, data);
        init();
    }

    // 初始化
    private void init() {
        mapSelected = new HashMap<Integer, Boolean>();
        setUnSelected();
    }

    // 全部设为未选择
    private void setUnSelected() {
        mapSelected.clear();
        // getCount comes from the base adapter, so the map follows the data size at the moment of
        // the call. Clearing first drops entries for positions that no longer exist.
        for (int i = 0; i < getCount(); i++) {
            mapSelected.put(i, false);
        }
    }

    // 设置选择
    public void setChecked(int position, boolean isCheck) {
        if (mapSelected != null) {
            mapSelected.put(position, isCheck);
        }
        // Outside edit mode no CheckBox is visible, so the change is only stored and the list is
        // not redrawn.
        if (isEdit) {
            notifyDataSetChanged();
        }
    }

    // 选择/反选
    public void toggle(int position) {
        if (mapSelected != null) {
            boolean isCheck = mapSelected.get(position);
            setChecked(position, !isCheck);

            if (isEdit) {
                notifyDataSetChanged();
            }
        }
    }

    // 清除选择
    public void clearSelected() {
        setUnSelected();
        if (isEdit) {
            notifyDataSetChanged();
        }
    }

    // 获取被选项
    public ArrayList<Integer> getCheckedList() {
        ArrayList<Integer> arrIndexs = new ArrayList<Integer>();

        if (mapSelected != null) {
            // Positions are walked in ascending order, so the result is sorted; for example checks
            // at 4 and 1 give [1, 4].
            for (int i = 0; i < getCount(); i++) {
                boolean isCheck = mapSelected.get(i);
                if (isCheck) {
                    arrIndexs.add(i);
                }
            }
        }
        return arrIndexs;
    }

    /**
     * 是否处于编辑状态
     * 
     * @return 编辑状态则返回true，否则返回false
     */
    public boolean isEdit() {
        return isEdit;
    }

    /**
     * 设置编辑状态
     * 
     * @param isEdit
     *            设置状态，编辑状态为true，否则为false
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Switching mode in either direction drops any earlier selection. The list is then redrawn
        // so that rows swap the disclosure image and the CheckBox.
        setUnSelected();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.message_listitem_msgsummary, null);

            viewHolder = new ViewHolder();

            viewHolder.tvMessageType = (TextView) convertView.findViewById(R.id.msgsummary_tv_name);
            viewHolder.tvMessageContent = (TextView) convertView.findViewById(R.id.msgsummary_tv_content);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.msgsummary_tv_time);
            viewHolder.ivReadTag = (ImageView) convertView.findViewById(R.id.msgsummary_left);
            viewHolder.ivDisclosure = (ImageView) convertView.findViewById(R.id.msgsummary_disclosure);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.msgsummary_check);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ShortMessage shortMessage = (ShortMessage) getItem(position);

        String name = null;
        String content = null;
        String time = null;
        boolean isRead = false;

        if (shortMessage != null) {
            name = shortMessage.getMessageTypeName();
            content = shortMessage.getMessageInfo();
            time = shortMessage.getMessageDateTime();
            isRead = shortMessage.getIsLooded();
        }
        viewHolder.tvMessageType.setText(name);
        viewHolder.tvMessageContent.setText(content);
        viewHolder.tvTime.setText(time);

        // Read messages hide the marker with INVISIBLE, which keeps its space in the row.
        if (isRead) {
            viewHolder.ivReadTag.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ivReadTag.setVisibility(View.VISIBLE);
        }

        if (isEdit) {
            viewHolder.ivDisclosure.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The box state is taken from the map rather than from the recycled view. A fresh
            // listener binds the current position, because the same CheckBox may have shown
            // another position before.
            viewHolder.checkBox.setChecked(mapSelected.get(position));
            viewHolder.checkBox.setOnClickListener(new CheckBoxListener(position));
        } else {
            viewHolder.ivDisclosure.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the position captured when the row was bound, so a click toggles that position's entry
     * in mapSelected.
     */
    class CheckBoxListener implements View.OnClickListener {
        private int mPosition;

        public CheckBoxListener(int inPosition) {
            mPosition = inPosition;
        }

        @Override
        public void onClick(View v) {
            toggle(mPosition);
        }
    }

    class ViewHolder {
        TextView tvMessageType;
        TextView tvMessageContent;
        TextView tvTime;
        ImageView ivReadTag;
        ImageView ivDisclosure;
        CheckBox checkBox;
    }

}
