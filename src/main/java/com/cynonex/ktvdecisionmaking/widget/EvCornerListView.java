package com.cynonex.ktvdecisionmaking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cynonex.ktvdecisionmaking.R;

/**
 * 圆角列表: a vertical list of the adapter's rows, the first with rounded top corners, the last
 * with rounded bottom corners and a lone row rounded on all four. Rows are rebuilt by setAdapter
 * and refresh. Row clicks are ignored while this view is set not clickable (callers bracket
 * their click handling with setClickable(false)/(true)); it starts clickable.
 */
public class EvCornerListView extends LinearLayout {

	public interface TabItemClickListener {
		public void onClick(int position, View v);
	}

	private EvCornerAdapter mAdapter = null;
	private TabItemClickListener mTabItemClickListener = null;

	public EvCornerListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setClickable(true);
	}

	public EvCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setClickable(true);
	}

	public void setAdapter(EvCornerAdapter adapter) {
		mAdapter = adapter;
		refresh();
	}

	public void setOnItemClickListener(TabItemClickListener l) {
		mTabItemClickListener = l;
	}

	/**
	 * Rebuilds every row from the adapter. Safe to call from a row's click.
	 */
	public void refresh() {
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View row = mAdapter.getView(i);
			if (count == 1) {
				row.setBackgroundResource(R.drawable.sl_corner_bottom_and_top_round);
			} else if (i == 0) {
				row.setBackgroundResource(R.drawable.sl_corner_top_round);
			} else if (i == count - 1) {
				row.setBackgroundResource(R.drawable.sl_corner_bottom_round);
			} else {
				row.setBackgroundResource(R.drawable.sl_corner_no_round);
			}

			final int position = i;
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isClickable() && mTabItemClickListener != null) {
						mTabItemClickListener.onClick(position, v);
					}
				}
			});
			addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
