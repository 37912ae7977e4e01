/*
 * Drives a sectioned report screen where a five-tab group picks yesterday, today, this week, this
 * month or a custom range, the custom range coming from two calendar pickers through
 * onActivityResult. Each search request (tab change, refresh button, completed date range) goes to
 * the OnSearchListener a subclass registers, which answers by calling loadData. loadData runs the
 * chosen report API on a pool thread and posts the outcome to mHandler, which on the main thread
 * replaces lstData, refreshes ReportAdapter and rebuilds a strip of section buttons. Tapping a
 * strip button scrolls to that section, and an idle scroll highlights the section at the top.
 */
package com.cynonex.ktvdecisionmaking.activity.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.EvFramework.EvUIKit.view.EvPinnedHeaderListView;
import com.cynonex.EvFramework.EvUIKit.view.EvPinnedHeaderListView.OnItemClickListener;
import com.cynonex.EvFramework.EvUIKit.view.EvTabButtonGroup;
import com.cynonex.EvFramework.EvUIKit.view.EvTabButtonGroup.OnCheckChangeListener;
import com.cynonex.EvFramework.EvUIKit.view.SectionedBaseAdapter;
import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.DateUtil;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ScreenUtils;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.activity.NewCalendarActivity;
import com.cynonex.ktvdecisionmaking.bean.KeyValue;
import com.cynonex.ktvdecisionmaking.bean.Report;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.utils.Effect;
import com.cynonex.ktvdecisionmaking.utils.Effect.AnimRes;
import com.cynonex.ktvdecisionmaking.widget.BounceScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表的基类
 */
public class BaseReportActivity extends BaseNavigationActivity {

	private static final String TAG = BaseReportActivity.class.getSimpleName();

	/** 加载成功 */
	private static final int MSG_LOAD_SUCCESS = 1;
	/** 加载失败 */
	private static final int MSG_LOAD_FAIL = 2;
	/** 加载异常 */
	private static final int MSG_LOAD_EXCEPTION = 3;

	/**
	 * Request codes for the calendar picker; onActivityResult treats any code other than
	 * CKECK_BEGIN as the end date.
	 */
	private static final int CKECK_BEGIN = 100;
	private static final int CKECK_END = 200;

	/** 昨日查询模式 */
	protected static final int TAG_TYPE_YESTERDAY = 0;

	/** 今日查询模式 */
	protected static final int TAG_TYPE_TODAY = 1;

	/** 本周查询模式 */
	protected static final int TAG_TYPE_TOWEEK = 2;

	/** 本月查询模式 */
	protected static final int TAG_TYPE_TOMONTH = 3;

	/** 自定义查询模式 */
	protected static final int TAG_TYPE_CUSTOMER = 4;

	/** 营业报表 0 */
	protected static final int TAG_REPORT_YINGYE = 0;
	/** 酒水报表 1 */
	protected static final int TAG_REPORT_JIUSHUI = 1;
	/** 包房报表 2 */
	protected static final int TAG_REPORT_BAOFANG = 2;
	/** 资源报表 3 */
	protected static final int TAG_REPORT_ZIYUAN = 3;
	/** 在岗人员 4 */
	protected static final int TAG_REPORT_ZAIGANG = 4;

	/**
	 * type:0:昨日，1:今日，2:本周，3:本月，4:自定义
	 */
	protected int mCurrentSearchType = TAG_TYPE_TODAY;

	/**
	 * Holds the begin and end date pickers; shown only while the custom tab is checked.
	 */
	private View vSelectTimeRoot;
	private TextView tvBegin, tvEnd;

	// 默认为今日数据
	private String m_type = null;

	/**
	 * Begin and end dates as year-month-day joined by hyphens without zero padding; the empty
	 * string means not chosen, and both are cleared on every tab change.
	 */
	private String m_begintime = null;

	private String m_endTime = null;

