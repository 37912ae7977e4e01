/*
 * Shows one room's details in two pinned sections: basic key-value info and the drink orders. The
 * Room and the user id come from the intent extras. init and the refresh button start loadPrice,
 * which runs on a thread pool and posts its outcome to mHandler. On price success the handler
 * fills the base list and only then starts loadOrder, so the two loads always run one after the
 * other. The order result is regrouped so each main order carries the rows that follow it as
 * sub-orders, and RoomDetailAdapter then draws both lists.
 */
package com.cynonex.ktvdecisionmaking.activity.room;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.EvPinnedHeaderListView;
import com.cynonex.EvFramework.EvUIKit.view.SectionedBaseAdapter;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.bean.KeyValue;
import com.cynonex.ktvdecisionmaking.bean.Order;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Room;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.widget.OrderDetailView;

import java.util.ArrayList;

public class RoomDetailInfoActivity extends BaseNavigationActivity {

	private static final String TAG = RoomDetailInfoActivity.class.getSimpleName();
	/**
	 * These are the header titles. Their count sets getSectionCount, and throughout the adapter
	 * index 0 means base info and index 1 means orders.
	 */
	private String[] sections = { "基本信息", "酒水详情" };
	/**
	 * Both lists are created in init and changed only in mHandler on the main thread, where the
	 * adapter also reads them.
	 */
	private ArrayList<KeyValue> lstBase = null;
	private ArrayList<Order> lstOrders = null;
	EvPinnedHeaderListView listView = null;
	private RoomDetailAdapter mAdapter = null;
	private String mUserID = "";
	private Room aRoom = null;
	/**
	 * Codes 1 to 3 report on the price load and 4 to 6 on the order load. Each outcome puts either
	 * the data list or an error message in msg.obj.
	 */
	private static final int MSG_PRICE_SUCCESS = 1;
	private static final int MSG_PRICE_FAIL = 2;
	private static final int MSG_PRICE_EXCEPTION = 3;
	private static final int MSG_ORDER_SUCCESS = 4;
	private static final int MSG_ORDER_FAIL = 5;
	private static final int MSG_ORDER_EXCEPTION = 6;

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

		// 初始化一些传入参数
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras with a Room under ROOM and the user id under USERID. The
		// room's name sets the title, and its id is used by both loads.
		aRoom = (Room) bundle.getSerializable("ROOM");
		mUserID = bundle.getString("USERID");

		setContentLayout(R.layout.activity_roomdetailinfo);

		setNavgationTitle(aRoom.getRoomName());
		setbtn_leftRes(R.drawable.btn_nav_back);
		setbtn_leftTittle("返回");

