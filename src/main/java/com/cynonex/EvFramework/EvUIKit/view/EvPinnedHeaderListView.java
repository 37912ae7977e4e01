package com.cynonex.EvFramework.EvUIKit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose current section header stays pinned at the top, pushed up by the next header
 * as it arrives. Use it with a SectionedBaseAdapter. The list is its own scroll listener; a
 * listener set by the caller is kept and receives every scroll call too.
 */
public class EvPinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * What the list needs from its adapter to draw the pinned header.
	 */
	public static interface PinnedSectionedHeaderAdapter {
		public boolean isSectionHeader(int position);

		public int getSectionForPosition(int position);

		public View getSectionHeaderView(int section, View convertView, ViewGroup parent);

		public int getSectionHeaderViewType(int section);

		public int getCount();
	}

	/**
	 * Receives clicks already split into section and position. A header row goes to
	 * onSectionClick. Needs the list's SectionedBaseAdapter.
	 */
	public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
			SectionedBaseAdapter adapter = (SectionedBaseAdapter) adapterView.getAdapter();
			int section = adapter.getSectionForPosition(rawPosition);
			int position = adapter.getPositionInSectionForPosition(rawPosition);
			if (position == -1) {
				onSectionClick(adapterView, view, section, id);
			} else {
				onItemClick(adapterView, view, section, position, id);
			}
		}

		public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

		public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
	}

	private PinnedSectionedHeaderAdapter mAdapter = null;
	private OnScrollListener mOnScrollListener = null;

	private View mCurrentHeader = null;
	private int mCurrentHeaderViewType = 0;
	private float mHeaderOffset = 0;

	public EvPinnedHeaderListView(Context context) {
		super(context);
		super.setOnScrollListener(this);
	}

	public EvPinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public EvPinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mCurrentHeader = null;
		mAdapter = (adapter instanceof PinnedSectionedHeaderAdapter) ? (PinnedSectionedHeaderAdapter) adapter : null;
		super.setAdapter(adapter);
	}

	/**
	 * Keeps the caller's listener; the list stays registered itself and forwards to it.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	public void setOnItemClickListener(EvPinnedHeaderListView.OnItemClickListener l) {
		super.setOnItemClickListener(l);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		if (mAdapter == null || mAdapter.getCount() == 0 || visibleItemCount == 0
				|| firstVisibleItem >= mAdapter.getCount()) {
			mCurrentHeader = null;
			mHeaderOffset = 0;
			return;
		}

		int section = mAdapter.getSectionForPosition(firstVisibleItem);
		int viewType = mAdapter.getSectionHeaderViewType(section);
		// The pinned view is reused as convertView only for the same header type.
		View convertView = (mCurrentHeader != null && mCurrentHeaderViewType == viewType) ? mCurrentHeader : null;
		mCurrentHeader = mAdapter.getSectionHeaderView(section, convertView, this);
		mCurrentHeaderViewType = viewType;
		ensurePinnedHeaderLayout(mCurrentHeader);

		// The next header on screen pushes the pinned one up once it reaches it.
		mHeaderOffset = 0;
		int headerHeight = mCurrentHeader.getMeasuredHeight();
		for (int i = firstVisibleItem + 1; i < firstVisibleItem + visibleItemCount; i++) {
			if (i < mAdapter.getCount() && mAdapter.isSectionHeader(i)) {
				View nextHeader = getChildAt(i - firstVisibleItem);
				if (nextHeader != null && nextHeader.getTop() < headerHeight) {
					mHeaderOffset = nextHeader.getTop() - headerHeight;
				}
				break;
			}
		}

		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	private void ensurePinnedHeaderLayout(View header) {
		if (header.isLayoutRequested() || header.getWidth() != getWidth()) {
			int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
			int heightSpec;
			ViewGroup.LayoutParams lp = header.getLayoutParams();
			if (lp != null && lp.height > 0) {
				heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			} else {
				heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}
			header.measure(widthSpec, heightSpec);
			header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mAdapter != null && mCurrentHeader != null) {
			int saveCount = canvas.save();
			canvas.translate(0, mHeaderOffset);
			canvas.clipRect(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
			mCurrentHeader.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
	}
}
