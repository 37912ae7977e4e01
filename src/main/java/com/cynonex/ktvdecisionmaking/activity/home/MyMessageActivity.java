package com.cynonex.ktvdecisionmaking.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.adapter.MyMessageAdapter;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.MessageDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 我的消息类
 * 
 */
public class MyMessageActivity extends BaseNavigationActivity {
	private static final String TAG = MyMessageActivity.class.getSimpleName();

	private ListView _lvMessage = null;

	private MyMessageAdapter mAdapter = null;

	private String mUserID;
	private String mServerIP;
	private String mServerPort;
	private ArrayList<Map<String, String>> mListData = null;

	private static final int MSG_DB_SUCCESS = 1;
	private static final int MSG_DB_FAIL = 2;

	private static final int TAG_MESSAGE_FAIL = 3;
	private static final int TAG_MESSAGE_SUCCESS = 4;
	private static final int TAG_MESSAGE_EXCEPTION = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startProgressbar();
		loadMessageTypes(mServerIP, mServerPort, mUserID);
	}

	@Override
	protected void findViews() {
		super.findViews();
		setContentLayout(R.layout.activity_mymessage);
		mUserID = getIntent().getExtras().getString("USERID");
		mServerIP = getIntent().getExtras().getString("IP");
		mServerPort = getIntent().getExtras().getString("PORT");
		setBtnLeftVisible(true);
		setBtnRightVisible(true);
		setNavgationTitle("我的消息");
		setbtn_leftTittle("返回");
		setbtn_leftRes(R.drawable.btn_nav_back);
		setbtn_rightTittle("刷新");
		setbtn_rightRes(R.drawable.btn_nav_btnbg);
		_lvMessage = (ListView) findViewById(R.id.mymessage_listview);
	}

	@Override
	protected void init() {
		super.init();
		mListData = new ArrayList<Map<String, String>>();
		mAdapter = new MyMessageAdapter(MyMessageActivity.this, mListData);
		_lvMessage.setAdapter(mAdapter);
	}

	@Override
	protected void setListeners() {
		super.setListeners();
		
		getbtn_left().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyMessageActivity.this.finish();
			}
		});
		getbtn_right().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyMessageActivity.this.startModalProgressbar("请稍后···");
				//发送请求
				loadMessages(mServerIP, mServerPort, mUserID);
			}
		});
		_lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				UIHelper.showMyMessageSummary(MyMessageActivity.this, mServerIP, mServerPort, mUserID, mListData.get(position).get("ID"),mListData.get(position).get("NAME"));
			}
		});
	}

	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 操作数据库获取数据成功
			case MSG_DB_SUCCESS:
				ArrayList<Map<String, String>> arrTemp = (ArrayList<Map<String, String>>) msg.obj;
				if (arrTemp != null) {
					mListData.clear();
					mListData.addAll(arrTemp);
					mAdapter.notifyDataSetChanged();
				}
				stopProgressbar();
				break;
			// 操作数据库失败
			case MSG_DB_FAIL:
				ToastUtils.showShort(MyMessageActivity.this, (String) msg.obj);
				stopProgressbar();
				break;
			// 云端获取数据失败
			case TAG_MESSAGE_FAIL:
			case TAG_MESSAGE_EXCEPTION:
				stopModalProgressbar();
				ToastUtils.showShort(MyMessageActivity.this, (String) msg.obj);
				break;
			// 云端获取数据成功
			case TAG_MESSAGE_SUCCESS:
				stopModalProgressbar();
				startProgressbar();
				loadMessageTypes(mServerIP, mServerPort, mUserID);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 从云端加载消息列表
	 */
	private void loadMessages(final String ip, final String port, final String userID) {
		ThreadPoolUtil.execute(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				Message msg = mHandler.obtainMessage();
				MessageDao messageDao = new MessageDao(mAppContext);
				try {
					// 获取已经存在于缓存中的最大ID
					int maxMessageID = messageDao.getMaxMessageID(userID, ip, port);
					EvLog.w("本次请求的短消息最大ID:" + maxMessageID);
					// 短消息列表
					Results<ShortMessage> results = mAppContext.message(userID, "" + maxMessageID);

					if (results.getErrCode() == ApiClient.TAG_NET_SUCCESS) {
						ArrayList<ShortMessage> arrMessages = (ArrayList<ShortMessage>) results.getData();
						if (arrMessages != null && arrMessages.size() > 0) {
							messageDao.addListMessages(arrMessages);
							int maxDBMessageID = messageDao.getDBMaxMessageID(userID, ip, port);
							messageDao.setMaxMessageID(userID, ip, port, maxDBMessageID);
						}
						msg.what = TAG_MESSAGE_SUCCESS;
					} else {
						EvLog.i("信息:" + results.getErrMsg());
						msg.what = TAG_MESSAGE_FAIL;
						msg.obj = results.getErrMsg();
					}
				} catch (AppException e) {
					msg.what = TAG_MESSAGE_EXCEPTION;
					msg.obj = e.getErrMsg();
					EvLog.i("网络通信异常:" + e.getErrMsg());
				} catch (Exception e) {
					msg.what = TAG_MESSAGE_EXCEPTION;
					msg.obj = e.toString();
				}finally{
					messageDao.close();
				}
				mHandler.sendMessage(msg);
			}
		});

	}

	/**
	 * 从数据库加载数据
	 */
	private void loadMessageTypes(final String ip, final String port, final String userID) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHandler.obtainMessage();
				ArrayList<Map<String, String>> arrResult = new ArrayList<Map<String, String>>();
				MessageDao mMessageDao = null;
				int unReadTotalCount = 0;
				try {
					mMessageDao = new MessageDao(mAppContext);
					List<Map<String, String>> arrTypes = mMessageDao.selectMessageTypes(userID, ip, port);
					if (arrTypes != null) {
						for (Map<String, String> map : arrTypes) {
							int unReadCount = mMessageDao.getUnReadMessageCount(ip, port, userID, map.get("ID"));
							unReadTotalCount += unReadCount;
							map.put("COUNT", unReadCount + "");
						}
						arrResult.addAll(arrTypes);
					}
					// 添加“全部消息”选项
					Map<String, String> allMap = new HashMap<String, String>();
					allMap.put("ID", "-1");
					allMap.put("NAME", "全部消息");
					allMap.put("COUNT", "" + unReadTotalCount);
					arrResult.add(0, allMap);
					
					msg.what = MSG_DB_SUCCESS;
					msg.obj = arrResult;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = MSG_DB_FAIL;
					msg.obj = "加载消息类别失败!";
				} finally {
					if(mMessageDao != null){
						mMessageDao.close();
					}
				}
				mHandler.sendMessage(msg);
			}
		});

	}
}
