/*
 * Static Android layout and drawing helpers. Some read view positions in window, client-area or
 * view-tree coordinates. calcAlign turns an EvAlign flag set, a reference rectangle and a size
 * into a placed Rect. Text helpers measure width, line height and wrapped height. Bitmap helpers
 * scale images and draw a watermark, using calcAlign to place it.
 */
package com.cynonex.EvFramework.EvUIKit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;

public class EvUIKit {
	/**
	 * 获取程序内部可见区域边界
	 * @param activity
	 * @return
	 */
	public static Rect getUIBounds(Activity activity) {
		// The content view's left/top/right/bottom are relative to its parent, so the Rect is in
		// the parent's coordinates, not the screen's.
		View contentRootView = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
		return new Rect(contentRootView.getLeft(), contentRootView.getTop(), contentRootView.getRight(), contentRootView.getBottom());
	}

	public static Rect getViewPos(View viewRef) {
		Rect bounds = new Rect();
		viewRef.getGlobalVisibleRect(bounds);

		return bounds;
	}

	/**
	 * 获取指定控件在客户区中的位置
	 */
	public static Rect getViewPosInClientRect(View viewRef) {
		// Start from the global visible rect, then shift it up by the top of the visible display
		// frame (the area below the status bar).
		Rect bounds = getViewPos(viewRef);

		Rect visibleDisplayFrame = new Rect();
		viewRef.getWindowVisibleDisplayFrame(visibleDisplayFrame);
		// Only rects with a positive top are shifted; a rect at or above 0 is returned in global
		// coordinates unchanged.
		if (bounds.top > 0) {
			bounds.top -= visibleDisplayFrame.top;
			bounds.bottom -= visibleDisplayFrame.top;
		}

		return bounds;
	}

	/**
	 * 获取指定控件在视图树中的位置
	 */
	public static Rect getViewPosInViewTree(View viewRef) {
		return getViewPosInViewTree(viewRef, null);
	}
	/**
	 * Adds each ancestor's left/top offset to the view's own. The walk stops below stopRef, so
	 * stopRef's own offset is not added; with null it runs until the parent is no longer a View.
	 */
	public static Rect getViewPosInViewTree(View viewRef, View stopRef) {
		int left = viewRef.getLeft();
		int top = viewRef.getTop();

		View curr = viewRef;
		while (curr.getParent() != null) {
			if (curr.getParent() == stopRef) {
				break;
			}

			// The topmost parent of a view tree is not a View, so the walk ends here when stopRef
			// is never met.
			if (!(curr.getParent() instanceof View)) {//to the end
				break;
			}

			curr = (View) curr.getParent();
			left += curr.getLeft();
			top += curr.getTop();
		}

		// Width and height come from the view itself; only the origin is built up from ancestor
		// offsets.
		return new Rect(left, top, left + viewRef.getWidth(), top + viewRef.getHeight());
	}

	/**
	 * 根据参照边线,待对齐视图大小,对齐方式 获取对齐后的控件边线
	 * @param align 对齐方式 EvAlign.Center
	 * @param viewBounds 参照边线
	 * @param newSize
	 * @return 对齐后的控件边线
	 */
	public static Rect calcAlign(int align, Rect viewBounds, EvSize newSize) {
		return calcAlign(align, viewBounds, newSize, 0, 0);
	}

	/**
	 * 根据参照边线,待对齐视图大小,对齐方式 获取对齐后的控件边线
	 * @param align 对齐方式 EvAlign.Center
	 * @param viewBounds 参照边线
	 * @param newSize
	 * @param offsetX 水平边距 20
	 * @param offsetY 垂直边距 20
	 * @return 对齐后的控件边线
	 */
	public static Rect calcAlign(int align, Rect viewBounds, EvSize newSize, int offsetX, int offsetY) {
		// Each axis is handled on its own. Horizontal flags are tested in the order Left,
		// LeftInner, Right, RightInner, so if several are set, the first one in that order wins.
		// Vertical flags work the same way.
		Rect newViewFrame = new Rect();

		if ((align & EvAlign.Left) != 0) {
			// Outside-left: the new view ends offsetX before the reference's left edge.
			newViewFrame.left = viewBounds.left - newSize.width - offsetX;
		} else if ((align & EvAlign.LeftInner) != 0) {
			newViewFrame.left = viewBounds.left + offsetX;
		} else if ((align & EvAlign.Right) != 0) {
			newViewFrame.left = viewBounds.left + viewBounds.width() + offsetX;
		} else if ((align & EvAlign.RightInner) != 0) {
			newViewFrame.left = viewBounds.left + viewBounds.width() - newSize.width - offsetX;
		} else {
			// Centered when no horizontal flag is set. For bounds (0,0,100,50) and size 20x10,
			// Center gives left 40 and top 20, so Rect(40,20,60,30). Integer division drops any
			// odd pixel.
			newViewFrame.left = viewBounds.left + (viewBounds.width() - newSize.width) / 2;
		}

		if ((align & EvAlign.Top) != 0) {
			newViewFrame.top = viewBounds.top - newSize.height - offsetY;
		} else if ((align & EvAlign.TopInner) != 0) {
			newViewFrame.top = viewBounds.top + offsetY;
		} else if ((align & EvAlign.Bottom) != 0) {
			newViewFrame.top = viewBounds.top + viewBounds.height() + offsetY;
		} else if ((align & EvAlign.BottomInner) != 0) {
			newViewFrame.top = viewBounds.top + viewBounds.height() - newSize.height - offsetY;
		} else {
			newViewFrame.top = viewBounds.top + (viewBounds.height() - newSize.height) / 2;
		}

		// right and bottom always come from the size, so the result keeps the requested size
		// exactly.
		newViewFrame.right = newViewFrame.left + newSize.width;
		newViewFrame.bottom = newViewFrame.top + newSize.height;

		return newViewFrame;
	}

