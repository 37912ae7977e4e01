/*
 * Lets the user reorder the rows of a ListView by long-pressing one and dragging it. A long click
 * asks the optional IEvDraggableListViewAdapter for permission. After a short AsyncTask delay, the
 * row is copied into a bitmap, the row is hidden, and the bitmap is shown in a floating ImageView
 * added through WindowManager. onTouchEvent sends move events to doUpdateDragging, which moves the
 * image and swaps the row with a neighbour in the EvListAdapter. Any other touch action ends the
 * drag, removes the image and may report a horizontal fling.
 */
package com.cynonex.EvFramework.EvUIKit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

//ListView that supports drag'n'drop Operation.
//Note: only works with EvListAdapter
public class EvDraggableListView extends ListView {
	/**
	 * Fraction of the list width a horizontal move must cover from the touch-down point to count
	 * as a fling; on a 1000 px wide list that is 400 px.
	 */
	private final static float FLING_TOLERANCE = 0.4f;
	
	//Adapter for this view. Note: updated in EvDraggableListView.setAdapter 
	private EvListAdapter mAdapterList = null;
	
	/**
	 * While a delayed start is pending, the non-null task field stops further long clicks from
	 * scheduling another; the row and position are kept for that task.
	 */
	private AdapterView.OnItemLongClickListener mOnItemLongClickListener= new AdapterView.OnItemLongClickListener() {
		private AsyncTaskDelay mOnItemLongClickListener_asyncTask=null;
		private View mOnItemLongClickListener_view = null;
		private int mOnItemLongClickListener_position = -1;
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if(mOnItemLongClickListener_asyncTask==null){
				// Without a draggable adapter every row can be dragged; otherwise the adapter
				// decides per position.
				if( mAdapterDraggleListView == null 
				|| (mAdapterDraggleListView != null && mAdapterDraggleListView.isDragEnabled(position))) {
					mOnItemLongClickListener_view = view;
					mOnItemLongClickListener_position = position;

					// Set now so that a touch ending before the delay clears it through
					// doStopDragging, and onPostExecute then skips the start.
					mIsDragging = true;
					mOnItemLongClickListener_asyncTask = new AsyncTaskDelay();
					mOnItemLongClickListener_asyncTask.execute();
				}
			}
			// Consumes the long click even when the drag is refused or a start is already pending.
			return true;
		}
		//Starts dragging after a short delay, unless the touch has already ended
		class AsyncTaskDelay extends AsyncTask<Object, Object, Object> {

            @Override
            protected Object doInBackground(Object... params) {
				try {
					// The sleep only defers onPostExecute back onto the UI thread, giving a
					// touch-up the chance to clear mIsDragging first.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
				// Cleared first so the next long click can schedule a new start.
				mOnItemLongClickListener_asyncTask = null;
				if(mIsDragging) {
					doStartDragging(mOnItemLongClickListener_view, mOnItemLongClickListener_position);
				}
                super.onPostExecute(result);
            }
		}
	};
	
	
	//-------------------------------------------------
	//Interface for DraggableListViewAdapter
	//-------------------------------------------------
	public static interface IEvDraggableListViewAdapter {
		//Check if dragging is enabled at a certain position
		public boolean isDragEnabled(int nPosition);
		//Check if item at mIndexDragging can be swapped to mIndexSwapped
		public boolean isSwapEnabled(int nFromPosition, int nToPosition);
		//Implement this to receive and customize swapping effect
		public void onItemSwapped(int nFromPosition, int nToPosition);
		//Drag started
		public void onStartDragging(int position);
		//Drag stopped
		public void onStopDragging(int position);
	}
	private IEvDraggableListViewAdapter mAdapterDraggleListView = null;
	
	
	//-------------------------------------------------
	//OnFling Listener
	//-------------------------------------------------
	public static interface IEvDraggableListOnFlingListener {
		public void onFlingRight(int index);
		public void onFlingLeft(int index);
	}
	private IEvDraggableListOnFlingListener mListenerOnFling = null;
	
	public void setDraggableListViewAdapter(IEvDraggableListViewAdapter adapter) {
		mAdapterDraggleListView = adapter;
	}
	
	public void setOnFlingListener(IEvDraggableListOnFlingListener listener) {
		mListenerOnFling = listener;
	}
	
	
	private Bitmap mBmpDraggingItemBg = null; //Background drawn behind the dragged item image
	
