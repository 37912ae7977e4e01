/*
 * Lets the user pick one day from a month grid and returns it to the caller as year, month and day
 * extras. The shown month is an offset, jumpMonth, from today's month. The previous and next
 * buttons move the offset by one month, and a horizontal fling moves it by twelve. The today
 * button resets it to zero. Each of these builds a new CalendarAdapter from the offset, today's
 * year and month and the current selection, then rebinds the grid and rewrites the title. Taps on
 * grid cells update the selection fields, and the confirm button hands the selection back before
 * finishing.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.DateUtil;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.utils.Effect;
import com.cynonex.ktvdecisionmaking.widget.calendar.CalendarAdapter;

import java.util.Date;

public class NewCalendarActivity extends BaseNavigationActivity implements
		GestureDetector.OnGestureListener {

	private GestureDetector gestureDetector = null;
	private CalendarAdapter adapterCalendar = null;
	private GridView gridView = null;
	private TextView tvCalendarTittle = null;

	private String currentDate = "";
	/**
	 * Static, so the offset outlives this activity instance: init does not reset it, and a later
	 * opening of the screen starts from the last viewed month until the today button sets it back
	 * to 0.
	 */
	private static int jumpMonth = 0;
	private static int jumpYear = 0;
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	/**
	 * All three selection parts start at 0, which the confirm handler treats as no selection.
	 */
	private int year_select = 0;
	private int month_select = 0;
	private int day_select = 0;

    Effect.AnimRes animRes;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // backAction needs this extra's enter and exit animation ids when leaving the screen, so
        // it is read here.
        animRes = (Effect.AnimRes) getIntent().getSerializableExtra("ANIM");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		backAction();
	}

	@Override
	protected void findViews() {
		super.findViews();

		this.setContentLayout(R.layout.activity_newcalendar);

		this.setNavgationTitle("自定义日期");
		this.setBtnLeftVisible(true);
		this.setbtn_leftRes(R.drawable.btn_nav_btnbg);
		this.setbtn_leftTittle("今日");
		this.setBtnRightVisible(true);
		this.setbtn_rightRes(R.drawable.btn_nav_btnbg);
		this.setbtn_rightTittle("确定");
	}

	@Override
	protected void init() {
		super.init();

		// This pattern leaves month and day unpadded, and splitting on '-' yields today's year,
		// month and day as three integers.
		currentDate = DateUtil.dateFormat(new Date(), "yyyy-M-d");
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		gestureDetector = new GestureDetector(this);

		// The adapter must exist before addTextToTopTextView runs, because the title is read from
		// the adapter's shown year and month.
		adapterCalendar = new CalendarAdapter(this,
			 	jumpMonth, jumpYear, year_c, month_c, year_select, month_select, day_select);

		// gridView is null until this lookup, so it has to run before setAdapter.
		addGridView();

		gridView.setAdapter(adapterCalendar);

		tvCalendarTittle = (TextView) this.findViewById(R.id.calendar_tvtittle);

		addTextToTopTextView(tvCalendarTittle);
	}

	@Override
	protected void setListeners() {
		super.setListeners();

		this.getbtn_left().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting both offsets makes the next adapter show today's month, and today is
				// then made the selected day as well.
				jumpMonth = 0;
				jumpYear = 0;
				addGridView();
				year_c = Integer.parseInt(currentDate.split("-")[0]);
				month_c = Integer.parseInt(currentDate.split("-")[1]);
				day_c = Integer.parseInt(currentDate.split("-")[2]);

				//保存选中的日期
				day_select = day_c;
				month_select = month_c;
				year_select = year_c;
				adapterCalendar = new CalendarAdapter(NewCalendarActivity.this,
						jumpMonth, jumpYear, year_c, month_c, year_select, month_select, day_select);
				gridView.setAdapter(adapterCalendar);

				addTextToTopTextView(tvCalendarTittle);
			}
		});

		// 确定按钮
		this.getbtn_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EvLog.i("选择的日期:" + year_select + "-" + month_select + "-" + day_select);
				// Only a complete selection is returned. Otherwise the activity finishes without
				// calling setResult, so the caller receives RESULT_CANCELED.
				if (year_select != 0 && month_select != 0 && day_select != 0) {
					Intent ret = new Intent();
					ret.putExtra("year", year_select);
					ret.putExtra("month", month_select);
					ret.putExtra("day", day_select);
					setResult(RESULT_OK, ret);
				}
				backAction();
			}
		});

		// 上月
		View prevMonthView = this.findViewById(R.id.btn_prev_month);
		prevMonthView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The offset stays relative to the unchanged year_c and month_c, so going from 0
				// to -1 asks the new adapter for the month before today's.
				jumpMonth--; // 减一个月

				adapterCalendar = new CalendarAdapter(NewCalendarActivity.this,
						jumpMonth, jumpYear, year_c, month_c, year_select, month_select, day_select);
				addGridView();
				gridView.setAdapter(adapterCalendar);
				addTextToTopTextView(tvCalendarTittle);
			}
		});

		// 下月
		View nextMonthView = this.findViewById(R.id.btn_next_month);
		nextMonthView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpMonth++; // 加一个月

				adapterCalendar = new CalendarAdapter(NewCalendarActivity.this,
						jumpMonth, jumpYear, year_c, month_c, year_select, month_select, day_select);
				addGridView();
				gridView.setAdapter(adapterCalendar);
				addTextToTopTextView(tvCalendarTittle);
			}
		});
	}

	private void backAction() {
		this.finish();
        // Called after finish so the closing transition uses the animation pair from the ANIM
        // extra.
        this.overridePendingTransition(animRes.getEnterAnim(), animRes.getExitAnim());
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean isMove = true;
		// A leftward fling of more than 120 pixels adds 12 to the month offset, moving a year
		// ahead; for example, offset 2 becomes 14. A rightward fling subtracts 12, and shorter
		// flings return false so the event is not consumed.
		if (e1.getX() - e2.getX() > 120) { // 向左滑
			jumpMonth += 12;
			adapterCalendar = new CalendarAdapter(this, jumpMonth, jumpYear,
					year_c, month_c, year_select, month_select, day_select);
			addGridView(); // 添加一个gridView
			gridView.setAdapter(adapterCalendar);
			addTextToTopTextView(tvCalendarTittle);
		} else if (e1.getX() - e2.getX() < -120) { // 向右滑
			jumpMonth -= 12;
			adapterCalendar = new CalendarAdapter(this, jumpMonth, jumpYear,
					year_c, month_c, year_select, month_select, day_select);
			addGridView(); // 添加一个gridView
			gridView.setAdapter(adapterCalendar);
			addTextToTopTextView(tvCalendarTittle);
		} else {
			isMove = false;
		}

		return isMove;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so flings outside the
		// grid reach the detector here.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * 在顶部标题中显示当前显示的年月
	 * 
	 * @param view
	 */
	public void addTextToTopTextView(TextView view) {
		// The text is the adapter's shown year plus 年, its shown month plus 月, then a tab, taken
		// from the adapter rather than from the offset.
		StringBuffer textDate = new StringBuffer();
		textDate.append(adapterCalendar.getShowYear()).append("年")
				.append(adapterCalendar.getShowMonth()).append("月").append("\t");

		view.setText(textDate);
		view.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * 为日历网格绑定滑动手势和日期点击事件
	 */
	private void addGridView() {
		gridView = (GridView) findViewById(R.id.gridview);
		// The grid handles its own touches, so it forwards them to the same detector to let flings
		// work over the cells.
		gridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The listener reads the adapterCalendar field at click time, so after any month
				// change it uses the newest adapter. A click counts only for positions from
				// startPosition - 7 through endPosition - 7; with a start of 10 and an end of 40,
				// positions 3 to 33 are accepted.
				int startPosition = adapterCalendar.getStartPositon();
				int endPosition = adapterCalendar.getEndPosition();
				if (startPosition <= position + 7 && position <= endPosition - 7) {
					String scheduleYear = adapterCalendar.getShowYear();
					String scheduleMonth = adapterCalendar.getShowMonth();
					String scheduleDay = adapterCalendar.getDateByClickItem(
							position).split("\\.")[0]; // 这一天的阳历

					// 选中与当前不同的日期时更新选中项
					if (year_select != StringUtil.toInt(scheduleYear)
							|| day_select != StringUtil.toInt(scheduleDay)
							|| month_select != StringUtil.toInt(scheduleMonth)) {
						year_select = StringUtil.toInt(scheduleYear);
						month_select = StringUtil.toInt(scheduleMonth);
						day_select = StringUtil.toInt(scheduleDay);

						adapterCalendar.setCurrentSelectedDay(position);
					}
				}
			}
		});
	}
}
