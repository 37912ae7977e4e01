package com.cynonex.ktvdecisionmaking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖动排序的GridView. A long press on a tile turns edit mode on (OnEditStateChangeListener)
 * and picks the tile up; it then follows the finger, drawn by this view, and each time it is
 * over another position OnReorderingListener.onReordering(from, to) asks the adapter to move the
 * item from "from" to "to" (remove, then insert). Releasing drops it; edit mode stays on until
 * setEditModal(false). The edit-state listener fires only when the state really changes.
 */
public class DragSortGridView extends GridView {

	public interface OnReorderingListener {
		public void onReordering(int fromPosition, int toPosition);
	}

	public interface OnEditStateChangeListener {
		public void onEditState(boolean isEditModal);
	}

	private OnReorderingListener mOnReorderingListener = null;
	private OnEditStateChangeListener mOnEditStateChangeListener = null;
	private boolean mEditModal = false;

	private boolean mDragging = false;
	/** Adapter position of the dragged item; follows it after every reorder. */
	private int mDragPosition = INVALID_POSITION;
	private float mTouchX;
	private float mTouchY;
	/** Touch point minus the dragged tile's top-left when it was picked up. */
	private float mDragOffsetX;
	private float mDragOffsetY;

	private AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// The edit-state listener may change the data (MainActivity's adapter drops its last
			// "新增" tile), so the pressed position is checked against the new count.
			setEditModal(true);
			if (getAdapter().getCount() == 0) {
				// Nothing left to edit or to tap, so edit mode ends again at once.
				setEditModal(false);
			} else if (position < getAdapter().getCount()) {
				startDrag(position, view);
			}
			return true;
		}
	};

	public DragSortGridView(Context context) {
		super(context);
		setOnItemLongClickListener(mItemLongClickListener);
	}

	public DragSortGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(mItemLongClickListener);
	}

	public DragSortGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnItemLongClickListener(mItemLongClickListener);
	}

	public void setOnReorderingListener(OnReorderingListener l) {
		mOnReorderingListener = l;
	}

	public void setOnEditStateChangeListener(OnEditStateChangeListener l) {
		mOnEditStateChangeListener = l;
	}

	public boolean isEditModal() {
		return mEditModal;
	}

	/**
	 * Fires onEditState only when the state changes. Leaving edit mode drops a dragged tile.
	 */
	public void setEditModal(boolean editModal) {
		if (mEditModal == editModal) {
			return;
		}
		mEditModal = editModal;
		if (!editModal) {
			stopDrag();
		}
		if (mOnEditStateChangeListener != null) {
			mOnEditStateChangeListener.onEditState(editModal);
		}
	}

	/**
	 * A new adapter starts in normal mode, so edit mode is reset here without a callback.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		mEditModal = false;
		stopDrag();
		super.setAdapter(adapter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mTouchX = ev.getX();
		mTouchY = ev.getY();
		if (mDragging) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				dragTo(mTouchX, mTouchY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				// Lets the grid drop its own touch state without a click.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void startDrag(int position, View view) {
		mDragging = true;
		mDragPosition = position;
		mDragOffsetX = mTouchX - view.getLeft();
		mDragOffsetY = mTouchY - view.getTop();
		getParent().requestDisallowInterceptTouchEvent(true);
		invalidate();
	}

	private void dragTo(float x, float y) {
		int target = pointToPosition((int) x, (int) y);
		if (target != INVALID_POSITION && target != mDragPosition) {
			int from = mDragPosition;
			mDragPosition = target;
			if (mOnReorderingListener != null) {
				mOnReorderingListener.onReordering(from, target);
			}
		}
		invalidate();
	}

	private void stopDrag() {
		if (mDragging) {
			mDragging = false;
			mDragPosition = INVALID_POSITION;
			invalidate();
		}
	}

	/**
	 * The dragged tile is left out here and drawn under the finger in dispatchDraw.
	 */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (mDragging && indexOfChild(child) == mDragPosition - getFirstVisiblePosition()) {
			return false;
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mDragging) {
			View child = getChildAt(mDragPosition - getFirstVisiblePosition());
			if (child != null) {
				int saveCount = canvas.save();
				canvas.translate(mTouchX - mDragOffsetX - child.getLeft(), mTouchY - mDragOffsetY - child.getTop());
				super.drawChild(canvas, child, getDrawingTime());
				canvas.restoreToCount(saveCount);
			}
		}
	}
}
