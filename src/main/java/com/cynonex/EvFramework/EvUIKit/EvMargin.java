/*
 * Mutable four-side inset, passed to the margin overloads of the alignment and watermark helpers;
 * every constructor fills it through set.
 */
package com.cynonex.EvFramework.EvUIKit;

/**
 * 类似于EdgeInsets
 */
public class EvMargin {
	/**
	 * Shared instance with public mutable fields, so writing to it also changes what calcAlign and
	 * watermarkedImage use when they fall back to it.
	 */
	public static final EvMargin Zero = new EvMargin(0);
	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;

	public EvMargin() {

	}

	public EvMargin(int margin) {
		set(margin, margin, margin, margin);
	}

	public EvMargin(int left, int top, int right, int bottom) {
		set(left, top, right, bottom);
	}

	/**
	 * A null source gives an all-zero margin instead of throwing.
	 */
	public EvMargin(EvMargin src) {
		if (src == null) {
			set(0, 0, 0, 0);
		} else {
			set(src.left, src.top, src.right, src.bottom);
		}
	}

	public void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

}
