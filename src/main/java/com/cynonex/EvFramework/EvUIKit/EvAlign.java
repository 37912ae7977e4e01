/*
 * Bit flags choosing, per axis, where a view sits against a reference rectangle: outside or inside
 * one edge, or centered when no flag for that axis is set.
 */
package com.cynonex.EvFramework.EvUIKit;

public class EvAlign {
	/** 以源对象中心为基准 */
	public final static int Center = 0;
	/** 以源对象左边缘左侧为基准 */
	public final static int Left = 1;
	/** 以源对象左边缘右侧为基准 */
	public final static int LeftInner = 2;
	/** 以源对象上边缘上侧为基准 */
	public final static int Top = 4;
	/** 以源对象上边缘下侧为基准 */
	public final static int TopInner = 8;
	/** 以源对象右边缘右侧为基准 */
	public final static int Right = 16;
	/** 以源对象右边缘左侧为基准 */
	public final static int RightInner = 32;
	/** 以源对象下边缘下侧为基准 */
	public final static int Bottom = 64;
	/** 以源对象下边缘上侧为基准 */
	public final static int BottomInner = 128;

	/**
	 * True when no outside flag (Left, Top, Right, Bottom) is set, so Center (0) and inner-only
	 * combinations both return true.
	 */
	public static boolean isAlignInner(int align) {
		return ((align & Left) == 0 && (align & Top) == 0 && (align & Right) == 0 && (align & Bottom) == 0);
	}
}
