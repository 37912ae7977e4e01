/*
 * Pages child views horizontally. onMeasure gives every visible child this layout's width, and
 * onLayout places them one width apart, so screen i rests at scrollX = i * width. snapToScreen
 * starts a Scroller animation that computeScroll advances frame by frame, and it updates
 * mCurScreen and the listener at once. onInterceptTouchEvent and onTouchEvent share
 * mIsBeingDragged and the last touch point: a horizontal move past the touch slop takes the
 * gesture and drags scrollX within bounds. On release, a fling or the nearest screen picks the
 * target.
 */
package com.cynonex.ktvdecisionmaking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 分屏滑动布局: the children are screens side by side, each as wide as this layout. snapToScreen
 * scrolls to a screen; with scrolling enabled a horizontal drag or fling pages between them.
 * With scrolling disabled no touch is taken from the children.
 */
public class ScrollLayout extends ViewGroup {

	public interface OnViewChangeListener {
		public void OnViewChange(int viewIndex);
	}

	/**
	 * Fling speed in pixels per second, matching the tracker's velocity computed over 1000 ms;
	 * SNAP_DURATION is the snap animation length in ms.
	 */
	private static final int SNAP_VELOCITY = 600;
	private static final int SNAP_DURATION = 300;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;

	/**
	 * Screen the layout rests on or is animating towards; it changes when the snap starts, not
	 * when it ends.
	 */
	private int mCurScreen = 0;
	private float mLastMotionX;
	private float mLastMotionY;
	private boolean mIsBeingDragged = false;
	private boolean mScrollEnable = true;
	private OnViewChangeListener mOnViewChangeListener = null;

	public ScrollLayout(Context context) {
		super(context);
		init(context);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setScrollEnable(boolean enable) {
		mScrollEnable = enable;
	}

	public void setOnViewChangeListener(OnViewChangeListener l) {
		mOnViewChangeListener = l;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				LayoutParams lp = child.getLayoutParams();
				// Width is forced to exactly this layout's width, e.g. 360 px for every child,
				// while the height follows the child's own LayoutParams.
				child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
				maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
			}
		}
		// With an EXACTLY height the parent's height is kept; otherwise the tallest child decides,
		// capped by an AT_MOST limit.
		setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.layout(childLeft, 0, childLeft + width, child.getMeasuredHeight());
				childLeft += width;
			}
		}
		// Keeps the current screen in place when the size changes.
		if (mScroller.isFinished()) {
			scrollTo(mCurScreen * width, 0);
		}
	}

	/**
	 * Scrolls smoothly to the screen; OnViewChange fires when the current screen changes.
	 */
	public void snapToScreen(int whichScreen) {
		// Out-of-range indexes are clamped, e.g. 5 with three children becomes 2.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// E.g. width 360, scrollX 200, target screen 1: delta = 360 - 200 = 160.
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			mScroller.startScroll(getScrollX(), 0, delta, 0, SNAP_DURATION);
			invalidate();
		}
		if (whichScreen != mCurScreen) {
			mCurScreen = whichScreen;
			if (mOnViewChangeListener != null) {
				mOnViewChangeListener.OnViewChange(mCurScreen);
			}
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		// Rounds to the nearest screen: scrollX 200, width 360 gives (200 + 180) / 360 = 1, while
		// scrollX 170 gives 350 / 360 = 0.
		snapToScreen((getScrollX() + width / 2) / width);
	}

	@Override
	public void computeScroll() {
		// Returns false once the animation is finished, which ends the chain of redraws that
		// postInvalidate keeps scheduling.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mScrollEnable) {
			return false;
		}
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			// A touch during a running snap catches the screen.
			mIsBeingDragged = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// mLastMotionX is reset here so the drag starts from this point and the content does
			// not jump by the slop distance.
			if (!mIsBeingDragged && isHorizontalDrag(x, y)) {
				mIsBeingDragged = true;
				mLastMotionX = x;
				// Keeps ancestors from taking the rest of this gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mScrollEnable) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);

		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during a snap stops the scroll where it is and starts a drag at once.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
				mIsBeingDragged = true;
			}
			mLastMotionX = x;
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && isHorizontalDrag(x, y)) {
				mIsBeingDragged = true;
				mLastMotionX = x;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mIsBeingDragged) {
				// A finger moving left gives a positive delta, which scrolls towards later
				// screens.
				int deltaX = (int) (mLastMotionX - x);
				mLastMotionX = x;
				// E.g. three children at width 360 allow scrollX from 0 to 720.
				int maxScrollX = Math.max(0, (getChildCount() - 1) * getWidth());
				int newScrollX = Math.max(0, Math.min(getScrollX() + deltaX, maxScrollX));
				scrollTo(newScrollX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mVelocityTracker.computeCurrentVelocity(1000);
				float velocityX = mVelocityTracker.getXVelocity();
				// A positive velocity means the finger moved right, so the previous screen is
				// chosen. A fling moves one screen from mCurScreen, whatever the drag distance.
				if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
					snapToScreen(mCurScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
					snapToScreen(mCurScreen + 1);
				} else {
					snapToDestination();
				}
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				snapToDestination();
			}
			endDrag();
			break;
		}
		// Claiming every event keeps the rest of the gesture coming here.
		return true;
	}

	private boolean isHorizontalDrag(float x, float y) {
		float dx = Math.abs(x - mLastMotionX);
		float dy = Math.abs(y - mLastMotionY);
		// dy is measured from the ACTION_DOWN point, because only mLastMotionX is updated while
		// dragging.
		return dx > mTouchSlop && dx > dy;
	}

	private void endDrag() {
		mIsBeingDragged = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
