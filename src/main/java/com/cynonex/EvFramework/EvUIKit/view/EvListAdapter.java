/*
 * Adapter over a Vector of ready-made views, whose order is the display order; getView returns
 * them as they are, without using convertView. Callers call notifyDataSetChanged after changing
 * the list.
 */
package com.cynonex.EvFramework.EvUIKit.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Vector;

public class EvListAdapter extends BaseAdapter {
	//-------------------------------------------------
	//Adapter
	//-------------------------------------------------
	private Vector<View> mViews = new Vector<View>();
	
	@Override
	public int getCount() {
		return mViews.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mViews.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Row ids are the views' own ids, so rows without an id all share View.NO_ID.
		return mViews.get(position).getId();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mViews.get(position);
	}
	
    //-------------------------------------------------
	//Custom method
	//-------------------------------------------------
	public View getView(int position) {
		return mViews.get(position);
	}
	
	public int indexOf(View v) {
		return mViews.indexOf(v);
	}
	
	public void addView(View v) {
		mViews.add(v);
	}
	
	public void addView(int location, View v) {
		mViews.add(location, v);
	}
	
	public void removeView(int location) {
		mViews.remove(location);
	}
	
	/**
	 * Exchanges two slots in place; equal positions leave the list unchanged, and out-of-range
	 * ones throw.
	 */
	public void swapView(int location1, int location2) {
		View v = mViews.get(location1);
		mViews.set(location1, mViews.get(location2));
		mViews.set(location2, v);
	}
	
	public View setView(int location, View v) {
		View vRet = mViews.get(location);
		mViews.set(location, v);
		return vRet;
	}
	
	public void setViews(Vector<View> views) {
		// Keeps the given vector itself, so the caller's later changes to it show through.
		mViews = views;
	}
	
	public void removeAll() {
		mViews.clear();
	}
}
