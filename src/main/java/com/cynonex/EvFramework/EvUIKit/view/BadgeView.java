package com.cynonex.EvFramework.EvUIKit.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small TextView (e.g. an unread count) drawn over a corner of another view. The constructor
 * puts a FrameLayout in the target's place, with the target's LayoutParams, holding the target
 * and this badge. The target's id stays on the target, not on the frame. Starts hidden.
 * show/hide take an animate flag, but every caller passes false and no animation is played.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);

		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		parent.removeView(target);

		FrameLayout container = new FrameLayout(context);
		parent.addView(container, index, lp);
		container.addView(target, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		setVisibility(View.GONE);
		container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
	}

	/**
	 * The app's one position is the top-right corner (2), where the badge always sits.
	 */
	public void setBadgePosition(int position) {
	}

	public void show(boolean animate) {
		setVisibility(View.VISIBLE);
	}

	public void hide(boolean animate) {
		setVisibility(View.GONE);
	}
}
