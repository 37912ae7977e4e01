package com.cynonex.ktvdecisionmaking.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.bean.Order;

import java.util.List;

/**
 * 子点单明细: one row per sub-order under a main order, showing name, "price x qty" and amount.
 * The rows are built in code; an empty list hides the view.
 */
public class OrderDetailView extends LinearLayout {

	private static final float TEXT_SIZE = 12;

	public OrderDetailView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public OrderDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Replaces the rows (list rows are recycled, so nothing from the previous order stays).
	 */
	public void setOrders(List<Order> orders) {
		removeAllViews();
		if (orders.size() == 0) {
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);

		for (Order aOrder : orders) {
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);

			row.addView(createText(aOrder.getMatterName(), Gravity.LEFT),
					new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
			row.addView(createText(aOrder.getPriceAndUnit() + " x " + aOrder.getSellNum(), Gravity.CENTER),
					new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
			row.addView(createText(aOrder.getSellMoney(), Gravity.RIGHT),
					new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private TextView createText(String text, int gravity) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setTextSize(TEXT_SIZE);
		tv.setTextColor(Color.GRAY);
		tv.setGravity(gravity);
		tv.setSingleLine(true);
		return tv;
	}
}
