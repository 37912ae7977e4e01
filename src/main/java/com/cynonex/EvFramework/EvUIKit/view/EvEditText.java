/*
 * EditText that remembers its last input type, so setEnabled(false) can switch input to TYPE_NULL,
 * keeping the soft keyboard away, and setEnabled(true) can restore it. A key listener hides the
 * keyboard when Enter is released.
 */
package com.cynonex.EvFramework.EvUIKit.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EvEditText extends EditText {
	private Context mContext = null;
	private int mLastInputType = InputType.TYPE_NULL;
	
	public EvEditText(Context context) {
		super(context);
		Init(context);
	}
	
	public EvEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init(context);
	}
	
	public EvEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Init(context);
	}
	
	public void setInputType(int type) {
		mLastInputType = type;
		super.setInputType(type);
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if(enabled) {
			// Calls super so the remembered type is not overwritten.
			super.setInputType(mLastInputType);
		} else {
			//Disable any inputs, this also prevents show softkeyboard
			super.setInputType(InputType.TYPE_NULL);
		}
	}
	
	private void Init(Context context) {
		mContext = context;
		
		// Re-read here because field initializers run after the super constructor, resetting any
		// type setInputType stored during it.
		mLastInputType = getInputType();
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(event.getAction() == KeyEvent.ACTION_UP) {
					if(keyCode == KeyEvent.KEYCODE_ENTER) {
						InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				// Returns false so Enter still reaches normal key handling.
				return false;
			}});
	}
}
