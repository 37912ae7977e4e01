/*
 * Shows the on-job staff report by building on the base report screen. init sets up the adapter
 * and loads today's data at once, and every later search request runs loadData with
 * TAG_REPORT_ZAIGANG.
 */
package com.cynonex.ktvdecisionmaking.activity.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cynonex.EvFramework.util.EvLog;

/**
 * 在岗统计报表
 */
public class OnjobReportActivity extends BaseReportActivity {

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

	@Override
	protected void findViews() {
		super.findViews(); 
		setNavgationTitle("在岗统计");
	}

	@Override
	protected void init() {
		super.init();

		mAdapter = new ReportAdapter();
		m_lvRevenue.setAdapter(mAdapter);

		startModalProgressbar("请稍后···");
		// The type is passed as the tab index, which for today is "1", the same string the tab
		// listener uses.
		loadData(TAG_REPORT_ZAIGANG, mUserID, "" + mCurrentSearchType, "", "");
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		setOnSearchListener(new OnSearchListener() {

			@Override
			public void onSearchData(String type, String begin, String end) {
				startModalProgressbar("请稍后···");
				loadData(TAG_REPORT_ZAIGANG, mUserID, type, begin, end);
			}
		});
	}

	/**
	 * Separate from the base class's private handler; loadData results never reach it. It shows
	 * the failure view for what 0 and hides it otherwise.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			stopProgressbar();
			switch (msg.what) {
			case 0:
				showFailView();
				break;
			case 1:
				hideFailView();
				break;

			default:
				hideFailView();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Waits two seconds, then posts 0 for yesterday and 1 for other types, but only if the search
	 * type still equals the one it was created for.
	 */
	class myThread implements Runnable {
		int tag = -1;

		public myThread(int searchType) {
			tag = searchType;
		}

		public void run() {

			Message message = new Message();
			message.what = 0;
			try {
				Thread.sleep(2000);

				if (mCurrentSearchType == TAG_TYPE_YESTERDAY) {
					message.what = 0;
				} else {
					message.what = 1;
				}

				// 查询方式已切换时不再发送结果
				if (tag == mCurrentSearchType) {
					mHandler.sendMessage(message);
					EvLog.i("发送消息!-->查询类型:" + mCurrentSearchType + "  消息类型:" + message.what);
				} else {
					EvLog.i("由于切换了查询方式，这里不会发送消息!");
				}

			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}

		}
	}

}
