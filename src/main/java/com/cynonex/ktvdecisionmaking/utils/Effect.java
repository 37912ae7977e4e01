package com.cynonex.ktvdecisionmaking.utils;

import com.cynonex.ktvdecisionmaking.R;

import java.io.Serializable;

/**
 * 界面切换效果
 * 
 * curr is applied when a screen opens (enter = new screen, exit = calling screen); next travels
 * in the Intent as "ANIM" and is applied when that screen closes (enter = calling screen, exit =
 * closing screen).
 */
public class Effect {

	private AnimRes currAnimRes;
	private AnimRes nextAnimRes;

	private Effect(AnimRes currAnimRes, AnimRes nextAnimRes) {
		this.currAnimRes = currAnimRes;
		this.nextAnimRes = nextAnimRes;
	}

	/**
	 * @param type
	 *            3 = 从底部弹出, 关闭时退回底部; any other type has no animation (ids 0)
	 */
	public static Effect newInstance(int type) {
		switch (type) {
		case 3:
			return new Effect(new AnimRes(R.anim.in_from_bottom, R.anim.none),
					new AnimRes(R.anim.none, R.anim.out_to_bottom));
		default:
			return new Effect(new AnimRes(0, 0), new AnimRes(0, 0));
		}
	}

	public AnimRes getCurrAnimRes() {
		return currAnimRes;
	}

	public AnimRes getNextAnimRes() {
		return nextAnimRes;
	}

	/**
	 * A pair of R.anim ids for overridePendingTransition. Static and Serializable, because it is
	 * put in an Intent.
	 */
	public static class AnimRes implements Serializable {
		private static final long serialVersionUID = 1L;

		private int enterAnim;
		private int exitAnim;

		public AnimRes(int enterAnim, int exitAnim) {
			this.enterAnim = enterAnim;
			this.exitAnim = exitAnim;
		}

		public int getEnterAnim() {
			return enterAnim;
		}

		public int getExitAnim() {
			return exitAnim;
		}
	}
}
