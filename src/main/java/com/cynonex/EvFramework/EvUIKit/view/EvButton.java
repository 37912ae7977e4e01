/*
 * A Button that drives its own pressed look, can act as a toggle, and can draw a single icon
 * itself instead of as a compound drawable. onTouchEvent and setChecked set the pressed state
 * through forcePressed, and the setPressed override reapplies that flag so outside calls cannot
 * change it. Clicks reach the saved listener only through animateClick. When exactly one compound
 * drawable is set on a button without text, checkSetIcon keeps it as the icon, which onMeasure
 * sizes for and onDraw places using the alignment and margin.
 */
package com.cynonex.EvFramework.EvUIKit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.cynonex.EvFramework.EvUIKit.EvAlign;
import com.cynonex.EvFramework.EvUIKit.EvMargin;
import com.cynonex.EvFramework.EvUIKit.EvSize;
import com.cynonex.EvFramework.EvUIKit.EvUIKit;

public class EvButton extends Button {
	private boolean _bCheckable = false;
	private boolean _bChecked = false;
	private OnClickListener _listenerOnClickSaved = null;
	private boolean _forcePressedFlag = false;

	
	public EvButton(Context context) {
		super(context);
		init(context);
	}

	public EvButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EvButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setCheckable(false);
	
		
		if (!isInEditMode()) {// 限制编辑模式
			setIconMargin(EvMargin.Zero);
		}
	}

	// 可选择属性
	public void setCheckable(boolean bCheckable) {
		// 变为不可选择的话自动变为未选择
		if (!bCheckable && isChecked()) {
			// Must happen before the flag is cleared, since setChecked does nothing once the
			// button is not checkable.
			setChecked(false);
		}
		
		_bCheckable = bCheckable;
	}

	public boolean isCheckable() {
		return _bCheckable;
	}
	
	// 选择属性
	public void setChecked(boolean bChecked) {
		setChecked(bChecked, false);
	}
	
	public void setChecked(boolean bChecked, boolean bAnimateClick) {
		if (isCheckable()) {
			_bChecked = bChecked;
			// A checked toggle stays drawn pressed; unchecking releases it.
			forcePressed(bChecked);
		
			if (bAnimateClick && _listenerOnClickSaved != null) {
				_listenerOnClickSaved.onClick(this);
			}
		}
	}
	
	public boolean isChecked() {
		return _bChecked;
	}
	
	public void animateClick(){
		if (isCheckable()) {
			setChecked(!isChecked(), true);
		}else if (_listenerOnClickSaved != null) {
			_listenerOnClickSaved.onClick(this);
		}
	}
	
	
	// 与_listenerOnClickSaved相关的函数
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		_listenerOnClickSaved = l;
	}
	
	// 与 _forcePressedFlag,setPressed()  相关的函数
	private boolean isTouchInButton(MotionEvent me) {
		// Event coordinates are relative to the view, and the edges count as inside.
		return (me.getX() >= 0 && me.getX() <= getWidth()) && (me.getY() >= 0 && me.getY() <= getHeight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled()) {
			if (isCheckable()) {
				// For a toggle the press shows wherever the finger moves. On up the look returns
				// to the checked state, and a release inside flips it through animateClick, so an
				// unchecked button released inside ends checked and pressed. Cancel and any other
				// action restore the checked look.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					forcePressed(true);
					break;
				case MotionEvent.ACTION_UP:
					forcePressed(isChecked());
					
					if (isTouchInButton(event)) {
						animateClick();
					}
					
					break;
				case MotionEvent.ACTION_MOVE:
					forcePressed(true);
					break;
				default:
					forcePressed(isChecked());
					break;
				}
			} else {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					forcePressed(true);
					break;
				case MotionEvent.ACTION_UP:
					forcePressed(false);
					
					if (isTouchInButton(event)) {
						animateClick();
					}
					
					break;
				case MotionEvent.ACTION_MOVE:
					// A plain button shows pressed only while the finger is inside its bounds.
					forcePressed(isTouchInButton(event));
					break;
				default:
					forcePressed(false);
					break;
				}
			}

			invalidate();
		}

		// Events are consumed even when disabled, and super.onTouchEvent is never called, so the
		// framework's own click handling does not run here.
		return true;
	}
	
	private void forcePressed(boolean pressed) {
		_forcePressedFlag = pressed;
		super.setPressed(pressed);
	}

	@Override
	public void setPressed(boolean pressed) {
		// Ignores the argument and reapplies the forced flag, so only forcePressed changes the
		// pressed look.
		super.setPressed(_forcePressedFlag);
	}
	
	// 与 _iconUseCustomLayout ,  setCompoundDrawables() 相关的函数
	private boolean _iconUseCustomLayoutInitFlag = false;
	private boolean _iconUseCustomLayout = true;
	
	public void setIconUseCustomLayout(boolean value) {
		// The caller's value is final: the first query must not force it back to true.
		_iconUseCustomLayoutInitFlag = true;
		_iconUseCustomLayout = value;
	}
	
	public boolean isIconUseCustomLayout() {
		// If this runs while the Button constructor is still executing, both fields still hold
		// false because their initializers have not run; the lazy default makes the answer true
		// then too.
		if (!_iconUseCustomLayoutInitFlag) {
			_iconUseCustomLayoutInitFlag = true;
			_iconUseCustomLayout = true;
		}
		return _iconUseCustomLayout;
	}
	
	private Drawable _icon;
	private int _iconAlign = EvAlign.Center;
	private EvMargin _iconMargin = EvMargin.Zero;

	// 如果设置了icon的返回true,否则返回false
	private boolean checkSetIcon(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// 如果为自定义图层
		if (isIconUseCustomLayout()) {
			int nNotNull = 0;
			Drawable result = null;
			
			// Counts the non-null drawables; result keeps the last one found and is used only when
			// exactly one exists.
			if (left != null) {
				nNotNull++;result = left;
			}
			if (top != null) {
				nNotNull++;result = top;
			}
			if (right != null) {
				nNotNull++;result = right;
			}
			if (bottom != null) {
				nNotNull++;result = bottom;
			}
			
			// With none set, the icon is cleared and false is returned so the superclass clears
			// its drawables too. With one drawable and text present, or with several, the
			// superclass shows them and the icon stays as it was.
			if (nNotNull == 0) {
				setIcon(null);
			}else if(nNotNull==1 ){ // 只设置了一个icon
				if (getText() == null || getText().length() == 0) {// 且无文本
					setIcon(result);
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// 在编辑模式下和未使用自定义layout不做处理
		if (isInEditMode() || !checkSetIcon(left, top, right, bottom)) {
			super.setCompoundDrawables(left, top, right, bottom);
		} 
	}
	
	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		if (isInEditMode() || !checkSetIcon(left, top, right, bottom)) {
			super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		} 
	}
	
	@Override
	public void setCompoundDrawablePadding(int pad) {
		// 如果为自定义布局
		if (isIconUseCustomLayout()) {
			// In custom layout the padding becomes the icon margin instead of text padding.
			_iconMargin = new EvMargin(pad);
		}else{
			super.setCompoundDrawablePadding(pad);
		}
		
	}
	
	public void setIcon(Drawable icon) {
		_icon = icon;
		
		requestLayout();
		invalidate();
	}

	public Drawable getIcon() {
		return _icon;
	}

	public void setIconAlign(int align) {
		_iconAlign = align;
		
		requestLayout();
		invalidate();
	}

	public int getIconAlign() {
		return _iconAlign;
	}

	public void setIconMargin(EvMargin margin) {
		if (margin != null) {
			_iconMargin = margin;
		} else {
			_iconMargin = EvMargin.Zero;
		}
		
		requestLayout();
		invalidate();
	}

	public EvMargin getIconMargin() {
		return _iconMargin;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (_icon != null) {
			int iconWidth = _icon.getIntrinsicWidth();
			int iconHeight = _icon.getIntrinsicHeight();
			
			// Drawables without an intrinsic size report -1, so their current bounds are used
			// instead.
			if( iconWidth < 0 ) {
				iconWidth = _icon.getBounds().width();
			}
			
			if ( iconHeight < 0 ) {
				iconHeight = _icon.getBounds().height();
			}
			
			// Grows the measured size to fit the icon plus its margins; for example a 48x48 icon
			// with 8 on every side needs at least 64x64.
			setMeasuredDimension(Math.max(getMeasuredWidth(),_iconMargin.left + iconWidth + _iconMargin.right), Math.max(getMeasuredHeight(),_iconMargin.top + iconHeight + _iconMargin.bottom));
		} 
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (_icon != null) {
			int iconWidth = _icon.getIntrinsicWidth();
			int iconHeight = _icon.getIntrinsicHeight();
			
			if( iconWidth < 0 ) {
				iconWidth = _icon.getBounds().width();
			}
			
			if ( iconHeight < 0 ) {
				iconHeight = _icon.getBounds().height();
			}
			
			// Bounds are recomputed on every draw from the current view size, and the icon is
			// drawn after super so it sits over the background and text.
			_icon.setBounds( EvUIKit.calcAlign(_iconAlign, new Rect(0, 0, getWidth(), getHeight()), new EvSize(iconWidth, iconHeight), _iconMargin) );
			_icon.draw(canvas);
		}
	}
}
