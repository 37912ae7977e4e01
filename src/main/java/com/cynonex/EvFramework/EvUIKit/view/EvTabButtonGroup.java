package com.cynonex.EvFramework.EvUIKit.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group for EvButtons: at most one button is checked. An index is the order in which the
 * button was added. Not a View; the buttons stay where their layout put them.
 */
public class EvTabButtonGroup {

	public static interface OnCheckChangeListener {
		/** oldIndex is -1 when no button was checked before. */
		public void onCheckChange(int newIndex, int oldIndex);
	}

	public static interface OnCheckedButtonClickListener {
		/** A tap on the button that was already checked; it stays checked. */
		public void onCheckedButtonClick(int index);
	}

	private List<EvButton> mButtons = new ArrayList<EvButton>();
	private int mCheckedIndex = -1;
	private OnCheckChangeListener mOnCheckChangeListener = null;
	private OnCheckedButtonClickListener mOnCheckedButtonClickListener = null;

	/**
	 * A tap has already toggled the button when this runs (EvButton.animateClick).
	 */
	private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int index = mButtons.indexOf(v);
			EvButton button = mButtons.get(index);
			if (button.isChecked()) {
				// 选中了新的按钮
				int oldIndex = mCheckedIndex;
				if (oldIndex >= 0 && oldIndex != index) {
					mButtons.get(oldIndex).setChecked(false);
				}
				mCheckedIndex = index;
				if (mOnCheckChangeListener != null) {
					mOnCheckChangeListener.onCheckChange(index, oldIndex);
				}
			} else {
				// 单击已经选中的按钮: 保持选中
				button.setChecked(true);
				if (mOnCheckedButtonClickListener != null) {
					mOnCheckedButtonClickListener.onCheckedButtonClick(index);
				}
			}
		}
	};

	public EvTabButtonGroup() {
	}

	public void addButton(EvButton button) {
		button.setCheckable(true);
		button.setOnClickListener(mButtonClickListener);
		mButtons.add(button);
	}

	/**
	 * Same as setCheckedButton(index, true).
	 */
	public void setCheckedButton(int index) {
		setCheckedButton(index, true);
	}

	/**
	 * Checks the button at index and unchecks the others. With notify, onCheckChange fires even
	 * when index was already checked (MainActivity.onNewIntent relies on it to show the page).
	 */
	public void setCheckedButton(int index, boolean notify) {
		int oldIndex = mCheckedIndex;
		for (int i = 0; i < mButtons.size(); i++) {
			mButtons.get(i).setChecked(i == index);
		}
		mCheckedIndex = index;
		if (notify && mOnCheckChangeListener != null) {
			mOnCheckChangeListener.onCheckChange(index, oldIndex);
		}
	}

	public void setOnCheckChangeListener(OnCheckChangeListener l) {
		mOnCheckChangeListener = l;
	}

	public void setOnCheckedButtonClickListener(OnCheckedButtonClickListener l) {
		mOnCheckedButtonClickListener = l;
	}
}
