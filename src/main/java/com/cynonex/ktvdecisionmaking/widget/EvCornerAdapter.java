package com.cynonex.ktvdecisionmaking.widget;

import android.view.View;

/**
 * Rows of an EvCornerListView. getView builds a new row each time; nothing is recycled.
 */
public abstract class EvCornerAdapter {

	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract View getView(int position);
}