	/**
	 * Tab indices follow the addButton order in prepareTabButton, so index 0..4 lines up with
	 * TAG_TYPE_YESTERDAY..TAG_TYPE_CUSTOMER.
	 */
	private EvTabButtonGroup _tabButtonGroup = null;
	// 昨日
	private EvButton _btnYesterday = null;
	// 今日
	private EvButton _btnToday = null;

	// 本周
	private EvButton _btnToWeek = null;
	// 本月
	private EvButton _btnToMonth = null;

	// 自定义
	private EvButton _btnCustomer = null;

	// 内容
	protected EvPinnedHeaderListView m_lvRevenue = null;
	// 失败
	private View vLoadingFail;
	/**
	 * One Report per list section; the handler refills this same instance rather than replacing
	 * it, so ReportAdapter keeps reading the current data.
	 */
	protected List<Report> lstData = null;
	/**
	 * Created by the subclass; the handler checks it for null before notifying.
	 */
	protected ReportAdapter mAdapter = null;
	/**
	 * Read from the current server config in findViews and passed by subclasses to loadData.
	 */
	protected String mUserID = "";
	/**
	 * Hosts the section filter strip; visible only when the last successful load returned at least
	 * one section.
	 */
	private BounceScrollView scrollView;
	/**
	 * Holds one TextView per section, so child index i always stands for section i.
	 */
	private LinearLayout fiterContent;