	public EvDraggableListView(Context context) {
		super(context);
		init(context);
	}

	public EvDraggableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public EvDraggableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private boolean mIsDragging = false;   //Flag shows that we are in dragging process.
	private float mSelfOffsetX = 0.0f;
	private float mSelfOffsetY = 0.0f;//Screen position of this list, used to keep the dragged image inside it
	/**
	 * View-relative touch point at touch-down; each swap shifts it by one row height so later
	 * moves stay measured from the new slot.
	 */
	private float mLastPosX = 0;
	private float mLastPosY = 0;
	private float mOldOffsetX = 0.0f; //Screen position of the dragged item's current slot
	private float mOldOffsetY = 0.0f;
	private float mOffsetX = 0.0f;    //Current screen position of the dragged image
	private float mOffsetY = 0.0f;
	/**
	 * mSwapCheck_IsEnabled holds the last isSwapEnabled answer and mSwapCheck_IsSwapToNext the
	 * direction it was asked for; together they stop repeated asks in a just-refused direction
	 * while the other direction stays open.
	 */
	private boolean mSwapCheck_IsEnabled = true;
	private boolean mSwapCheck_IsSwapToNext = true;
	/**
	 * Set by swapListItem once the row really moved; a drag that swapped anything is never
	 * reported as a fling.
	 */
	private boolean mIsItemSwapped = false;
	/**
	 * Adapter position of the dragged row, kept in step with each swap.
	 */
	private int mDraggingIndex = 0;

