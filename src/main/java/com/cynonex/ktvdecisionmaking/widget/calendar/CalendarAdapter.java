package com.cynonex.ktvdecisionmaking.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.R;

import java.util.Calendar;

/**
 * 日历网格的Adapter: 6 weeks of 7 cells, weeks starting on Sunday (日 一 二 ... 六). The shown
 * month's days fill the cells from its first weekday on; the cells before and after are blank.
 * The week names are not cells of this grid.
 * 
 * getStartPositon/getEndPosition return the cell index of day 1 / of the last day plus 7 (one
 * week row), which is what NewCalendarActivity's click check expects.
 */
public class CalendarAdapter extends BaseAdapter {

	private static final int CELL_COUNT = 42;
	private static final int WEEK_OFFSET = 7;

	private Context context;

	private int showYear;
	private int showMonth;
	/** Cell index of day 1, 0 = Sunday. */
	private int firstDayIndex;
	private int daysOfMonth;
	/** Cell of today if today is in the shown month, else -1. */
	private int todayPosition = -1;
	/** Cell of the picked day if it is in the shown month, else -1. */
	private int selectedPosition = -1;

	/**
	 * Shows the month (year_c, month_c) moved by jumpMonth months and jumpYear years. The picked
	 * date is highlighted when it falls in that month; 0 values mean nothing picked.
	 */
	public CalendarAdapter(Context context, int jumpMonth, int jumpYear, int year_c, int month_c,
			int year_select, int month_select, int day_select) {
		this.context = context;

		int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
		showYear = Math.floorDiv(months, 12);
		showMonth = Math.floorMod(months, 12) + 1;

		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(showYear, showMonth - 1, 1);
		firstDayIndex = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		Calendar today = Calendar.getInstance();
		if (today.get(Calendar.YEAR) == showYear && today.get(Calendar.MONTH) + 1 == showMonth) {
			todayPosition = firstDayIndex + today.get(Calendar.DAY_OF_MONTH) - 1;
		}

		if (year_select == showYear && month_select == showMonth && day_select > 0) {
			selectedPosition = firstDayIndex + day_select - 1;
		}
	}

	@Override
	public int getCount() {
		return CELL_COUNT;
	}

	@Override
	public Object getItem(int position) {
		return getDateByClickItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tvtext);
		textView.setText(getDateByClickItem(position));

		if (position == selectedPosition) {
			textView.setBackgroundResource(R.drawable.calendar_selected);
		} else if (position == todayPosition) {
			textView.setBackgroundResource(R.drawable.calendar_bg_today);
		} else {
			textView.setBackgroundResource(0);
		}
		return convertView;
	}

	/** 当前显示的年, e.g. "2015" */
	public String getShowYear() {
		return String.valueOf(showYear);
	}

	/** 当前显示的月, 1..12 without padding */
	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	/** Cell index of day 1, plus 7. */
	public int getStartPositon() {
		return firstDayIndex + WEEK_OFFSET;
	}

	/** Cell index of the month's last day, plus 7. */
	public int getEndPosition() {
		return firstDayIndex + daysOfMonth - 1 + WEEK_OFFSET;
	}

	/**
	 * The cell's text: the day of month ("15"), or "" for a blank cell.
	 */
	public String getDateByClickItem(int position) {
		int day = position - firstDayIndex + 1;
		if (day < 1 || day > daysOfMonth) {
			return "";
		}
		return String.valueOf(day);
	}

	/**
	 * Moves the highlight to the tapped cell and redraws.
	 */
	public void setCurrentSelectedDay(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}
}
