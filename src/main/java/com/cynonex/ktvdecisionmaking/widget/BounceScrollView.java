/*
 * Lets a scroll view's single child be pulled beyond the scroll range and spring back.
 * dispatchTouchEvent sees each touch before ScrollView does. Once a move pushes against an edge
 * that cannot scroll further, it shifts the child with setTranslationY, and on release it animates
 * the child back to zero. Each event is passed on to ScrollView afterwards.
 */
package com.cynonex.ktvdecisionmaking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 有弹性的ScrollView: pulled past its top or bottom, the content follows the finger at half
 * speed and springs back when released.
 */
public class BounceScrollView extends ScrollView {

	/**
	 * Pull distance is halved: a finger 100 px past the edge shifts the content 50 px.
	 */
	private static final float MOVE_FACTOR = 0.5f;
	private static final long BACK_DURATION = 300;

	private float mLastY;
	private float mPullStartY;
	private boolean mPulling = false;

	public BounceScrollView(Context context) {
		super(context);
	}

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content != null) {
			float y = ev.getY();
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mPulling = false;
				content.animate().cancel();
				content.setTranslationY(0);
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = y - mLastY;
				if (!mPulling && ((dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1)))) {
					mPulling = true;
					// Measured from the point where the edge was reached, so the offset starts at
					// 0.
					mPullStartY = mLastY;
				}
				if (mPulling) {
					float offset = (y - mPullStartY) * MOVE_FACTOR;
					float current = content.getTranslationY();
					// Moved back past the edge: normal scrolling takes over again.
					if ((current > 0 && offset < 0) || (current < 0 && offset > 0)) {
						offset = 0;
						mPulling = false;
					}
					content.setTranslationY(offset);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mPulling = false;
				if (content.getTranslationY() != 0) {
					content.animate().translationY(0).setDuration(BACK_DURATION);
				}
				break;
			}
			mLastY = y;
		}
		return super.dispatchTouchEvent(ev);
	}
}