	//Dragging view is the current view which user wants to change position
	private View mDraggingView = null;
	private Bitmap mDraggingBitmap = null;  
	private ImageView mImageView = null;
	/**
	 * Reused across drags; each start rewrites its position, size, flags and type.
	 */
	private WindowManager.LayoutParams mImageViewParams = new WindowManager.LayoutParams();
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)	{
		boolean bRetVal = false;
		//ev.getX(), ev.getY() is positioned relative to itself
		//ev.getRawX(),ev.getRawY() is absoluted position.
		
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			//Save position for checking position of ACTION_UP
			mLastPosX = ev.getX();
			mLastPosY = ev.getY();  
		} else if(mIsDragging) {
			// While dragging, every event except touch-down is consumed here so the list neither
			// scrolls nor clicks: MOVE drags, and any other action ends the drag.
			if(ev.getAction() == MotionEvent.ACTION_MOVE) {
				doUpdateDragging(ev.getX(),ev.getY());
			} else {
				// Saved because doStopDragging resets mDraggingIndex to 0.
				int indexDraggingTmp = mDraggingIndex;

				doStopDragging();
				if(mListenerOnFling != null && mIsItemSwapped == false) {
					// Measured from the touch-down x: on a 1000 px list, down at 100 and up at 550
					// gives 450 ≥ 400, so onFlingRight fires.
					if(ev.getX() - mLastPosX >= getWidth()*FLING_TOLERANCE) {
						mListenerOnFling.onFlingRight(indexDraggingTmp);
					} else if(mLastPosX - ev.getX() >= getWidth()*FLING_TOLERANCE) {
						mListenerOnFling.onFlingLeft(indexDraggingTmp);
					}
				}
			}
			bRetVal = true;
		}
		
		// Touch-down and all events outside a drag go to normal ListView handling, which also
		// detects the long click.
		if(!bRetVal) {
			bRetVal = super.onTouchEvent(ev);
		}
		return bRetVal;
	}
	
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Plain adapters are refused because dragging relies on EvListAdapter's swapView and
		// indexOf.
		throw new UnsupportedOperationException("use EvListAdapter");
	}
	
	public void setAdapter(EvListAdapter adapter) {
		super.setAdapter(adapter);
		// Typed reference used by swapping and by the row-count bound in doUpdateDragging.
		mAdapterList = adapter;
	}
	
	
	public void setDraggingItemBg(Bitmap bmp) {
		mBmpDraggingItemBg = bmp;
	}
	
	public boolean isDragging() {
		return mIsDragging;
	}
	
	public void stopDragging() {
		doStopDragging(); 
	}
	
	// Shared initialization code; called by constructors.
	private void init(Context context) {
		// A long press is the only way a drag begins.
		setOnItemLongClickListener(mOnItemLongClickListener);
		
		setCacheColorHint(Color.TRANSPARENT);
		setFocusable(true);
	}
	

	private void doStartDragging(View view, int position) {
		
		mIsDragging = true;
		mIsItemSwapped = false;
		mDraggingIndex = position;
		// The row snapshot below is sized from this view, so the row must be laid out; a zero-size
		// row makes Bitmap.createBitmap throw.
		mDraggingView = view;
		
		//Create a bitmap saving all contents of the view  
		mDraggingBitmap=Bitmap.createBitmap(mDraggingView.getWidth(),
				mDraggingView.getHeight(),Bitmap.Config.ARGB_4444);
		Canvas canvas=new Canvas(mDraggingBitmap);
		//Draw background scaled to the item size
		if(mBmpDraggingItemBg != null) {
			canvas.drawBitmap(mBmpDraggingItemBg,
				new Rect(0,0,mBmpDraggingItemBg.getWidth(),mBmpDraggingItemBg.getHeight()),
				new Rect(0,0,view.getWidth(),view.getHeight()),
				null);
		}
		// The row is drawn over the background, then hidden so only the floating copy is seen
		// while its slot keeps its space.
		mDraggingView.draw(canvas);
		mDraggingView.setVisibility(INVISIBLE);
		
		//Notify drawing event
		invalidate();
		
		//Update position of view
		getDraggingViewLocation();

        // The list's own screen origin, used by doUpdateDragging to keep the image inside the
        // list.
        int pos[] = new int[2];
        getLocationOnScreen(pos);
        mSelfOffsetX = pos[0];
        mSelfOffsetY = pos[1];

        mImageView = new ImageView(getContext());
        mImageView.setImageBitmap(mDraggingBitmap);
        mImageViewParams.gravity = Gravity.TOP|Gravity.LEFT;
        // The image starts exactly over the row's screen position found by
        // getDraggingViewLocation.
        mImageViewParams.x = (int)mOldOffsetX;
        mImageViewParams.y = (int)mOldOffsetY;
        mImageViewParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mImageViewParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The floating image never takes focus or touches, so touches keep reaching this list.
        mImageViewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        	|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        	|WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
			| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mImageViewParams.format = PixelFormat.TRANSLUCENT;
        // An application window over this activity: a system alert window needs a permission apps do not get
        mImageViewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mImageViewParams.windowAnimations = 0;

        WindowManager windowManager = (WindowManager) getContext()
            .getSystemService(Context.WINDOW_SERVICE);
        // Paired with removeView in doStopDragging.
        windowManager.addView(mImageView, mImageViewParams);
		
		//call event
		if(mAdapterDraggleListView != null) {
			mAdapterDraggleListView.onStartDragging(position);
		}
	}
	
	// Dynamic update "selection"
	private void doUpdateDragging(float x,float y) {
		// x and y are view-relative; the image moves by their distance from mLastPos, starting
		// from the slot's screen position.
		if(mDraggingView != null) {
			mOffsetX = mOldOffsetX + x - mLastPosX;
			mOffsetY = mOldOffsetY + y - mLastPosY;
			// A swap triggers at half a row height past the slot (integer division); with 100 px
			// rows, moving 50 px down swaps with the next row.
			if(mOffsetY - mOldOffsetY >= (mDraggingView.getHeight()/2)) {
				//Swap downward item
				if((mSwapCheck_IsEnabled == true || mSwapCheck_IsSwapToNext == false)
				&& mDraggingIndex < (mAdapterList.getCount()-1)) {
					//Swap item
					mSwapCheck_IsEnabled = true;
					if(mAdapterDraggleListView != null) {
						mSwapCheck_IsEnabled = mAdapterDraggleListView.isSwapEnabled(mDraggingIndex, mDraggingIndex+1);
					}
					mSwapCheck_IsSwapToNext = true;
					if(mSwapCheck_IsEnabled) {
						// Keeps the finger's offset to the slot: with rows of 100, slot 300 and
						// last y 40, the slot becomes 400 and last y 140, so y 150 still gives
						// image y 410.
						float fTmpX = mLastPosX - mOldOffsetX;
						float fTmpY = mLastPosY - mOldOffsetY;
						mOldOffsetY += mDraggingView.getHeight();
						mLastPosX = mOldOffsetX + fTmpX;
						mLastPosY = mOldOffsetY + fTmpY;
						swapListItem(mDraggingIndex,mDraggingIndex+1);
					}
				}
			} else if(mOldOffsetY - mOffsetY >= (mDraggingView.getHeight()/2)
				&& (mSwapCheck_IsEnabled == true || mSwapCheck_IsSwapToNext == true)
				&& mDraggingIndex > 0) {
				//Swap upward item
				mSwapCheck_IsEnabled = true;
				if(mAdapterDraggleListView != null) {
					mSwapCheck_IsEnabled = mAdapterDraggleListView.isSwapEnabled(mDraggingIndex, mDraggingIndex-1);
				}
				mSwapCheck_IsSwapToNext = false;
				if(mSwapCheck_IsEnabled) {
					// Same shift as the downward case, one row up.
					float fTmpX = mLastPosX - mOldOffsetX;
					float fTmpY = mLastPosY - mOldOffsetY;
					mOldOffsetY -= mDraggingView.getHeight();
					mLastPosX = mOldOffsetX + fTmpX;
					mLastPosY = mOldOffsetY + fTmpY;
					swapListItem(mDraggingIndex,mDraggingIndex-1);
				}
			}
			
			//Update x,y position 
            mImageViewParams.x = (int)Math.min(
				mSelfOffsetX + getWidth() - mDraggingView.getWidth(), Math.max(mSelfOffsetX,mOffsetX));
            // Both coordinates are clamped so the image stays inside the list, from its screen
            // origin to its far edge minus the row size.
            mImageViewParams.y = (int)Math.min(
				mSelfOffsetY + getHeight() - mDraggingView.getHeight(), Math.max(mSelfOffsetY,mOffsetY));
            WindowManager windowManager=(WindowManager)getContext()
				.getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(mImageView, mImageViewParams);	
		}
	}
	
	private void doStopDragging() {
		// Reset before the null check, so a touch that ends before the delayed start also clears
		// the refusal state and cancels that start.
		mSwapCheck_IsEnabled = true;
		mIsDragging = false;
		// Teardown runs only when a drag actually began; otherwise only the flags change.
		if(mDraggingView != null) {
			mIsDragging = false;
			mOldOffsetX = 0.0f;
			mOldOffsetY = 0.0f;
			mOffsetX = 0.0f;
			mOffsetY = 0.0f;
			
            ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE))
				.removeView(mImageView);
            mImageView.setImageBitmap(null);
            mImageView = null;
			
			//Dispatch event to notify the drag end event
            int indexNew = mDraggingIndex;
			mDraggingIndex = 0;
			// Shows the row again in its current, possibly swapped, slot.
			mDraggingView.setVisibility(View.VISIBLE);
			
			mDraggingView = null;
			
			if(mDraggingBitmap != null) {
				// The bitmap is recycled only after the image no longer shows it.
				mDraggingBitmap.recycle();
				mDraggingBitmap = null;
			}
			
			//redraw the view
			invalidate();
			
			//call event
			if(mAdapterDraggleListView != null) {
				mAdapterDraggleListView.onStopDragging(indexNew);
			}
			
		}	
	}
	
	/**
	 * Records the row's screen position as both the slot and the current image position.
	 */
	private void getDraggingViewLocation() {
        int []pos=new int[2];
        mDraggingView.getLocationOnScreen(pos);
		mOldOffsetX = pos[0];
		mOldOffsetY = pos[1];
		mOffsetX = mOldOffsetX;
		mOffsetY = mOldOffsetY;
    }
	
	/**
	 * Swaps in the adapter, then finds the dragged row's new position by identity; the refresh and
	 * callback run only when that position changed.
	 */
	private void swapListItem(int indexDragging, int indexSwapped) {
		mAdapterList.swapView(indexDragging, indexSwapped);
		int indexTmp = mAdapterList.indexOf(mDraggingView);		
		
		if(indexTmp != mDraggingIndex) {
			mIsItemSwapped = true;
			mDraggingIndex = indexTmp;
			// Rebuilds the list rows so the swapped views appear in their new slots.
			mAdapterList.notifyDataSetChanged();
			if(mAdapterDraggleListView != null) {
				mAdapterDraggleListView.onItemSwapped(indexDragging, indexSwapped);
			}
		}
	}

}