		setBtnRightVisible(true);
		setbtn_rightTittle("");
		setbtn_rightIcon(getResources().getDrawable(R.drawable.room_nav_refresh));
		// setListeners sets another click listener on this same button, and a view keeps only the
		// last listener set.
		getbtn_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startProgressbar();
				loadPrice(mUserID, aRoom.getRoomID());
			}
		});

		listView = (EvPinnedHeaderListView) findViewById(R.id.roomdetail_pinnedlistview);
	}

	@Override
	protected void init() {
		super.init();

		// The lists must exist before the adapter is attached, since getCountForSection reads
		// their sizes.
		lstBase = new ArrayList<KeyValue>();
		lstOrders = new ArrayList<Order>();
		mAdapter = new RoomDetailAdapter();
		listView.setAdapter(mAdapter);

		// The modal progress stays up until the order load finishes or either load fails; see
		// mHandler.
		startModalProgressbar(R.string.progress_loading_text);
		loadPrice(mUserID, aRoom.getRoomID());

	}

	@Override
	protected void setListeners() {
		super.setListeners();
		getbtn_left().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		getbtn_right().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startModalProgressbar(R.string.progress_loading_text);
				loadPrice(mUserID, aRoom.getRoomID());

			}
		});

	}

	/**
	 * The message is obtained before the try, so every outcome (success, error code or
	 * AppException) sends exactly one message back through mHandler.
	 */
	private void loadPrice(final String userID, final String roomID) {
		ThreadPoolUtil.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = mHandler.obtainMessage();
				try {
					Results<KeyValue> results = mAppContext.roomSearchPrice(userID, roomID);
					int errCode = results.getErrCode();

					if (errCode == ApiClient.TAG_NET_SUCCESS) {
						msg.what = MSG_PRICE_SUCCESS;
						msg.obj = results.getData();
					} else {
						msg.what = MSG_PRICE_FAIL;
						msg.obj = results.getErrMsg();
					}
				} catch (AppException e) {
					msg.what = MSG_PRICE_EXCEPTION;
					msg.obj = e.getErrMsg();
				}
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * This is called only from the price-success branch of mHandler. It follows the same
	 * one-message pattern as loadPrice but queries by room id alone.
	 */
	private void loadOrder(final String roomID) {
		ThreadPoolUtil.execute(new Runnable() {

			@Override
			public void run() {
				Message msg = mHandler.obtainMessage();
				try {
					Results<Order> results = mAppContext.roomSearchOrderDetail(roomID);
					int errCode = results.getErrCode();
					if (errCode == ApiClient.TAG_NET_SUCCESS) {
						msg.what = MSG_ORDER_SUCCESS;
						msg.obj = results.getData();
					} else {
						msg.what = MSG_ORDER_FAIL;
						msg.obj = results.getErrMsg();
					}

				} catch (AppException e) {
					msg.what = MSG_ORDER_EXCEPTION;
					msg.obj = e.getErrMsg();
				}
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * The handler is built with the no-argument constructor while the activity is created, so it
	 * runs on the main thread's looper, where views and the two lists can be touched.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 数据加载完成取消loadingDialog
			stopProgressbar();
			switch (msg.what) {
			case MSG_PRICE_SUCCESS:
				@SuppressWarnings("unchecked")
				ArrayList<KeyValue> arrTempPrice = (ArrayList<KeyValue>) msg.obj;
				// The contents are replaced in place, so the adapter keeps reading the same list
				// object.
				lstBase.clear();
				lstBase.addAll(arrTempPrice);
				mAdapter.notifyDataSetChanged();
				// The order load starts only here, so a price failure leaves the order section as
				// it was.
				loadOrder(aRoom.getRoomID());
				break;
			case MSG_PRICE_FAIL:
			case MSG_ORDER_FAIL:
				// Both failure kinds close the modal progress and show the returned or exception
				// message as a short toast.
				stopModalProgressbar();
				ToastUtils.showShort(RoomDetailInfoActivity.this, (String) msg.obj);
				break;
			case MSG_PRICE_EXCEPTION:
			case MSG_ORDER_EXCEPTION:
				stopModalProgressbar();
				ToastUtils.showShort(RoomDetailInfoActivity.this, (String) msg.obj);
				break;
			case MSG_ORDER_SUCCESS:
				@SuppressWarnings("unchecked")
				ArrayList<Order> arrTempOrders = (ArrayList<Order>) msg.obj;
				// Example: rows A (type 1, sno 7), B (sno 7), C (sno 7) and D (type 5, sno 9) give
				// [A with sub-orders B and C, D]. Here i jumps from 0 to 3, so B and C appear only
				// under A.
				ArrayList<Order> arrResultOrders = new ArrayList<Order>();

				int i = 0;
				while (i < arrTempOrders.size()) {
					Order aOrder = arrTempOrders.get(i);
					arrResultOrders.add(aOrder);
					// 1 表示主点
					// 5 表示赠品点
					int orderType = StringUtil.toInt(aOrder.getOrderType());
					switch (orderType) {
					case 1:
						int mainSno = StringUtil.toInt(aOrder.getMatterSno());
						ArrayList<Order> tempSubOrders = new ArrayList<Order>();
						// Only rows directly after the main order that share its sno are taken.
						// The scan stops at the first different sno, even if a later row matches.
						for (int j = i + 1; j < arrTempOrders.size(); ++j) {
							Order subOrder = arrTempOrders.get(j);
							int subSno = StringUtil.toInt(subOrder.getMatterSno());
							if (mainSno == subSno) {
								tempSubOrders.add(subOrder);
							} else {
								break;
							}
						}
						if (tempSubOrders.size() > 0) {
							aOrder.setSubOrders(tempSubOrders);
							i = i + tempSubOrders.size() + 1;
						} else {
							++i;
						}
						break;
					default:
						++i;
						break;
					}

				}// while

				lstOrders.clear();
				lstOrders.addAll(arrResultOrders);
				mAdapter.notifyDataSetChanged();
				// On success, only this branch closes the modal progress, after both lists are in
				// place.
				stopModalProgressbar();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Section 0 draws lstBase as title-value rows. Section 1 draws lstOrders with a tag, name,
	 * price, orderer, total and sub-orders.
	 */
	public class RoomDetailAdapter extends SectionedBaseAdapter {

		private static final int TYPE_BASE = 0;
		private static final int TYPE_WINE = 1;

		@Override
		public int getPositionInSectionForPosition(int position) {
			return super.getPositionInSectionForPosition(position);
		}

		@Override
		public int getItemViewType(int section, int position) {

			// Giving each section its own view type keeps a recycled convertView with the other
			// section's layout out of getItemView.
			int nResult = TYPE_WINE;
			if (section == 0) {
				nResult = TYPE_BASE;
			}

			return nResult;
		}

		@Override
		public int getItemViewTypeCount() {
			return 2;
		}

		@Override
		public int getSectionHeaderViewType(int section) {
			return super.getSectionHeaderViewType(section);
		}

		@Override
		public int getSectionHeaderViewTypeCount() {
			return super.getSectionHeaderViewTypeCount();
		}

		@Override
		public Object getItem(int section, int position) {
			return null;
		}

		@Override
		public long getItemId(int section, int position) {
			return 0;
		}

		@Override
		public int getSectionCount() {
			return sections.length;
		}

		@Override
		public int getCountForSection(int section) {
			int nResult = 0;
			if (section == 0) {
				nResult = lstBase.size();
			} else {
				nResult = lstOrders.size();
			}
			return nResult;
		}

		@Override
		public View getItemView(int section, int position, View convertView, ViewGroup parent) {
			View layout;
			// The layout is chosen by section, and reusing convertView as is relies on
			// getItemViewType pairing each section with its layout.
			if (convertView == null) {
				LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				if (section == 0) {

					layout = inflator.inflate(R.layout.roomdetail_listitem_base, null);
				} else {
					layout = inflator.inflate(R.layout.roomdetail_listitem_detail, null);
				}

			} else {
				layout = convertView;
			}

			if (section == 0) {
				KeyValue aKeyValue = lstBase.get(position);

				TextView tvLeft = (TextView) layout.findViewById(R.id.roomdetail_listitem_tvleft);
				TextView tvRight = (TextView) layout.findViewById(R.id.roomdetail_listitem_tvright);

				tvLeft.setText(aKeyValue.getTittle());
				tvRight.setText(aKeyValue.getValue());
			} else {
				Order aOrder = lstOrders.get(position);

				ImageView ivTag = (ImageView) layout.findViewById(R.id.roomdetail_iv_tag);
				TextView tvOrderName = (TextView) layout.findViewById(R.id.roomdetail_tv_mattername);
				TextView tvUnitAndPrice = (TextView) layout.findViewById(R.id.roomdetail_tv_unitandprice);
				TextView tvOrderMan = (TextView) layout.findViewById(R.id.roomdetail_tv_orderman);
				TextView tvTotal = (TextView) layout.findViewById(R.id.roomdetail_tv_total);
				OrderDetailView orderDetailView = (OrderDetailView) layout.findViewById(R.id.roomdetail_suborder);

				int orderType = StringUtil.toInt(aOrder.getOrderType());

				// Type 5 rows show the tag image. Other types hide it, which also resets a
				// recycled row.
				if (orderType == 5) {
					// 赠品点
					ivTag.setVisibility(View.VISIBLE);
				} else {
					ivTag.setVisibility(View.INVISIBLE);
				}

				tvOrderName.setText(aOrder.getMatterName());
				// Names over 9 characters get 12sp text and others get 15sp. Both branches set a
				// size, so a recycled row never keeps the wrong one.
				if (aOrder.getMatterName().length() > 9) {
					tvOrderName.setTextSize(12);
				} else {
					tvOrderName.setTextSize(15);
				}

				tvUnitAndPrice.setText(aOrder.getPriceAndUnit() + " x " + aOrder.getSellNum()); // 组合价格和单位和数量
				tvOrderMan.setText(aOrder.getOrderName());

				// Orderer names over 12 characters drop to size 11, and others use 14.
				if (aOrder.getOrderName().length() > 12) {
					tvOrderMan.setTextSize(11);
				} else {
					tvOrderMan.setTextSize(14);
				}
				tvTotal.setText(aOrder.getSellMoney());

				// An empty list is passed for orders without sub-orders, so a recycled row drops
				// the previous row's sub-orders.
				if (aOrder.getSubOrders() != null) {
					orderDetailView.setOrders(aOrder.getSubOrders());
				} else {
					orderDetailView.setOrders(new ArrayList<Order>());
				}
			}

			return layout;
		}

		@Override
		public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
			LinearLayout layout;
			if (convertView == null) {
				// This uses the activity's own inflater service rather than the parent view's
				// context.
				LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				layout = (LinearLayout) inflator.inflate(R.layout.roomdetail_section, null);

			} else {
				layout = (LinearLayout) convertView;
			}

			TextView tvTittle = (TextView) layout.findViewById(R.id.roomdetail_section_tvleft);

			tvTittle.setText(sections[section]);

			return layout;
		}
	}
}
