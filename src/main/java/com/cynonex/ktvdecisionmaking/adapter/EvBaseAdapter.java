package com.cynonex.ktvdecisionmaking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @brief 列表Adapter的基类
 * 
 * Keeps the caller's list itself, not a copy: callers refill it in place and then call
 * notifyDataSetChanged. Subclasses write getView.
 */
public abstract class EvBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater layoutInflater;

    private List<T> data;

    /**
     * 构造函数
     * 
     * @param context
     *            上下文对象
     * @param data
     *            显示的数据源
     */
    public EvBaseAdapter(Context context, List<T> data) {
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