	/**
	 * Handle方式异步加载数据
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		// Runs on the thread that created the handler (the activity's main thread), so list and
		// view updates are safe to make here.
		@Override
		public void handleMessage(Message msg) {
			// Closes the progress dialog that subclasses open before each loadData call, whatever
			// the outcome.
			stopModalProgressbar();

			switch (msg.what) {
			// 加载成功
			case MSG_LOAD_SUCCESS: {
				// msg.obj is the results.getData() list set in loadData.
				@SuppressWarnings("unchecked")
				ArrayList<Report> arrTempSection = (ArrayList<Report>) msg.obj;

				// A null data list keeps the previous sections on screen but still switches to the
				// content view.
				if (arrTempSection != null) {
					lstData.clear();
					lstData.addAll(arrTempSection);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}

					if (lstData.size() > 0) {
						scrollView.setVisibility(View.VISIBLE);
						// The strip is rebuilt from scratch each load so that child indices match
						// the new section order.
						fiterContent.removeAllViews();
						// Each strip button is 40dp tall and full width.
						int height = ScreenUtils.dip2px(BaseReportActivity.this, 40);
						LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, height);
						for (int i = 0; i < lstData.size(); i++) {

							TextView textView = new TextView(BaseReportActivity.this);
							textView.setText(lstData.get(i).getSectionFilter());
							textView.setTextColor(Color.BLACK);
							textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.report_fiter_normal));
							textView.setGravity(Gravity.CENTER);
							// The section index is stored as the tag so fiterClickListener can
							// find where to scroll.
							textView.setTag(i);
							textView.setOnClickListener(fiterClickListener);
							fiterContent.addView(textView, p);
						}
					} else {
						scrollView.setVisibility(View.GONE);
					}
				}

				progressToContent();
			}
				break;
			// 加载失败
			case MSG_LOAD_FAIL:
				// 加载异常
			case MSG_LOAD_EXCEPTION:

				// For both failure kinds msg.obj is the error message string, shown briefly before
				// switching to the failure view.
				ToastUtils.showShort(BaseReportActivity.this, (String) msg.obj);
				progressToEmpty();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Turns a section index into a flat list position: each earlier section takes one header row
	 * plus its item rows. With sections of 3 and 2 items, choosing section 2 gives (1+3)+(1+2) =
	 * 7.
	 */
	private OnClickListener fiterClickListener = new OnClickListener() {
		public void onClick(View v) {
			int selectedSection = (Integer) v.getTag();
			int position = 0;
			for (int i = 0; i < selectedSection; i++) {
				position++;
				int sectionCount = lstData.get(i).getSectionCount();
				position += sectionCount;
			}
			m_lvRevenue.setSelection(position);
			// Highlights the tapped button right away instead of waiting for the scroll to go
			// idle.
			refreshFilterView(selectedSection);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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

	/**
	 * 列表适配器
	 */
	public class ReportAdapter extends SectionedBaseAdapter {

		/**
		 * Item lookup has no backing data; the views are built straight from lstData.
		 */
		public Object getItem(int section, int position) {
			return null;
		}

		public long getItemId(int section, int position) {
			return 0;
		}

		public int getSectionCount() {
			return lstData.size();
		}

		/**
		 * getItemView indexes getSectionList with positions up to this count, so it must not
		 * exceed that list's size.
		 */
		public int getCountForSection(int section) {
			return lstData.get(section).getSectionCount();
		}

		public View getItemView(int section, int position, View convertView, ViewGroup parent) {
			View layout = null;
			// Recycled rows are reused as they are and only their texts are reset.
			if (convertView == null) {
				LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				layout = inflator.inflate(R.layout.report_listitem, null);
			} else {
				layout = convertView;
			}

			KeyValue aKeyValue = lstData.get(section).getSectionList().get(position);

			TextView tvLeft = (TextView) layout.findViewById(R.id.report_item_tvleft);
			TextView tvMiddle = (TextView) layout.findViewById(R.id.report_item_tvmiddle);
			TextView tvRight = (TextView) layout.findViewById(R.id.report_item_tvright);
			if (aKeyValue != null) {
				// Concatenating with an empty string turns the title and value into text for
				// setText.
				tvLeft.setText("" + aKeyValue.getTittle());
				// The middle column is hidden in every row.
				tvMiddle.setVisibility(View.GONE);
				tvRight.setText("" + aKeyValue.getValue());
			} else {
				tvLeft.setText("");
				tvMiddle.setVisibility(View.GONE);
				tvRight.setText("");
			}

			return layout;
		}

		public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

			View layout = null;

			if (convertView == null) {
				LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				layout = inflator.inflate(R.layout.report_section, null);
			} else {
				layout = convertView;
			}

			Report aSection = lstData.get(section);

			TextView tvLeft = (TextView) layout.findViewById(R.id.report_section_tvleft);
			TextView tvRight = (TextView) layout.findViewById(R.id.report_section_tvright);
			if (aSection != null) {
				tvLeft.setText("" + aSection.getSectionName());
				tvRight.setText("" + aSection.getSectionRemark());
			} else {
				tvLeft.setText("");
				tvRight.setText("");
			}

			return layout;
		}
	}

	/**
	 * Called through the base navigation flow; it looks up every view that setListeners and the
	 * handler later use.
	 */
	@Override
	protected void findViews() {
		super.findViews();

		// 读取登陆者的信息
		mUserID = mAppConfig.getCurrentServer().getUserID();

		// The content layout has to be set before the findViewById lookups below can find these
		// views.
		setContentLayout(R.layout.activity_base_report);
		_btnYesterday = (EvButton) findViewById(R.id.tab_btn_yesterday);
		_btnToday = (EvButton) findViewById(R.id.tab_btn_today);
		_btnToWeek = (EvButton) findViewById(R.id.tab_btn_toweek);
		_btnToMonth = (EvButton) findViewById(R.id.tab_btn_tomonth);
		_btnCustomer = (EvButton) findViewById(R.id.tab_btn_customer);

		vLoadingFail = findViewById(R.id.report_llyt_loadfail);

		vSelectTimeRoot = findViewById(R.id.report_llyt_timeroot);
		// The date range row stays hidden until the custom tab is checked.
		vSelectTimeRoot.setVisibility(View.GONE);

		tvBegin = (TextView) findViewById(R.id.report_btn_begintime);
		tvEnd = (TextView) findViewById(R.id.report_btn_endtime);

		m_lvRevenue = (EvPinnedHeaderListView) findViewById(R.id.report_pinnedlistview);

		setbtn_leftRes(R.drawable.btn_nav_back);
		setbtn_leftTittle("返回");

		setbtn_rightRes(R.drawable.btn_nav_btnbg);
		setbtn_rightTittle("刷新");

		scrollView = (BounceScrollView) findViewById(R.id.report_scrollview);
		// The filter strip stays hidden until a load returns sections.
		scrollView.setVisibility(View.GONE);
		fiterContent = (LinearLayout) findViewById(R.id.report_llyt_fiter);
		fiterContent.removeAllViews();

	}

	/**
	 * Resets the search state to today with an empty range and creates lstData, which the handler,
	 * adapter and scroll listener all read.
	 */
	@Override
	protected void init() {
		super.init();

		// m_type must be TAG_TYPE_TODAY's type string "1", because prepareTabButton checks this
		// index at start.
		mCurrentSearchType = TAG_TYPE_TODAY;
		m_type = "1";

		m_begintime = "";

		m_endTime = "";

		lstData = new ArrayList<Report>();

	}

	/**
	 * Builds the picked date from the year, month and day extras (0 if one is absent) and stores
	 * it as begin or end. A search runs only once both ends are set, so after choosing just one
	 * date nothing is queried yet.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			int year = data.getIntExtra("year", 0);
			int month = data.getIntExtra("month", 0);
			int day = data.getIntExtra("day", 0);
			EvLog.i("返回日期:" + year + "-" + month + "-" + day);
			String time = new StringBuilder().append(year).append("-").append(month).append("-").append(day).toString();
			if (requestCode == CKECK_BEGIN) {
				tvBegin.setText(time);
				m_begintime = time;
			} else {
				tvEnd.setText(time);
				m_endTime = time;
			}
			if (!StringUtil.isEmpty(m_begintime) && !StringUtil.isEmpty(m_endTime)) {

				// If DateUtil.compareDate rejects the pair, a toast asks for a start date before
				// the end date and no search runs.
				if (DateUtil.compareDate(m_begintime, m_endTime)) {
					if (m_OnSearchButtonClickListener != null) {
						m_OnSearchButtonClickListener.onSearchData(m_type, m_begintime, m_endTime);
					}
				} else {
					ToastUtils.showShort(this, "起始日期应该小于结束日期");
				}
			}

		}
	}

	@Override
	protected void setListeners() {
		super.setListeners();

		getbtn_left().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Refresh repeats the last query with the current m_type and date range.
		getbtn_right().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (m_OnSearchButtonClickListener != null) {
					m_OnSearchButtonClickListener.onSearchData(m_type, m_begintime, m_endTime);
				}
			}
		});

		tvBegin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the next animation resource to the calendar as the ANIM extra and plays
				// the current enter and exit pair for this transition.
				Effect effect = Effect.newInstance(3);
				Intent intent = new Intent(BaseReportActivity.this, NewCalendarActivity.class);
				intent.putExtra("ANIM", effect.getNextAnimRes());
				startActivityForResult(intent, CKECK_BEGIN);
				AnimRes currAnimRes = effect.getCurrAnimRes();
				overridePendingTransition(currAnimRes.getEnterAnim(), currAnimRes.getExitAnim());
			}
		});

		tvEnd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Effect effect = Effect.newInstance(3);
				Intent intent = new Intent(BaseReportActivity.this, NewCalendarActivity.class);
				intent.putExtra("ANIM", effect.getNextAnimRes());
				// The same picker flow as the begin date, with CKECK_END so the result is stored
				// as the end date.
				startActivityForResult(intent, CKECK_END);
				AnimRes currAnimRes = effect.getCurrAnimRes();
				overridePendingTransition(currAnimRes.getEnterAnim(), currAnimRes.getExitAnim());
			}
		});

		// Taps on list rows and section headers are ignored.
		m_lvRevenue.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
			}

			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
			}
		});

		m_lvRevenue.setOnScrollListener(new OnScrollListener() {
			// Set true on a scroll callback where the last item is visible and flag was false; any
			// other callback sets it back to false.
			boolean flag = false;

			public void onScrollStateChanged(AbsListView view, int scrollState) {

				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					// Finds the section holding the first visible row. Section i spans a header at
					// startPosition plus sectionCount items, and the next section starts one past
					// the end. With counts 3 and 2, section 0 covers rows 0..3 and section 1
					// covers rows 4..6.
					int firstVisibleposition = view.getFirstVisiblePosition();
					int section = -1;
					int startPosition = 0;
					int endPosition = 0;
					for (int i = 0; i < lstData.size(); i++) {
						int sectionCount = lstData.get(i).getSectionCount();
						endPosition = startPosition + sectionCount;
						if (firstVisibleposition >= startPosition && firstVisibleposition <= endPosition) {
							section = i;
							break;
						}
						startPosition = endPosition + 1;
					}

					// When no section matches, section stays -1 and every strip button is
					// unhighlighted.
					refreshFilterView(section);
					break;
				case OnScrollListener.SCROLL_STATE_FLING:

					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					if (flag) {
						EvLog.e("滑倒底部了");
					}
					break;
				}

			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				if ((firstVisibleItem + visibleItemCount == totalItemCount) && !flag) {
					flag = true;
				} else {
					flag = false;
				}

			}
		});

		// Comes last so that the check listener below is in place before the default tab is
		// checked.
		prepareTabButton();

	}

	/**
	 * Groups the five tab buttons, maps the checked index to the query type string and either
	 * starts a search or opens the custom date row.
	 */
	private void prepareTabButton() {

		_tabButtonGroup = new EvTabButtonGroup();
		_tabButtonGroup.addButton(_btnYesterday);
		_tabButtonGroup.addButton(_btnToday);
		_tabButtonGroup.addButton(_btnToWeek);
		_tabButtonGroup.addButton(_btnToMonth);
		_tabButtonGroup.addButton(_btnCustomer);

		_tabButtonGroup.setOnCheckChangeListener(new OnCheckChangeListener() {

			@Override
			public void onCheckChange(int newIndex, int oldIndex) {
				// The group index is stored as the search type, so the addButton order above must
				// match the TAG_TYPE constants.
				mCurrentSearchType = newIndex;

				if (mCurrentSearchType == TAG_TYPE_YESTERDAY) {
					m_type = "0";
				} else if (mCurrentSearchType == TAG_TYPE_TODAY) {
					m_type = "1";
				} else if (mCurrentSearchType == TAG_TYPE_TOWEEK) {
					m_type = "2";
				} else if (mCurrentSearchType == TAG_TYPE_TOMONTH) {
					m_type = "3";
				} else {
					// 自定义
					m_type = "-1";
				}

				// The custom tab does not search; it clears the range and resets the picker
				// labels, so onActivityResult waits for both dates.
				if (mCurrentSearchType == TAG_TYPE_CUSTOMER) {
					vSelectTimeRoot.setVisibility(View.VISIBLE);
					m_begintime = "";
					m_endTime = "";
					tvBegin.setText("起始日期");
					tvEnd.setText("结束日期");
				} else {
					vSelectTimeRoot.setVisibility(View.GONE);
					// 设置成其他默认值
					m_begintime = "";
					m_endTime = "";

					// 开始查询
					if (m_OnSearchButtonClickListener != null) {
						m_OnSearchButtonClickListener.onSearchData(m_type, m_begintime, m_endTime);
					}
				}

			}
		});

		// 默认设置为今日
		_tabButtonGroup.setCheckedButton(mCurrentSearchType);
	}

	/**
	 * 显示内容试图
	 */
	private void showContentView() {
		if (m_lvRevenue != null) {
			m_lvRevenue.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏内容视图
	 */
	private void hideContentView() {
		if (m_lvRevenue != null) {
			m_lvRevenue.setVisibility(View.GONE);
		}
	}

	/**
	 * Gives the selected background to the strip child at index section and the normal one to all
	 * others; -1 clears the highlight.
	 */
	private void refreshFilterView(int section) {
		for (int i = 0; i < fiterContent.getChildCount(); i++) {
			View textView = fiterContent.getChildAt(i);
			if (section == i) {
				textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.report_fiter_selected));
			} else {
				textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.report_fiter_normal));
			}
		}
	}

	/***
	 * 显示加载失败界面
	 */
	public void showFailView() {
		if (vLoadingFail != null) {
			vLoadingFail.setVisibility(View.VISIBLE);
		}
	}

	/***
	 * 隐藏加载失败界面
	 */
	public void hideFailView() {
		if (vLoadingFail != null) {
			vLoadingFail.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the list and hides the failure view.
	 */
	public void progressToContent() {
		hideFailView();
		showContentView();
		// 没有报表分组时不显示筛选栏
		scrollView.setVisibility(lstData.size() > 0 ? View.VISIBLE : View.GONE);
	}

	/***
	 * 显示空白界面
	 */
	public void progressToEmpty() {
		// Hides the list and the filter strip and shows the failure view.
		hideContentView();
		showFailView();
		scrollView.setVisibility(View.GONE);
	}

	/**
	 * 异步加载数据
	 * 
	 * @param type
	 *            数据查询类型
	 * @param aUserID
	 *            用户ID
	 * @param dateType
	 * @param beginTime
	 * @param endTime
	 */
	protected void loadData(final int type, final String aUserID, final String dateType, final String beginTime,
			final String endTime) {

		// 异步加载数据
		ThreadPoolUtil.execute(new Runnable() {

			// Picks the API by report type: 0 revenue, 1 wine, 2 room, 3 resource, and any other
			// value the on-job report.
			public void run() {
				Message msg = mHandler.obtainMessage();
				try {
					Results<Report> results;
					if (type == TAG_REPORT_YINGYE) {
						// 营业收入
						results = mAppContext.reportRevenue(aUserID, dateType, beginTime, endTime);

					} else if (type == TAG_REPORT_JIUSHUI) {
						results = mAppContext.reportWine(aUserID, dateType, beginTime, endTime);
					} else if (type == TAG_REPORT_BAOFANG) {
						results = mAppContext.reportRoom(aUserID, dateType, beginTime, endTime);
					} else if (type == TAG_REPORT_ZIYUAN) {
						results = mAppContext.reportResource(aUserID, dateType, beginTime, endTime);
					} else {
						results = mAppContext.reportOnJob(aUserID, dateType, beginTime, endTime);
					}

					// Only ApiClient.TAG_NET_SUCCESS counts as success; any other code passes the
					// server's error message to the handler.
					int errCode = results.getErrCode();
					if (errCode == ApiClient.TAG_NET_SUCCESS) {
						msg.what = MSG_LOAD_SUCCESS;
						msg.obj = results.getData();

					} else {
						msg.what = MSG_LOAD_FAIL;
						msg.obj = results.getErrMsg();
					}
				}

				catch (AppException e) {
					msg.what = MSG_LOAD_EXCEPTION;
					msg.obj = e.getErrMsg();

				}

				// The message goes back to the main-thread handler, which updates the list and
				// closes the progress dialog.
				mHandler.sendMessage(msg);

			}
		});

	}

	/****
	 * 查询接口
	 */
	public interface OnSearchListener {
		/**
		 * 查询数据
		 * 
		 * @param type
		 * @param beginTime
		 * @param endTime
		 */
		public void onSearchData(String type, String beginTime, String endTime);
	}

	/**
	 * Stays null until a subclass calls setOnSearchListener; this class never calls loadData
	 * itself, so searches do nothing without it.
	 */
	private OnSearchListener m_OnSearchButtonClickListener = null;

	/****
	 * 查询回调
	 * 
	 * @param listener
	 */
	public void setOnSearchListener(OnSearchListener listener) {

		m_OnSearchButtonClickListener = listener;
	}

}