	/**
	 * 根据参照边线,待对齐视图大小,对齐方式 获取对齐后的控件边线
	 * @param align 对齐方式 EvAlign.Center
	 * @param viewBounds 参照边线
	 * @param newSize
	 * @param margin 边距 new EvMargin(0,20,0,20)
	 * @return 对齐后的控件边线
	 */
	public static Rect calcAlign(int align, Rect viewBounds, EvSize newSize, EvMargin margin) {
		if (margin == null) {
			margin = EvMargin.Zero;
		}

		// The EvMargin fields are reordered to match the parameter order top, left, bottom, right.
		return calcAlign(align, viewBounds, newSize, margin.top, margin.left, margin.bottom, margin.right);
	}

	/**
	 * 根据参照边线,待对齐视图大小,对齐方式 获取对齐后的控件边线
	 * @param align 对齐方式 EvAlign.Center
	 * @param viewBounds 参照边线
	 * @param newSize
	 * @param mTop 上边距 20
	 * @param mLeft 左边距 0
	 * @param mBottom 下边距 20
	 * @param mRight 右边距 0
	 * @return 对齐后的控件边线
	 */
	public static Rect calcAlign(int align, Rect viewBounds, EvSize newSize, int mTop, int mLeft, int mBottom, int mRight) {
		Rect newViewFrame = new Rect();

		if ((align & EvAlign.Left) != 0) {
			// Outside placements use the gap on the facing side: placed left, the new view's right
			// margin separates it from the reference.
			newViewFrame.left = viewBounds.left - newSize.width - mRight;
		} else if ((align & EvAlign.LeftInner) != 0) {
			newViewFrame.left = viewBounds.left + mLeft;
		} else if ((align & EvAlign.Right) != 0) {
			newViewFrame.left = viewBounds.left + viewBounds.width() + mLeft;
		} else if ((align & EvAlign.RightInner) != 0) {
			newViewFrame.left = viewBounds.left + viewBounds.width() - newSize.width - mRight;
		} else {
			// Centering happens inside the area left after the margins. With width 100, mLeft 10,
			// mRight 30 and size 20: left = 10 + (100-10-30-20)/2 = 30.
			newViewFrame.left = viewBounds.left + mLeft + (viewBounds.width() - mLeft - mRight - newSize.width) / 2;
		}

		if ((align & EvAlign.Top) != 0) {
			// Placed above, the bottom margin is the gap; placed below, the top margin is the gap;
			// the inner variants use the margin of their own edge.
			newViewFrame.top = viewBounds.top - newSize.height - mBottom;
		} else if ((align & EvAlign.TopInner) != 0) {
			newViewFrame.top = viewBounds.top + mTop;
		} else if ((align & EvAlign.Bottom) != 0) {
			newViewFrame.top = viewBounds.top + viewBounds.height() + mTop;
		} else if ((align & EvAlign.BottomInner) != 0) {
			newViewFrame.top = viewBounds.top + viewBounds.height() - newSize.height - mBottom;
		} else {
			newViewFrame.top = viewBounds.top + mTop + (viewBounds.height() - mTop - mBottom - newSize.height) / 2;
		}

		newViewFrame.right = newViewFrame.left + newSize.width;
		newViewFrame.bottom = newViewFrame.top + newSize.height;

		return newViewFrame;
	}



	/**
	 * Default Paint used when a caller passes no Paint, so measurements use its default text size
	 * and typeface.
	 */
	private final static Paint _textSizeRefPaint = new Paint();

	/**
	 * 获取文本字符串的宽度,自动计算
	 * @param text
	 * @return
	 */
	public static float getTextWidth(String text) {
		return getTextWidth(text, null);
	}

	/**
	 * 获取文本字符串的宽度
	 * @param text
	 * @param refPaint
	 * @return
	 */
	public static float getTextWidth(String text, Paint refPaint) {
		// measureText gives the advance width of the string for that paint's size and typeface.
		return (refPaint == null ? _textSizeRefPaint : refPaint).measureText(text);
	}

