package com.cynonex.ktvdecisionmaking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynonex.ktvdecisionmaking.R;

/**
 * 页面指示器: one dot per page in a horizontal row, the current page's dot drawn selected.
 */
public class EvPageIndicator extends LinearLayout {

	private static final int DOT_MARGIN_DP = 4;

	private int mCount = 0;
	private int mCurrentPosition = 0;
	private int mUnselectedResId = R.drawable.guide_pageindicate_nor;
	private int mSelectedResId = R.drawable.guide_pageindicate_hl;
	private boolean mHideWhenOneCount = false;

	public EvPageIndicator(Context context) {
		super(context);
		init();
	}

	public EvPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Rebuilds the dots. The current position is kept if still in range, else it goes back to 0.
	 */
	public void setCount(int count) {
		mCount = count;
		if (mCurrentPosition >= count) {
			mCurrentPosition = 0;
		}

		removeAllViews();
		int margin = (int) (DOT_MARGIN_DP * getResources().getDisplayMetrics().density + 0.5f);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = margin;
			lp.rightMargin = margin;
			addView(dot, lp);
		}
		refreshDots();
		refreshVisibility();
	}

	public void setCurrentPosition(int position) {
		mCurrentPosition = position;
		refreshDots();
	}

	/**
	 * @param unselectedResId
	 *            其他页的圆点
	 * @param selectedResId
	 *            当前页的圆点
	 */
	public void setDotDrawableID(int unselectedResId, int selectedResId) {
		mUnselectedResId = unselectedResId;
		mSelectedResId = selectedResId;
		refreshDots();
	}

	/**
	 * When set, the indicator is invisible while there is at most one page.
	 */
	public void setHideWhenOneCount(boolean hide) {
		mHideWhenOneCount = hide;
		refreshVisibility();
	}

	private void refreshDots() {
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i == mCurrentPosition ? mSelectedResId : mUnselectedResId);
		}
	}

	private void refreshVisibility() {
		if (mHideWhenOneCount) {
			setVisibility(mCount <= 1 ? INVISIBLE : VISIBLE);
		}
	}
}
