/*
 * Draws the main screen's room rows from two lists: the adapter's own data is a list of index
 * strings, and each string picks a Room out of the separate rooms list. Each row gets a status
 * image and the room name. When one room is shown per row, it also gets a right-hand caption and a
 * bottom line built from up to three caption/value pairs. numberOfRow switches between that full
 * row and a compact cell with smaller text and no extra fields.
 */
package com.cynonex.ktvdecisionmaking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.bean.Room;

import java.util.List;

/**
 * @brief 主界面列表的显示Adapter
 */
public class RoomsAdatper extends EvBaseAdapter<String> {

    /**
     * The caller's list is kept as given, and every index string in the data must be a valid
     * position in it.
     */
    private List<Room> rooms;

    /**
     * Starts at 1; any value above 1 selects the compact cell in getView.
     */
    private int numberOfRow;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            显示的数据源
     * @param roomData
     *            对应的包箱信息数据列表
     */
    public RoomsAdatper(Context context, List<String> data, List<Room> roomData) {
        super(context, data);

        rooms = roomData;

        numberOfRow = 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.room_listitem, null);

            viewHolder = new ViewHolder();

            viewHolder.ivRoomTag = (ImageView) convertView.findViewById(R.id.room_iv_Tag);
            viewHolder.ivDiscolsure = (ImageView) convertView.findViewById(R.id.room_iv_disclosure);
            viewHolder.tvTittle = (TextView) convertView.findViewById(R.id.room_tv_tittle);
            viewHolder.tvRight = (TextView) convertView.findViewById(R.id.room_tv_right);
            viewHolder.tvBottom = (TextView) convertView.findViewById(R.id.room_tv_bottom);

            convertView.setTag(viewHolder);

        } else {

            // 重用的convertView需要重新布局
            convertView.forceLayout();
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each data entry is a string index into rooms. For example, data ["3", "0"] makes row 0
        // show rooms.get(3) and row 1 show rooms.get(0). A non-numeric entry makes parseInt throw
        // NumberFormatException.
        Room aRoom = rooms.get(Integer.parseInt((String) getItem(position)));

        // 设置包箱状态图片
        roomStatuChange(viewHolder.ivRoomTag, aRoom.getRoomStatu());

        // 设置包箱名字
        viewHolder.tvTittle.setText(aRoom.getRoomName());

        // Compact mode shrinks the title to 12sp and uses GONE so the hidden views take no space.
        // The full branch must restore the size and visibility, because a recycled view may come
        // from the other mode.
        if (numberOfRow > 1) {

            viewHolder.tvTittle.setTextSize(12);

            viewHolder.ivDiscolsure.setVisibility(View.GONE);
            viewHolder.tvRight.setVisibility(View.GONE);
            viewHolder.tvBottom.setVisibility(View.GONE);

        } else {

            viewHolder.tvTittle.setTextSize(16);

            viewHolder.ivDiscolsure.setVisibility(View.VISIBLE);
            viewHolder.tvRight.setVisibility(View.VISIBLE);
            viewHolder.tvBottom.setVisibility(View.VISIBLE);

            // 设置包箱底部右方内容
            if (!StringUtil.isEmpty(aRoom.getBottomRightCaption()) && !StringUtil.isEmpty(aRoom.getBottomRight())) {
                // Both the caption and the value are required. If either is empty the text is
                // reset to empty, so a recycled row shows nothing left over.
                viewHolder.tvRight.setText(aRoom.getBottomRightCaption() + aRoom.getBottomRight());

            } else {
                viewHolder.tvRight.setText("");
            }

            // 设置包箱底部内容
            String info = "";
            // Each complete pair appends its caption, its value and a " | " separator, and
            // isNeedDelete records that at least one pair was added.
            boolean isNeedDelete = false;

            if (!StringUtil.isEmpty(aRoom.getTopLeftCaption()) && !StringUtil.isEmpty(aRoom.getTopLeft())) {
                info += aRoom.getTopLeftCaption() + aRoom.getTopLeft() + " | ";

                isNeedDelete = true;
            }
            if (!StringUtil.isEmpty(aRoom.getTopRightCaption()) && !StringUtil.isEmpty(aRoom.getTopRight())) {
                info += aRoom.getTopRightCaption() + aRoom.getTopRight() + " | ";

                isNeedDelete = true;
            }

            if (!StringUtil.isEmpty(aRoom.getBottomLeftCaption()) && !StringUtil.isEmpty(aRoom.getBottomLeft())) {
                info += aRoom.getBottomLeftCaption() + aRoom.getBottomLeft() + " | ";

                isNeedDelete = true;
            }

            // Strips the trailing 3-character separator. For example, pairs "A:"/"1" and "C:"/"2"
            // build "A:1 | C:2 | ", which becomes "A:1 | C:2"; with no pairs info stays empty.
            if (isNeedDelete && info.length() > 3) {
                info = info.substring(0, info.length() - 3);

            }

            viewHolder.tvBottom.setText(info);
        }

        return convertView;
    }

    /**
     * 获取行数
     * 
     * @return 行数
     */
    public int getNumberOfRow() {
        return numberOfRow;
    }

    /**
     * 设置行数
     * 
     * @param numberOfRow
     *            行数
     */
    public void setNumberOfRow(int numberOfRow) {
        // Only stores the value; visible rows change after the adapter is told to redraw, for
        // example by notifyDataSetChanged.
        this.numberOfRow = numberOfRow;
    }

    /**
     * 更改包箱状态标识图片
     * 
     * @param ivTag
     *            包箱状态标识图片View
     * @param roomStatu
     *            包箱状态码
     */
    private void roomStatuChange(ImageView ivTag, String roomStatu) {

        // The status must be a numeric string, since null or non-numeric text makes parseInt
        // throw. Codes 2 and 7, 6 and 8, and 4 and 14 share images, and any code not listed falls
        // back to the same image as 12.
        int nRoomStatu = Integer.parseInt(roomStatu);
        switch (nRoomStatu) {
            case 12:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_broken);
                break;
            case 10:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_see);
                break;
            case 5:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_use);
                break;
            case 4:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_locked);
                break;
            case 3:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_book);
                break;
            case 2:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_checked);
                break;
            case 1:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_empty);
                break;
            case 6:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_clean);
                break;
            case 7:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_checked);
                break;
            case 8:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_clean);
                break;
            case 14:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_locked);
                break;

            default:
                ivTag.setBackgroundResource(R.drawable.ic_main_roomtag_broken);
                break;
        }
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        public ImageView ivRoomTag;
        public ImageView ivDiscolsure;
        public TextView tvTittle;
        public TextView tvRight;
        public TextView tvBottom;

    }
}