	/*
	 * TIP: DESCENT(descender度量值)和ascender（上坡度）相反，DESCENT是表示一个字符最低端到基准线的距离(为正值),
	 * ascenter则为负值；而ASCENT则表示一个字符最顶端到基准线的距离(亦为负值),二者刚好相反
	 */
	/**
	 * 获取文本堆叠高度,自动计算
	 * @param text
	 * @return
	 */
	public static float getTextHeight(String text) {
		return getTextHeight(text, null);
	}

	/**
	 * 获取文本堆叠高度
	 * @param text
	 * @param refPaint
	 * @return
	 */
	public static float getTextHeight(String text, Paint refPaint) {
		Paint.FontMetrics fm = (refPaint == null ? _textSizeRefPaint : refPaint).getFontMetrics();
		// The ascent is negative and the descent positive, so descent - ascent is the full line
		// height, rounded up. The text argument is not used in this calculation.
		return (float) Math.ceil(fm.descent - fm.ascent);
	}

	/**
	 * @Description: 计算文本行高度
	 * @param text
	 * @param textSize
	 * @param typeface
	 * @param maxWidth
	 * @return 文本堆叠高度
	 */
	public static int getTextHeight(String text, int maxWidth, float textSize, Typeface typeface) {
		// A fresh paint is built for each call from the given size and typeface.
		TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.SUBPIXEL_TEXT_FLAG);
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);

		int maxLines = 0;

		int start = 0;
		int textLength = text.length();

		// 每一行的start位置 = 上一行断字的位置
		// 最后一行只有一个字符时也算一行
		while (start < textLength) {
			// 用breakText()方法在宽度maxWidth中截取断字; 一个字符比maxWidth还宽时也独占一行
			start = start + Math.max(1, paint.breakText(text, start, textLength, true,
					maxWidth, null));
			// Each pass moves start by the count breakText fits in maxWidth, or by at least one
			// char. For 25 chars with 10 per line, start goes 0, 10, 20, 25, giving 3 lines. Empty
			// text gives 0 lines.
			maxLines++;
		}

		Rect bounds = new Rect();
		// "Py" has both a tall and a descending glyph, so its bounds give the height used for each
		// line.
		paint.getTextBounds("Py", 0, 2, bounds);
		return (int) (maxLines * Math.floor(bounds.height()));
	}


	/**
	 * 缩放图片
	 * @param imageSrc
	 * @param newSize
	 * @return
	 */
	public static Bitmap scaledImage(Bitmap imageSrc, EvSize newSize) {
		// The last argument turns on bilinear filtering while resizing.
		return Bitmap.createScaledBitmap(imageSrc, newSize.width, newSize.height, true);
	}

	/**
	 * 图片加水印
	 * @param imageSrc
	 * @return
	 */
	public static Bitmap watermarkedImage(Bitmap imageSrc, Bitmap watermark) {
		// The default places the watermark flush in the bottom-right corner with no margin.
		return watermarkedImage(imageSrc,watermark,EvAlign.RightInner | EvAlign.BottomInner,EvMargin.Zero);
	}

	/**
	 * 图片加水印
	 * @param imageSrc
	 * @param watermark
	 * @param align
	 * @param margin
	 * @return
	 */
	public static Bitmap watermarkedImage(Bitmap imageSrc, Bitmap watermark,
										  int align, EvMargin margin) {

		// If either bitmap is null, the source is returned unchanged; no new bitmap is made.
		if (imageSrc == null || watermark == null) {
			return imageSrc;
		}

		int w = imageSrc.getWidth();
		int h = imageSrc.getHeight();
		int ww = watermark.getWidth();
		int wh = watermark.getHeight();

		// The whole image is the reference rectangle. A null margin becomes EvMargin.Zero inside
		// calcAlign.
		Rect markRect = calcAlign(align, new Rect(0, 0, w, h),
				new EvSize(ww, wh), margin);

		// The result is a separate ARGB_8888 bitmap of the source's size, so imageSrc itself is
		// not drawn on.
		Bitmap newBitmap = Bitmap
				.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(imageSrc, 0, 0, null);
		// Drawn after the source so the watermark lies on top; an outside alignment can place it
		// partly or fully off the canvas.
		canvas.drawBitmap(watermark, markRect.left, markRect.top, null); // 在对齐位置画入水印
		
		return newBitmap;
	}

    /**
     * 复制drawable对象,避免影响其它相关对象
     * @param drawable
     * @return
     */
	public static Drawable mutateDrawable(Drawable drawable) {
		if (drawable == null) {
			return null;
		}

		Drawable.ConstantState constantState = drawable.getConstantState();

		// 没有ConstantState的drawable无法复制, 只能让它不再与其它对象共享状态
		return constantState == null ? drawable.mutate() : constantState.newDrawable();
	}
}
