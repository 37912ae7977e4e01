/*
 * Shows progress by sizing one ImageView child in proportion to progress/max along the axis chosen
 * by the align type. Setters change mProgress and post a shared Runnable to a main-looper Handler.
 * The Runnable's refreshProgress removes the old child and adds a new one from the current
 * resource id or bitmap, using the shared layout params. onSizeChanged posts it too, so the bar is
 * rebuilt for the new size. The alignment and image setters only store state, which shows on the
 * next refresh.
 */
package com.cynonex.EvFramework.EvUIKit.view.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynonex.EvFramework.util.EvLog;

public class EvProgressBar extends RelativeLayout
{
	
	public static final int LEFT_TO_RIGHT = 0;
	public static final int RIGHT_TO_LEFT = 1;
	public static final int TOP_TO_BOTTOM = 2;
	public static final int BOTTOM_TO_TOP = 3;
	
	/**
	 * Takes one of the four constants. With any other value refreshProgress leaves both sizes at
	 * FILL_PARENT.
	 */
	private int mAlign = LEFT_TO_RIGHT;
	private int mProgress = 0;
	private int mMax = DEFAULT_MAX;
	private ImageView mProgressImageView = null;
	private int mProgressResourceID = 0;
	private Bitmap mProgressBitmap = null;
	private LayoutParams mProcessLayoutParams = null;
	private Handler mHandler = null;
	
	private final static int DEFAULT_MAX = 100;
	
	/**
	 * Used only as a Runnable posted to mHandler and never started, so run executes on the main
	 * looper's thread.
	 */
	private Thread mThread = new Thread(new Runnable()
	{
		public void run()
		{
			refreshProgress(mProgress);
		}
	});
	
	
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Posting runs the rebuild after the current layout pass instead of adding a child in the
		// middle of it.
		mHandler.post(mThread);
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	
	public EvProgressBar(Context context)
	{
		super(context);
		init();
	}
	
	public EvProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public EvProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	
	private void init()
	{
		mHandler = new Handler(getContext().getMainLooper());//获取主线程的Handler
		mProcessLayoutParams = new LayoutParams(
											LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// These default params match LEFT_TO_RIGHT, the initial mAlign.
		mProcessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	}
	
	
	
	/**
	 * Clamps to 0..mMax, so a negative step can shrink the bar. With max 100 and progress 95, a
	 * step of 10 gives 100. Unlike setProgress, this posts a refresh even when the value does not
	 * change.
	 */
	public void incrementProgressBy(int step)
	{
		mProgress += step;
		if(mProgress < 0)
		{
			mProgress = 0;
		}
		else if(mProgress > mMax)
		{
			mProgress = mMax;
		}
		mHandler.post(mThread);
	}
	
	public void setAlignType(int align)
	{
		mAlign = align;
		// Fresh params, so the rule of an earlier alignment (init's ALIGN_PARENT_LEFT) does not stay
		mProcessLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// An unknown value adds no rule, so the child sits at RelativeLayout's default top-left.
		switch(align)
		{
			case LEFT_TO_RIGHT:
				mProcessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				break;
				
			case RIGHT_TO_LEFT:
				mProcessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				break;
				
			case TOP_TO_BOTTOM:
				mProcessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				break;
				
			case BOTTOM_TO_TOP:
				mProcessLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				break;
		}
	}
	
	public void setBackGroundResource(int resourceID)
	{
		this.setBackgroundResource(resourceID);
	}
	
	public void setProgressResource(int resourceID)
	{
		// The resource id and the bitmap exclude each other. refreshProgress checks the nonzero
		// resource id first.
		mProgressResourceID = resourceID;
		mProgressBitmap = null;
	}
	
	public void setProgressBitmap(Bitmap bitmap)
	{
		mProgressBitmap = bitmap;
		mProgressResourceID = 0;
	}
	
	/**
	 *  Set the maximum progress to this value;
	 *  the current progress is clamped to the new maximum.
	 *
	 * @param max 0 or greater
	 */
	public void setMax(int max) 
	{
		// A negative max becomes 0. With max 0 both length helpers return 0 instead of dividing by
		// zero.
		if(max < 0)
		{
			max = 0;
		}
		if(max != mMax) 
		{
			mMax = max;
			// postInvalidate only redraws. The image child keeps its old size until the next
			// posted refresh.
			postInvalidate();
			if(mProgress > max) 
			{
				mProgress = max;
			}
		}
	}
	
	public int getMax()
	{
		return mMax;
	}
	
	/**
	 * Set the current progress of the widget,
	 * clamped to the range 0 to getMax().
	 *
	 * @param progress 0 or greater
	 */
	public void setProgress(int progress) {
		if(progress < 0) {
			progress = 0;
		}
		
		if(progress > mMax) {
			// With max 100, a value of 150 becomes 100 and a value of -5 becomes 0.
			progress = mMax;
		}
		EvLog.e("progress:"+progress+"mProgress:"+mProgress);
		// An unchanged value posts nothing, so repeated calls with the same progress do not
		// rebuild the child.
		if(progress != mProgress) {
			mProgress = progress;
			mHandler.post(mThread);
		}
	}
	
	/**
	 * Get the progress value this progress bar represents.
	 *
	 * @return The current progress, between 0 and getMax()
	 */
	public int getProgress() 
	{
		return mProgress;
	}
	
	private int getCountHeight()
	{
		EvLog.e("JDOE", "getheight:"+getMeasuredWidth()+"mProgress:"+mProgress);
		// Integer math truncates: height 200, progress 30 and max 100 give 60. A max of 0 gives 0.
		return mMax == 0 ? 0 : getHeight()*mProgress/mMax;
	}
	
	private int getCountLength()
	{ 
		// Multiplying before dividing keeps precision: width 300, progress 25 and max 100 give 75.
		return mMax == 0 ? 0 : getWidth()*mProgress/mMax;
	}
	
	private void refreshProgress(int process)
	{
		//首先remove掉以前的值
		if(mProgressImageView != null)
		{
			// Removing the old child leaves at most one image child. Any background comes from
			// this view itself.
			removeView(mProgressImageView);
		}
		mProgressImageView = null;
		mProgressImageView = new ImageView(getContext());
		mProgressImageView.setAdjustViewBounds(true);
		// FIT_XY stretches the drawable to the computed width or height, so it is squeezed rather
		// than cropped.
		mProgressImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// If neither a resource nor a bitmap is set, the ImageView has no drawable and only the
		// background shows.
		if(mProgressResourceID != 0)
		{
			mProgressImageView.setImageResource(mProgressResourceID);
		}
		else if(mProgressBitmap != null)
		{
			mProgressImageView.setImageBitmap(mProgressBitmap);
		}
		
		// Only the axis that matches the alignment is resized. The other size stays FILL_PARENT.
		// The params object is shared, so each refresh overwrites the previous value.
		if(mAlign == LEFT_TO_RIGHT || mAlign == RIGHT_TO_LEFT)
		{
			mProcessLayoutParams.width = getCountLength();
		}
		else if(mAlign == TOP_TO_BOTTOM || mAlign == BOTTOM_TO_TOP)
		{
			mProcessLayoutParams.height = getCountHeight();
		}
		EvLog.e("mProcessLayoutParams:" + mProcessLayoutParams);
		EvLog.e("width:"+mProcessLayoutParams.width
				+"height:"+mProcessLayoutParams.height);
		addView(mProgressImageView, mProcessLayoutParams);
	}
	
	
}
