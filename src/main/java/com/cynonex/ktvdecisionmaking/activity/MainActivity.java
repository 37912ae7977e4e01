/*
 * Hosts a four-tab main screen (home, rooms, reports, analysis) inside a ScrollLayout that cannot
 * be swiped, building each tab's views the first time its tab button is checked. Data loads are
 * handed to ThreadPoolUtil.execute and post a Message back to one of two Handlers. mHomeHandler
 * takes user info, shortcuts, the server list, the unread-message count, login and exit results,
 * and mRoomHandler takes areas and rooms. Room loading is chained: an area result rebuilds one
 * grid page per area and then requests every room, and the rooms are split into per-area index
 * lists filtered by the selected status. A bound MessageService and a broadcast receiver drive the
 * unread badge or a notification, and switching server logs in again with a stored password before
 * resetting room state.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.cynonex.EvFramework.EvUIKit.view.BadgeView;
import com.cynonex.EvFramework.EvUIKit.view.EvButton;
import com.cynonex.EvFramework.EvUIKit.view.EvTabButtonGroup;
import com.cynonex.EvFramework.EvUIKit.view.EvTabButtonGroup.OnCheckChangeListener;
import com.cynonex.EvFramework.EvUIKit.view.EvTabButtonGroup.OnCheckedButtonClickListener;
import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.security.CipherUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ScreenUtils;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.adapter.PopAreasAdapter;
import com.cynonex.ktvdecisionmaking.adapter.PopServersAdapter;
import com.cynonex.ktvdecisionmaking.adapter.RoomsAdatper;
import com.cynonex.ktvdecisionmaking.bean.Area;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Room;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.bean.User;
import com.cynonex.ktvdecisionmaking.bean.UserShutcut;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppConstants;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.common.AppManager;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.MessageDao;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;
import com.cynonex.ktvdecisionmaking.db.dao.ShutcutDao;
import com.cynonex.ktvdecisionmaking.service.MessageService;
import com.cynonex.ktvdecisionmaking.utils.NotificationExtend;
import com.cynonex.ktvdecisionmaking.widget.DragSortGridView;
import com.cynonex.ktvdecisionmaking.widget.DragSortGridView.OnEditStateChangeListener;
import com.cynonex.ktvdecisionmaking.widget.DragSortGridView.OnReorderingListener;
import com.cynonex.ktvdecisionmaking.widget.EvPageIndicator;
import com.cynonex.ktvdecisionmaking.widget.ScrollLayout;
import com.cynonex.ktvdecisionmaking.widget.ScrollLayout.OnViewChangeListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

/**
 * 主功能模块
 * 
 */
public class MainActivity extends BaseNavigationActivity implements
		OnRefreshListener2<GridView>, OnItemClickListener, OnScrollListener {

	private static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * Tab indexes. They match the order in which findFrameViews adds the four buttons to
	 * _tabButtonGroup, and they are also the screen index passed to snapToScreen, so the button
	 * order and the layout's page order must stay the same.
	 */
	private static final int PAGE_HOME = 0;
	private static final int PAGE_ROOM = 1;
	private static final int PAGE_REPORT = 2;
	private static final int PAGE_ANALYSE = 3;

	/**
	 * Room-status filter values. They match the order of the nine buttons added to
	 * _btnGroupRoomStatu, so the newIndex from that group's onCheckChange is used directly as a
	 * status. getRoomStatu maps the server's codes onto these values.
	 */
	private static final int ROOM_STATU_ALL = 0;
	private static final int ROOM_STATU_EMPTY = 1;
	private static final int ROOM_STATU_USE = 2;
	private static final int ROOM_STATU_BOOK = 3;
	private static final int ROOM_STATU_LOOK = 4;
	private static final int ROOM_STATU_LOCK = 5;
	private static final int ROOM_STATU_CHECK = 6;
	private static final int ROOM_STATU_WASH = 7;
	private static final int ROOM_STATU_BUG = 8;

	/**
	 * Codes handled by mHomeHandler. They reuse the same small integers as the room codes below,
	 * which works because each set is only ever sent to its own Handler.
	 */
	private static final int MSG_USERINFO_SUCCESS = 0x01;
	private static final int MSG_USERINFO_FAIL = 0x02;
	private static final int MSG_USERINFO_EXCEPTION = 0x03;
	private static final int MSG_SHUTCUT_SUCCESS = 0x04;
	private static final int MSG_SERVERLIST_SUCCESS = 0x05;
	private static final int MSG_EXIT = 0x06;
	private static final int MSG_SHUTCUT_REGRESH_SUCCESS = 0x07;
	private static final int MSG_MESSAGE_SUCCESS = 0x08;
	private static final int MSG_LOGIN_SUCCESS = 0x09;
	private static final int MSG_LOGIN_FAIL = 0x0A;
	private static final int MSG_LOGIN_EXCEPTION = 0x0B;

	/**
	 * Codes for mRoomHandler only; loadAreas and loadRooms obtain their Message from that handler,
	 * so these never reach mHomeHandler's switch.
	 */
	private static final int MSG_AREA_SUCCESS = 0x01;
	private static final int MSG_AREA_FAIL = 0x02;
	private static final int MSG_AREA_EXCEPTION = 0x03;
	private static final int MSG_ROOM_SUCCESS = 0x04;
	private static final int MSG_ROOM_FAIL = 0x05;
	private static final int MSG_ROOM_EXCEPTION = 0x06;

	/**
	 * Integer view tags set in findReportViews and read back by reportClickListener to choose
	 * which report screen to open.
	 */
	private static final int TAG_REPORT_REVENUE = 0x65;// 营收报表
	private static final int TAG_REPORT_WINE = 0x66;// 酒水报表
	private static final int TAG_REPORT_ROOM = 0x67;// 包房报表
	private static final int TAG_REPORT_RESOURCE = 0x68;// 资源报表
	private static final int TAG_REPORT_ONJOB = 0x69;// 在岗报表

	/**
	 * Integer view tags set in findAnalysisViews and read back by analysisClickListener to choose
	 * which analysis screen to open.
	 */
	private static final int TAG_ANALYSIS_YINGYE = 0xC9;// 营业分析
	private static final int TAG_ANALYSIS_ZENGSONG = 0xCA;// 赠送分析
	private static final int TAG_ANALYSIS_ZHIFU = 0xCB;// 支付分析
	private static final int TAG_ANALYSIS_KAIFANG = 0xCC;// 开房分析
	private static final int TAG_ANALYSIS_JIUSHUI = 0xCD;// 酒水分析
	private static final int TAG_ANALYSIS_YUDING = 0xCE;// 预订分析

	/**
	 * Connection and user identity of the server in use. processExtraData fills them from the
	 * launching Intent, the server-list result can fill mServerName, and a successful server
	 * switch in mHomeHandler replaces all four.
	 */
	private String mUserID = "";
	private String mServerIP = "";
	private String mServerPort = "";
	private String mServerName = "";

	private ScrollLayout _ScrollLayoutTab = null;
	private EvTabButtonGroup _tabButtonGroup = null;

	private EvButton _btnMain = null;
	private EvButton _btnRoom = null;
	private EvButton _btnAnalysis = null;
	private EvButton _btnReport = null;

	/**
	 * Index of the checked tab. Besides choosing the page, MessageReceiver uses it to decide
	 * whether an incoming message updates the badge or raises a notification.
	 */
	private int mCurrentTabIndex = PAGE_HOME;
	/**
	 * Per-tab build flags. Home starts true because findViews, init and setListeners build the
	 * home tab during creation, while the other tabs are built on their first check in
	 * onCheckChange.
	 */
	private boolean isInitHome = true;// 是否已经初始化首页
	private boolean isInitRoom = false;// 是否已经初始化包房页
	private boolean isInitReport = false; // 是否已经初始化报表页
	private boolean isInitAnalyse = false; // 是否已经初始化分析页

	// 首页相关
	private Boolean isLoadedUserInfo = false;

	private PopServersAdapter popServerAdapter;

	/**
	 * Shortcut list behind the home grid; MSG_SUCCESS for shortcuts clears and refills it, then
	 * wraps it in a new DragViewAdapter.
	 */
	private ArrayList<UserShutcut> arrUserShutcuts = new ArrayList<UserShutcut>();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	private final MessageReceiver messageReceiver = new MessageReceiver();
	private MessageService messageService;
	/**
	 * Set by MessageReceiver whenever a broadcast arrives and cleared when MSG_MESSAGE_SUCCESS
	 * updates the badge. Returning to the home tab reloads the count only while this is true.
	 */
	boolean isExistsMessage = false;

	private NotificationExtend notificationExtend;
	private ArrayList<Server> arrServers = new ArrayList<Server>();
	/**
	 * Position in arrServers of the server in use, found by matching address and port in
	 * MSG_SERVERLIST_SUCCESS; it stays 0 until a match is found.
	 */
	private int currentServerIndex;
	/**
	 * Position chosen in the server popup, held until the login result arrives; MSG_LOGIN_SUCCESS
	 * reads it to commit the switch.
	 */
	private int tempChangeServerIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Clears any notification left from earlier, so reopening the screen from a notification
		// does not leave it showing.
		notificationExtend = new NotificationExtend(this);
		notificationExtend.cancelNotification();// 取消原有的通知显示

		Intent intent = new Intent(MainActivity.this, MessageService.class);
		// The service is both started and bound. Starting it keeps it running apart from this
		// binding, and binding delivers messageService once onServiceConnected runs.
		startService(intent);
		bindService(intent, serviceconnection, BIND_AUTO_CREATE);

		IntentFilter intentFilter = new IntentFilter(
				AppConstants.BROADCAST_MSG_ACTION);
		// Receives the app's message broadcast until onDestroy unregisters it.
		registerReceiver(messageReceiver, intentFilter);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored Intent so processExtraData reads the new extras rather than the ones
		// this activity was created with.
		setIntent(intent);

		processExtraData();

		// Checks the requested tab again after the extras are reread, so the tab button matches
		// mCurrentTabIndex.
		_tabButtonGroup.setCheckedButton(mCurrentTabIndex, true);
	}

	/**
	 * Expects the Intent to carry extras, since getExtras() is dereferenced directly. A missing
	 * INDEX reads as 0 through Bundle.getInt, which selects the home tab.
	 */
	private void processExtraData() {
		mServerIP = getIntent().getExtras().getString("IP");
		mServerPort = getIntent().getExtras().getString("PORT");
		mUserID = getIntent().getExtras().getString("USERID");
		mServerName = getIntent().getExtras().getString("SERVERNAME");
		mCurrentTabIndex = getIntent().getExtras().getInt("INDEX");
	}

	/**
	 * messageService stays null until the binding connects and again after a disconnect, so each
	 * use elsewhere checks it for null first.
	 */
	private ServiceConnection serviceconnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			messageService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			messageService = ((MessageService.MessageBinder) service)
					.getService();
		}
	};

	@Override
	protected void onDestroy() {
		// Undoes what onCreate set up. Unbinding alone would leave the started service running, so
		// it is also asked to stop itself when still connected.
		unbindService(serviceconnection);
		unregisterReceiver(messageReceiver);// 解除广播接收绑定

		if (messageService != null) {
			messageService.stopSelf();// 退出时尝试关闭服务
		}
		super.onDestroy();
	}

	/**
	 * Routes an incoming message broadcast. On the home tab it reloads the unread count for the
	 * badge. On any other tab it shows a notification instead, but only when the current server
	 * remembers its password, passing the context's server address with the stored server's user
	 * ID and name.
	 */
	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String resultString = intent.getStringExtra("MESSAGE");
			// Marked before branching, so switching back to the home tab later reloads the count
			// even when a notification was shown.
			isExistsMessage = true;
			if (mCurrentTabIndex == PAGE_HOME) {
				EvLog.w("接收到广播:" + resultString);
				loadUnReadMessageCount(mServerIP, mServerPort, mUserID, null);
			} else {
				final Server currentServer = mAppConfig.getCurrentServer();
				if (currentServer.isRememberPsw()) {
					notificationExtend.showNotification(resultString,
							mAppContext.P_ServerIP, mAppContext.P_ServerPort,
							currentServer.getUserID(),
							currentServer.getServerName());
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Home-tab refresh on every resume. Shortcuts reload only while isLoadedShutcutList is
		// set, which happens at start and after the add tile opens the shortcut editor. The unread
		// count always reloads, and name and station are restored from the stored current server.
		if (mCurrentTabIndex == PAGE_HOME) {
			if (isLoadedShutcutList) {
				loadShutcutList(mServerIP, mServerPort);
				isLoadedShutcutList = false;
			}
			loadUnReadMessageCount(mServerIP, mServerPort, mUserID, null);

			Server currServer = mAppConfig.getCurrentServer();
			// In test mode the avatar is the bundled test image instead of one loaded from the
			// server.
			if (mAppContext.isTestModel()) {
				this.ivUserImage.setImageDrawable(getResources().getDrawable(
						R.drawable.testuser));
			}
			this.tvUserName.setText(currServer.getUserName());
			this.tvStation.setText(currServer.getStation());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears notifications while the screen is not in front; MessageReceiver raises new ones
		// only when the home tab is not showing.
		notificationExtend.cancelNotification();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void findViews() {
		super.findViews();
		// Sets the layout first, then reads the Intent extras. processExtraData must run before
		// findFrameViews because that method checks the tab button at mCurrentTabIndex and
		// configures the navigation bar for it.
		setContentLayout(R.layout.activity_main1);

		processExtraData();

		findFrameViews();

		findHomePageViews();
	}

	@Override
	protected void init() {
		super.init();

		// Builds the avatar image options and starts the server-list and user-info loads for the
		// home tab.
		initHomePage();

	}

	@Override
	protected void setListeners() {
		super.setListeners();

		// Frame listeners are attached after findFrameViews has already checked the initial tab,
		// so onCheckChange does not run for the starting tab.
		setFrameListeners();

		setHomePageListeners();
	}

	/**
	 * 初始化元素
	 */
	private void findFrameViews() {
		_ScrollLayoutTab = (ScrollLayout) findViewById(R.id.main_scrolllayout);
		// Tab pages change only through snapToScreen in onCheckChange, never by swiping the
		// layout.
		_ScrollLayoutTab.setScrollEnable(false);

		_btnMain = (EvButton) findViewById(R.id.tab_btn_main);
		_btnRoom = (EvButton) findViewById(R.id.tab_btn_room);
		_btnReport = (EvButton) findViewById(R.id.tab_btn_report);
		_btnAnalysis = (EvButton) findViewById(R.id.tab_btn_analysis);

		_tabButtonGroup = new EvTabButtonGroup();
		_tabButtonGroup.addButton(_btnMain);
		_tabButtonGroup.addButton(_btnRoom);
		_tabButtonGroup.addButton(_btnReport);
		_tabButtonGroup.addButton(_btnAnalysis);
		_tabButtonGroup.setCheckedButton(mCurrentTabIndex, false);

		// The navigation bar is configured directly for the starting tab, since no check-change
		// listener is attached yet at this point.
		refreshNavgation(mCurrentTabIndex);
	}

	/**
	 * 设置框架监听器
	 */
	private void setFrameListeners() {
		// 选项卡按钮组监听已经单击同一按钮
		_tabButtonGroup
				.setOnCheckedButtonClickListener(new OnCheckedButtonClickListener() {

					// Clicking the tab that is already checked does nothing.
					@Override
					public void onCheckedButtonClick(int index) {
					}
				});

		// 选项卡按钮组监听按钮选择状态改变
		_tabButtonGroup.setOnCheckChangeListener(new OnCheckChangeListener() {

			@Override
			public void onCheckChange(int newIndex, int oldIndex) {
				// Each tab is built once, guarded by its build flag. The home and room tabs also
				// reload data while their loaded flags are false, which is the case at first and
				// after a server switch clears isLoadedUserInfo and isLoadedRoom.
				mCurrentTabIndex = newIndex;

				// 改变导航栏显示样式
				refreshNavgation(mCurrentTabIndex);
				// Updates the navigation bar before switching pages, so the title and side buttons
				// belong to the newly selected tab.
				_ScrollLayoutTab.snapToScreen(mCurrentTabIndex);// 切换选择的页面

				if (newIndex == PAGE_HOME) {
					if (!isInitHome) {
						findHomePageViews();
						initHomePage();
						setHomePageListeners();
						isInitHome = true;
					}

					if (!isLoadedUserInfo) {
						loadUserInfo(mUserID);
					}

					// Reloads the badge only if a broadcast came in while another tab was showing.
					if (isExistsMessage) {
						loadUnReadMessageCount(mServerIP, mServerPort, mUserID,
								null);
					}
				} else if (newIndex == PAGE_ROOM) {
					if (!isInitRoom) {
						findRoomViews();
						initRoom();
						setRoomListeners();
						isInitRoom = true;
					}

					// Starts the room chain: an area load with room type "2", whose handler then
					// loads rooms. mRoomHandler stops the progress bar on room success or on any
					// failure.
					if (!isLoadedRoom) {
						startModalProgressbar("请稍后···");
						loadAreas("2", mUserID);
					}
				} else if (newIndex == PAGE_REPORT) {
					if (!isInitReport) {
						findReportViews();
						setReportListeners();
						isInitReport = true;
					}
				} else if (newIndex == PAGE_ANALYSE) {
					if (!isInitAnalyse) {
						findAnalysisViews();
						setAnalysisListeners();
						isInitAnalyse = true;
					}
				}

			}
		});

	}

	// 首页控件
	private DragSortGridView mSragSortGridView;
	private ImageView btnShowMessage;
	private BadgeView bvMessageCount;
	private ImageView ivUserImage;
	private TextView tvUserName;
	private TextView tvStation;

	/**
	 * Starts true so the first onResume loads the shortcut grid. It is cleared after a load and
	 * set again when the add tile opens the shortcut editor.
	 */
	private Boolean isLoadedShutcutList = true;

	/**
	 * 初始化首页控件
	 */
	private void findHomePageViews() {
		mSragSortGridView = (DragSortGridView) findViewById(R.id.grid);
		btnShowMessage = (ImageView) findViewById(R.id.home_btn_showmsg);

		ivUserImage = (ImageView) findViewById(R.id.home_iv_photo);
		tvUserName = (TextView) findViewById(R.id.home_tv_name);
		tvStation = (TextView) findViewById(R.id.home_tv_station);

		// The badge is created once and attached to the message button; running this method again
		// keeps the existing badge and its count.
		if (bvMessageCount == null) {
			bvMessageCount = new BadgeView(this, btnShowMessage);
			bvMessageCount.setBackgroundResource(R.drawable.widget_count_bg);
			bvMessageCount.setIncludeFontPadding(false);
			bvMessageCount.setGravity(Gravity.CENTER);
			bvMessageCount.setBadgePosition(2);
			bvMessageCount.setTextSize(8);
			bvMessageCount.setTextColor(Color.WHITE);
		}
	}

	private void initHomePage() {
		// Avatar display: the placeholder is shown while loading, for an empty URI and on failure.
		// Images are cached on disk but not in memory, decoded as RGB_565 and drawn with corners
		// rounded by 5.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.home_bg_photo)
				.showImageForEmptyUri(R.drawable.home_bg_photo)
				.showImageOnFail(R.drawable.home_bg_photo).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(5)).build();

		// The server list must be loaded before a server switch, because MSG_SERVERLIST_SUCCESS
		// sets currentServerIndex and the server popup reads arrServers.
		loadServerList();// 加载场所列表
		loadUserInfo(mUserID);
	}

	private void setHomePageListeners() {
		// Drag moves are forwarded to DragViewAdapter.reorder through dragSortListener.
		mSragSortGridView.setOnReorderingListener(dragSortListener);

		mSragSortGridView
				.setOnEditStateChangeListener(new OnEditStateChangeListener() {
					@Override
					public void onEditState(boolean isEditModal) {
						// Keeps the adapter's edit flag in step with the grid. On leaving edit
						// mode the adapter appends its add tile again, so the loop stops one short
						// of the end to skip it, and the remaining order is saved through
						// refreshShutcutList.
						DragViewAdapter adapter = (DragViewAdapter) mSragSortGridView
								.getAdapter();
						adapter.setEditModal(isEditModal);

						EvLog.i("拖动视图状态发生变化:" + isEditModal);

						if (!isEditModal) {// 拖动排序模式关闭时
							ArrayList<UserShutcut> arrInsert = new ArrayList<UserShutcut>();
							for (int i = 0; i < adapter.getCount() - 1; i++) {
								arrInsert.add((UserShutcut) adapter.getItem(i));
							}

							refreshShutcutList(arrInsert);
						}
					}
				});

		mSragSortGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap while editing only leaves edit mode and opens nothing.
				if (mSragSortGridView.isEditModal()) {
					mSragSortGridView.setEditModal(false);
				} else {
					DragViewAdapter adapter = (DragViewAdapter) mSragSortGridView
							.getAdapter();
					// The last cell outside edit mode is the add tile appended by DragViewAdapter.
					// Opening the shortcut editor sets isLoadedShutcutList, so onResume reloads
					// the grid when the user comes back.
					if (position == adapter.getCount() - 1) {
						EvLog.i("进入快捷模块首页");
						isLoadedShutcutList = true;

						UIHelper.showShutcutHome(MainActivity.this);
					} else {
						UserShutcut aShutcut = (UserShutcut) adapter
								.getItem(position);

						// IDs 100 to 103 open report screens and 200 to 205 open analysis screens,
						// the same IDs DragViewAdapter uses to pick icons; any other ID opens
						// nothing.
						if (aShutcut.getID()
								.equalsIgnoreCase("100")) {
							UIHelper.showRevenueReport(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"101")) {
							UIHelper.showWineReport(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"102")) {
							UIHelper.showRoomReport(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"103")) {
							UIHelper.showResourceReport(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"200")) {
							UIHelper.showYingyeAnalysis(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"201")) {
							UIHelper.showPresentAnalysis(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"202")) {
							UIHelper.showPayAnalysis(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"203")) {
							UIHelper.showOpenRoomAnalysis(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"204")) {
							UIHelper.showWineAnalysis(MainActivity.this);
						} else if (aShutcut.getID().equalsIgnoreCase(
								"205")) {
							UIHelper.showBookAnalysis(MainActivity.this);
						}

					}
				}

			}
		});

		btnShowMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the message list for the current server and user, then asks the service,
				// if bound, to start its heartbeat.
				UIHelper.showMyMessage(MainActivity.this, mServerIP,
						mServerPort, mUserID);

				if (messageService != null) {
					messageService.startHeart();
				}
			}
		});

	}

	// 包房控件
	private ScrollLayout _roomstatuScrollLayout = null;

	private EvTabButtonGroup _btnGroupRoomStatu = null;
	private EvButton _btnRoomAll = null;// 全部包房
	private EvButton _btnRoomEmpty = null;// 空闲
	private EvButton _btnRoomUse = null;// 使用
	private EvButton _btnRoomBook = null;// 预订
	private EvButton _btnRoomLook = null;// 看房
	private EvButton _btnRoomLock = null;// 锁定
	private EvButton _btnRoomCheckOut = null;// 结账
	private EvButton _btnRoomWash = null;// 清洁
	private EvButton _btnRoomBug = null;// 故障

	/**
	 * vSearchRoot starts hidden in findRoomViews and is toggled by each pull-down on a room grid.
	 */
	private View vContentRoot;
	private View vSearchRoot;// 根据显示搜索的情况决定显示状态

	/**
	 * Slide-down and slide-up translations by the view's own height, created in initRoom.
	 */
	private Animation animShowMenu;
	private Animation animHideMenu;

	private ViewPager vpgRoom = null;
	private EvPageIndicator pageIndicator = null;

	/**
	 * One inflated page per area, in lstAreas order; BouncePagerAdapter hands out these same view
	 * objects.
	 */
	private BouncePagerAdapter adapterViewPager = null;
	private ArrayList<View> lstVPGViews = new ArrayList<View>();// 用于VPG显示的视图数据
	/**
	 * Parallel to lstVPGViews: entry i is the adapter for area i. The column toggle and
	 * refreshRoomUI index both lists with the same i.
	 */
	private List<RoomsAdatper> lstRoomAdapters = new ArrayList<RoomsAdatper>();
	private ArrayList<Area> lstAreas = new ArrayList<Area>();// 区域数据
	private ArrayList<Room> lstRooms = new ArrayList<Room>();// 包厢的数据
	/**
	 * For each area, the positions in lstRooms, as strings, of rooms that pass the status filter.
	 * refreshRoomsWithStatu clears and refills each list in place. The list at position i is the
	 * one given to that area's RoomsAdatper, and refreshRoomUI then notifies the adapters.
	 */
	private List<ArrayList<String>> lstRoomIndex = new ArrayList<ArrayList<String>>();// 各个区域的包厢索引

	/**
	 * Grid columns on the room tab, either 1 or 3, toggled by the left navigation button.
	 */
	private int roomsOfRow = 1;
	/**
	 * Area page shown on the room tab; -1 until the first room load picks area 0, and reset to -1
	 * after a server switch.
	 */
	private int currentAreaIndex = -1;
	private int currentRoomStatu = ROOM_STATU_ALL;// 当前的包厢状态
	private Boolean isLoadedRoom = false;

	private PopupWindow ppwArea;
	private ListView lvPopAreas;
	private View vPPWRoot;
	private PopAreasAdapter popAreaAdapter;
	/**
	 * Area names shown in the area popup, rebuilt from lstAreas each time the popup opens.
	 */
	private List<String> dsAreaAdapter = new ArrayList<String>();

	// 报表控件
	private ImageButton _btnReportRevenue = null;
	private ImageButton _btnReportWine = null;
	private ImageButton _btnReportRoom = null;
	private ImageButton _btnReportResource = null;
	private ImageButton _btnReportOnJob = null;

	// 分析控件
	private ImageButton _btnAnalysisYingye = null;
	private ImageButton _btnAnalysisZengsong = null;
	private ImageButton _btnAnalysisZhifu = null;
	private ImageButton _btnAnalysisKaifang = null;
	private ImageButton _btnAnalysisJiushui = null;
	private ImageButton _btnAnalysisYuding = null;

	private OnClickListener reportClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reads the Integer tag set in findReportViews; a tag outside the listed values falls
			// to default and does nothing.
			int tag = (Integer) v.getTag();
			switch (tag) {
			case TAG_REPORT_REVENUE:// 营收报表
				UIHelper.showRevenueReport(MainActivity.this);
				break;
			case TAG_REPORT_WINE:// 酒水报表
				UIHelper.showWineReport(MainActivity.this);
				break;
			case TAG_REPORT_ROOM:// 包房报表
				UIHelper.showRoomReport(MainActivity.this);
				break;
			case TAG_REPORT_RESOURCE:// 资源报表
				UIHelper.showResourceReport(MainActivity.this);
				break;
			case TAG_REPORT_ONJOB:// 在岗报表
				UIHelper.showOnJobReport(MainActivity.this);
				break;
			default:
				break;
			}
		}
	};

	private OnClickListener analysisClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reads the Integer tag set in findAnalysisViews; a tag outside the listed values
			// falls to default and does nothing.
			int tag = (Integer) v.getTag();
			switch (tag) {
			case TAG_ANALYSIS_YINGYE:// 营业分析
				UIHelper.showYingyeAnalysis(MainActivity.this);
				break;
			case TAG_ANALYSIS_ZENGSONG:// 赠送分析
				UIHelper.showPresentAnalysis(MainActivity.this);
				break;
			case TAG_ANALYSIS_ZHIFU:// 支付分析
				UIHelper.showPayAnalysis(MainActivity.this);
				break;
			case TAG_ANALYSIS_KAIFANG:// 开房分析
				UIHelper.showOpenRoomAnalysis(MainActivity.this);
				break;
			case TAG_ANALYSIS_JIUSHUI:// 酒水分析
				UIHelper.showWineAnalysis(MainActivity.this);
				break;
			case TAG_ANALYSIS_YUDING:// 预订分析
				UIHelper.showBookAnalysis(MainActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 初始化包房页的控件
	 */
	private void findRoomViews() {

		_roomstatuScrollLayout = (ScrollLayout) findViewById(R.id.room_scrolllayout);
		// Unlike the main tab layout, the status-button strip can be scrolled by swiping.
		_roomstatuScrollLayout.setScrollEnable(true);

		_btnRoomAll = (EvButton) findViewById(R.id.room_btn_all);
		_btnRoomEmpty = (EvButton) findViewById(R.id.room_btn_empty);
		_btnRoomUse = (EvButton) findViewById(R.id.room_btn_use);
		_btnRoomBook = (EvButton) findViewById(R.id.room_btn_book);
		_btnRoomLook = (EvButton) findViewById(R.id.room_btn_look);
		_btnRoomLock = (EvButton) findViewById(R.id.room_btn_lock);
		_btnRoomCheckOut = (EvButton) findViewById(R.id.room_btn_checkout);
		_btnRoomWash = (EvButton) findViewById(R.id.room_btn_wash);
		_btnRoomBug = (EvButton) findViewById(R.id.room_btn_bug);

		_btnGroupRoomStatu = new EvTabButtonGroup();
		_btnGroupRoomStatu.addButton(_btnRoomAll);
		_btnGroupRoomStatu.addButton(_btnRoomEmpty);
		_btnGroupRoomStatu.addButton(_btnRoomUse);
		_btnGroupRoomStatu.addButton(_btnRoomBook);
		_btnGroupRoomStatu.addButton(_btnRoomLook);
		_btnGroupRoomStatu.addButton(_btnRoomLock);
		_btnGroupRoomStatu.addButton(_btnRoomCheckOut);
		_btnGroupRoomStatu.addButton(_btnRoomWash);
		_btnGroupRoomStatu.addButton(_btnRoomBug);

		currentRoomStatu = ROOM_STATU_ALL;
		// Starts the filter at all rooms. setRoomListeners runs after this, so no check-change
		// listener fires for this first selection.
		_btnGroupRoomStatu.setCheckedButton(currentRoomStatu);

		vContentRoot = findViewById(R.id.room_llyt_content);
		vSearchRoot = findViewById(R.id.room_llyt_search);
		vSearchRoot.setVisibility(View.GONE);

		vpgRoom = (ViewPager) findViewById(R.id.room_viewpager);
		pageIndicator = (EvPageIndicator) findViewById(R.id.room_pageindicator);
		pageIndicator.setDotDrawableID(
				R.drawable.common_pageindicator_unselected,
				R.drawable.common_pageindicator_selected);
		// The dot indicator hides itself when there is only one area.
		pageIndicator.setHideWhenOneCount(true);
	}

	/**
	 * 初始化包房页
	 */
	private void initRoom() {
		roomsOfRow = 1;
		// animShowMenu moves from one own-height above into place, and animHideMenu moves from
		// place to one own-height above. Each runs for 300 ms, and only the show animation gets
		// the accelerate-decelerate curve.
		this.animShowMenu = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		this.animShowMenu.setInterpolator(new AccelerateDecelerateInterpolator());
		this.animShowMenu.setDuration(300);
		this.animHideMenu = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f);
		this.animHideMenu.setDuration(300);
	}

	/**
	 * 设置包房页的监听器
	 */
	private void setRoomListeners() {
		// A status change refilters the rooms already loaded and refreshes every grid, without a
		// network request.
		_btnGroupRoomStatu.setOnCheckChangeListener(new OnCheckChangeListener() {
			@Override
			public void onCheckChange(int newIndex, int oldIndex) {
				EvLog.i("切换房态:" + newIndex);

				currentRoomStatu = newIndex;

				refreshRoomsWithStatu(currentRoomStatu);
				refreshRoomUI();// 刷新全部包房信息
			}
		});

		_roomstatuScrollLayout
				.setOnViewChangeListener(new OnViewChangeListener() {

					@Override
					public void OnViewChange(int viewIndex) {
					}
				});

		// 设置页签
		pageIndicator.setCount(lstAreas.size());
		// The pager adapter is created once here. The area reload and the server switch reattach
		// this same instance after clearing the pager.
		adapterViewPager = new BouncePagerAdapter();
		vpgRoom.setAdapter(adapterViewPager);
		// A page change updates currentAreaIndex, the title when that area exists, and the dot
		// indicator.
		vpgRoom.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				EvLog.i(TAG, "当前显示的包厢区域索引为：" + position);
				currentAreaIndex = position;
				if (currentAreaIndex < lstAreas.size()) {
					setNavgationTitle(lstAreas.get(currentAreaIndex)
							.getAreaName());
				}
				pageIndicator.setCurrentPosition(currentAreaIndex);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * 初始化报表页的控件
	 */
	private void findReportViews() {
		_btnReportRevenue = (ImageButton) findViewById(R.id.report_btn_revenue);
		_btnReportWine = (ImageButton) findViewById(R.id.report_btn_wine);
		_btnReportRoom = (ImageButton) findViewById(R.id.report_btn_room);
		_btnReportResource = (ImageButton) findViewById(R.id.report_btn_resource);
		_btnReportOnJob = (ImageButton) findViewById(R.id.report_btn_onjob);

		// Each button gets its own tag so the single reportClickListener can tell them apart.
		_btnReportRevenue.setTag(TAG_REPORT_REVENUE);
		_btnReportWine.setTag(TAG_REPORT_WINE);
		_btnReportRoom.setTag(TAG_REPORT_ROOM);
		_btnReportResource.setTag(TAG_REPORT_RESOURCE);
		_btnReportOnJob.setTag(TAG_REPORT_ONJOB);
	}

	private void setReportListeners() {
		_btnReportRevenue.setOnClickListener(reportClickListener);
		_btnReportWine.setOnClickListener(reportClickListener);
		_btnReportRoom.setOnClickListener(reportClickListener);
		_btnReportResource.setOnClickListener(reportClickListener);
		_btnReportOnJob.setOnClickListener(reportClickListener);
	}

	/**
	 * 初始化分析页的控件
	 */
	private void findAnalysisViews() {

		_btnAnalysisYingye = (ImageButton) findViewById(R.id.analysis_btn_yingye);
		_btnAnalysisZengsong = (ImageButton) findViewById(R.id.analysis_btn_zengsong);
		_btnAnalysisZhifu = (ImageButton) findViewById(R.id.analysis_btn_zhifu);
		_btnAnalysisKaifang = (ImageButton) findViewById(R.id.analysis_btn_kaifang);
		_btnAnalysisJiushui = (ImageButton) findViewById(R.id.analysis_btn_jiushui);
		_btnAnalysisYuding = (ImageButton) findViewById(R.id.analysis_btn_yuding);

		// Each button gets its own tag so the single analysisClickListener can tell them apart.
		_btnAnalysisYingye.setTag(TAG_ANALYSIS_YINGYE);
		_btnAnalysisZengsong.setTag(TAG_ANALYSIS_ZENGSONG);
		_btnAnalysisZhifu.setTag(TAG_ANALYSIS_ZHIFU);
		_btnAnalysisKaifang.setTag(TAG_ANALYSIS_KAIFANG);
		_btnAnalysisJiushui.setTag(TAG_ANALYSIS_JIUSHUI);
		_btnAnalysisYuding.setTag(TAG_ANALYSIS_YUDING);
	}

	private void setAnalysisListeners() {
		_btnAnalysisYingye.setOnClickListener(analysisClickListener);
		_btnAnalysisZengsong.setOnClickListener(analysisClickListener);
		_btnAnalysisZhifu.setOnClickListener(analysisClickListener);
		_btnAnalysisKaifang.setOnClickListener(analysisClickListener);
		_btnAnalysisJiushui.setOnClickListener(analysisClickListener);
		_btnAnalysisYuding.setOnClickListener(analysisClickListener);
	}

	// 刷新布局
	private void refreshNavgation(int tabIndex) {
		// Reconfigures the shared navigation bar for a tab. The title, left and right buttons,
		// their click handlers and the title-tap popup are all replaced on each tab change, and
		// report and analysis clear the title click.
		switch (tabIndex) {
		case PAGE_HOME:
			// Falls back to the default app title when no server name is known yet.
			if (StringUtil.isEmpty(mServerName)) {
				setNavgationTitle("KTV掌柜");
			} else {
				setNavgationTitle(mServerName);
			}
			setBtnLeftVisible(false);
			setBtnRightVisible(true);
			setbtn_rightTittle("");// 置空
			setbtn_rightIcon(getResources().getDrawable(
					R.drawable.home_nav_right));
			getbtn_right().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					UIHelper.showSystemSetting(MainActivity.this);
				}
			});

			setArrowVisible(true);
			// Tapping the title starts the arrow animation and opens the server popup; the popup's
			// dismiss listener stops the arrow.
			getTittleView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startArrow();
					showServersPopupWindows(getNavigationView());
				}
			});
			break;
		case PAGE_ROOM:
			// Shows the current area's name only when currentAreaIndex is in range. For example,
			// -1 before the first room load falls back to the default title.
			if (currentAreaIndex >= 0 && currentAreaIndex < lstAreas.size()) {
				setNavgationTitle(lstAreas.get(currentAreaIndex).getAreaName());
			} else {
				setNavgationTitle("KTV掌柜");
			}
			setBtnLeftVisible(true);
			setbtn_leftTittle("");
			// The left icon depends on roomsOfRow, and the click handler below swaps it by the
			// same rule after each toggle.
			if (roomsOfRow == 1) {
				setbtn_leftIcon(getResources().getDrawable(
						R.drawable.room_nav_mutable));
			} else {
				setbtn_leftIcon(getResources().getDrawable(
						R.drawable.room_nav_signal));
			}
			getbtn_left().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles between one and three columns, then pushes the new count to every
					// area's adapter and its GridView. lstRoomAdapters and lstVPGViews must have
					// equal length and order, as MSG_AREA_SUCCESS builds them.
					if (roomsOfRow == 1) {
						roomsOfRow = 3;
					} else {
						roomsOfRow = 1;
					}

					if (roomsOfRow == 1) {
						setbtn_leftIcon(getResources().getDrawable(
								R.drawable.room_nav_mutable));
					} else {
						setbtn_leftIcon(getResources().getDrawable(
								R.drawable.room_nav_signal));
					}

					for (int i = 0; i < lstRoomAdapters.size(); i++) {
						lstRoomAdapters.get(i).setNumberOfRow(roomsOfRow);
						PullToRefreshGridView pvv = (PullToRefreshGridView) lstVPGViews
								.get(i).findViewById(R.id.pull_refresh_grid);
						pvv.getRefreshableView().setNumColumns(roomsOfRow);
					}
				}
			});
			setBtnRightVisible(true);
			setbtn_rightTittle("");// 置空
			setbtn_rightIcon(getResources().getDrawable(
					R.drawable.room_nav_refresh));
			// Manual refresh reruns the whole chain from areas, which rebuilds every page and then
			// reloads the rooms.
			getbtn_right().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startModalProgressbar("请稍后···");
					loadAreas("2", mUserID);
				}
			});

			setArrowVisible(true);
			getTittleView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startArrow();
					showAreasPopupWindows(getNavigationView());
				}
			});
			break;
		case PAGE_REPORT:
			setNavgationTitle("营收报表");
			setBtnLeftVisible(false);
			setBtnRightVisible(false);
			setArrowVisible(false);
			getTittleView().setOnClickListener(null);
			break;
		case PAGE_ANALYSE:
			setNavgationTitle("营业分析");
			setBtnLeftVisible(false);
			setBtnRightVisible(false);
			setArrowVisible(false);
			getTittleView().setOnClickListener(null);
			break;
		default:
			break;
		}
	}

	private ListView lvPopServers;
	private PopupWindow ppwServers;
	private View vPPWRootServers;

	/**
	 * 场所切换的弹窗
	 * 
	 * @param navigationView
	 */
	protected void showServersPopupWindows(View navigationView) {
		// The popup is created on first use only. Its width is three quarters of the navigation
		// bar and its height a quarter of the screen. Integer division truncates before
		// Math.round: a 721 px bar gives 2163 / 4 = 540, and a 1280 px screen gives 320. Later
		// calls only refresh the list and show it again.
		if (popServerAdapter == null) {
			vPPWRootServers = ((LayoutInflater) MainActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.home_ppw_server, null);
			lvPopServers = (ListView) vPPWRootServers
					.findViewById(R.id.home_pop_lv);
			popServerAdapter = new PopServersAdapter(MainActivity.this,
					arrServers);
			lvPopServers.setAdapter(popServerAdapter);

			int width = navigationView.getWidth();
			int height = ScreenUtils.getScreenHeight(this);
			width = Math.round(width * 3 / 4);
			height = Math.round(height / 4);

			EvLog.e("宽度-高度:" + width + "-" + height);

			ppwServers = new PopupWindow(vPPWRootServers, width, height);
		}

		popServerAdapter.notifyDataSetChanged();
		ppwServers.setFocusable(true);
		ppwServers.setOutsideTouchable(true);
		// An empty BitmapDrawable background, together with focusable and outside-touchable, lets
		// a touch outside the popup dismiss it.
		ppwServers.setBackgroundDrawable(new BitmapDrawable(getResources()));

		// Offsets the popup from the anchor's left edge by half the spare screen width. For a 720
		// px screen and a 540 px popup, (720 - 540) / 2 = 90.
		int xPos = (ScreenUtils.getScreenWidth(this) - ppwServers.getWidth()) / 2;
		ppwServers.showAsDropDown(navigationView, xPos, 0);
		ppwServers.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				stopArrow();
			}
		});

		// The item listener is set again on every show. Tapping the server already in use just
		// closes the popup.
		lvPopServers.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (ppwServers != null) {
					ppwServers.dismiss();
				}

				if (position != currentServerIndex) {
					Server aServer = arrServers.get(position);
					// A switch needs a stored password. The heartbeat is paused and the context's
					// address is pointed at the chosen server before logging in there. The failure
					// branch of mHomeHandler points it back at the server in use.
					if (aServer.isRememberPsw()) {
						if (messageService != null) {
							messageService.stopHeart();
						}

						mAppContext.P_ServerIP = aServer.getServerIP();
						mAppContext.P_ServerPort = aServer.getServerPort();

						startModalProgressbar("切换中···");
						// 获取用户密码
						String password = "";
						// The stored password is DES-decrypted with a key derived from a constant
						// string. On any of the caught key errors it stays empty, and login
						// proceeds with an empty password.
						if (!StringUtil.isEmpty(aServer.getUserPsw())) {
							try {
								password = CipherUtil.decrypt(aServer
										.getUserPsw(), CipherUtil
										.getDESKey("CHANGEME".getBytes()), "DES");
							} catch (InvalidKeyException e) {
								e.printStackTrace();
							} catch (NoSuchAlgorithmException e) {
								e.printStackTrace();
							} catch (InvalidKeySpecException e) {
								e.printStackTrace();
							}
						}
						loginAction(aServer.getUserNum(), password);

						// Recording the target after queuing the login is enough, because the
						// result is handled on the main thread only after this click handler
						// returns.
						tempChangeServerIndex = position;
					} else {
						ToastUtils.showShort(MainActivity.this, "该场所未记住密码,无法切换");
					}
				}
			}
		});
	}

	protected void showAreasPopupWindows(View navigationView) {
		// Does nothing until areas are loaded.
		if (lstAreas.size() == 0) {
			return;
		}

		// Built on first use like the server popup, but a third of the screen tall; the area names
		// are recopied from lstAreas on every show.
		if (ppwArea == null) {
			vPPWRoot = ((LayoutInflater) MainActivity.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.room_ppw_area, null);
			lvPopAreas = (ListView) vPPWRoot.findViewById(R.id.main_pop_lv);
			popAreaAdapter = new PopAreasAdapter(MainActivity.this,
					dsAreaAdapter);
			lvPopAreas.setAdapter(popAreaAdapter);

			int width = navigationView.getWidth();
			int height = ScreenUtils.getScreenHeight(this);
			width = Math.round(width * 3 / 4);
			height = Math.round(height / 3);

			EvLog.e("宽度-高度:" + width + "-" + height);

			ppwArea = new PopupWindow(vPPWRoot, width, height);
		}

		dsAreaAdapter.clear();
		for (int i = 0; i < lstAreas.size(); i++) {
			dsAreaAdapter.add(lstAreas.get(i).getAreaName());
		}
		popAreaAdapter.notifyDataSetChanged();
		ppwArea.setFocusable(true);
		ppwArea.setOutsideTouchable(true);
		ppwArea.setBackgroundDrawable(new BitmapDrawable(getResources()));

		int xPos = (ScreenUtils.getScreenWidth(this) - ppwArea.getWidth()) / 2;
		ppwArea.showAsDropDown(navigationView, xPos, 0);

		ppwArea.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				stopArrow();
			}
		});

		lvPopAreas.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (ppwArea != null) {
					ppwArea.dismiss();
				}

				// Jumps the pager without animation; when the page actually changes,
				// onPageSelected updates the title and indicator.
				currentAreaIndex = position;
				vpgRoom.setCurrentItem(currentAreaIndex, false);
			}
		});
	}

	/**
	 * Logs in on a worker thread and posts MSG_LOGIN_SUCCESS with the Results, or MSG_LOGIN_FAIL
	 * or MSG_LOGIN_EXCEPTION with an error text, to mHomeHandler.
	 */
	private void loginAction(final String usernameString, final String pswString) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHomeHandler.obtainMessage();
				try {
					Results<String> results = mAppContext.login(usernameString,
							pswString);
					if (results.getErrCode() == ApiClient.TAG_NET_SUCCESS) {
						msg.what = MSG_LOGIN_SUCCESS;
						msg.obj = results;

					} else {
						msg.what = MSG_LOGIN_FAIL;
						msg.obj = results.getErrMsg();
					}
				} catch (AppException e) {
					msg.what = MSG_LOGIN_EXCEPTION;
					msg.obj = e.getErrMsg();
				}
				mHomeHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Fetches the user on a worker thread. On success it also sets isLoadedUserInfo and stores the
	 * user in the server record for the context's current address. The DAO is opened only on
	 * success and closed in finally whatever the outcome.
	 */
	private void loadUserInfo(final String userID) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHomeHandler.obtainMessage();
				ServerDao mServerDao = null;
				try {
					Results<String> results = mAppContext.userInfo(userID);
					int errCode = results.getErrCode();
					if (errCode == ApiClient.TAG_NET_SUCCESS) {
						User aUser = (User) results.getExtraResult1();

						msg.what = MSG_USERINFO_SUCCESS;
						msg.obj = aUser;

						isLoadedUserInfo = true;// 设置加载用户信息成功

						// 更新用户图像
						if (mServerDao == null) {
							mServerDao = new ServerDao(mAppContext);
						}
						mServerDao.updateUserInfo(mAppContext.P_ServerIP,
								mAppContext.P_ServerPort, aUser);
					} else {
						msg.what = MSG_USERINFO_FAIL;
						msg.obj = results.getErrMsg();
					}
				} catch (AppException e) {
					msg.what = MSG_USERINFO_EXCEPTION;
					msg.obj = e.getErrMsg();
				} finally {
					if (mServerDao != null) {
						mServerDao.close();
					}
				}
				mHomeHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Reads the selected shortcuts for the given server from the database. Any error is printed
	 * and a null list is posted, which MSG_SHUTCUT_SUCCESS treats as no shortcuts.
	 */
	private void loadShutcutList(final String ip, final String port) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHomeHandler.obtainMessage();
				ShutcutDao mShutcutDao = null;
				List<UserShutcut> tempUserSelected = null;
				try {
					if (mShutcutDao == null) {
						mShutcutDao = new ShutcutDao(mAppContext);
					}

					tempUserSelected = mShutcutDao.selectUserSelectedShutcut(
							ip, port, 2);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (mShutcutDao != null) {
						mShutcutDao.close();
					}
				}

				msg.what = MSG_SHUTCUT_SUCCESS;
				msg.obj = tempUserSelected;
				mHomeHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Replaces the saved shortcut selection for the current server by deleting its rows and
	 * inserting the list in its new order. MSG_SHUTCUT_REGRESH_SUCCESS is posted whether or not
	 * these steps succeed.
	 */
	private void refreshShutcutList(final ArrayList<UserShutcut> arrInsert) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHomeHandler.obtainMessage();
				ShutcutDao mShutcutDao = null;
				try {
					if (mShutcutDao == null) {
						mShutcutDao = new ShutcutDao(mAppContext);
					}

					mShutcutDao.deleteSelectedShutcut(mServerIP, mServerPort,
							null);

					mShutcutDao.addListShutcut(arrInsert);
				} catch (Exception e) {
				} finally {
					if (mShutcutDao != null) {
						mShutcutDao.close();
					}
				}

				msg.what = MSG_SHUTCUT_REGRESH_SUCCESS;
				mHomeHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Counts unread messages in the database and posts the count as a string. If the query fails,
	 * the count stays 0, which hides the badge.
	 */
	private void loadUnReadMessageCount(final String ip, final String port,
			final String userID, final String type) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHomeHandler.obtainMessage();
				MessageDao mMessageDao = null;
				int count = 0;
				try {
					if (mMessageDao == null) {
						mMessageDao = new MessageDao(mAppContext);
					}
					count = mMessageDao.getUnReadMessageCount(ip, port, userID,
							type);
				} catch (Exception e) {
				} finally {
					if (mMessageDao != null) {
						mMessageDao.close();
					}
				}

				msg.what = MSG_MESSAGE_SUCCESS;
				msg.obj = count + "";
				mHomeHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Reads the saved servers, passing the test-mode flag to the query. A failure posts null,
	 * which leaves arrServers empty.
	 */
	private void loadServerList() {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHomeHandler.obtainMessage();
				ServerDao mServerDao = null;
				List<Server> tempServers = null;
				try {
					if (mServerDao == null) {
						mServerDao = new ServerDao(mAppContext);
					}

					tempServers = mServerDao.selecServers(null,
							mAppContext.isTestModel());
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (mServerDao != null) {
						mServerDao.close();
					}
				}

				msg.what = MSG_SERVERLIST_SUCCESS;
				msg.obj = tempServers;
				mHomeHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * First step of the room chain. On success mRoomHandler rebuilds the pages and then calls
	 * loadRooms with area ID "-1".
	 */
	private void loadAreas(final String roomType, final String userID) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mRoomHandler.obtainMessage();
				try {
					Results<Area> results = mAppContext.area(roomType, userID);
					int errCode = results.getErrCode();
					if (errCode == ApiClient.TAG_NET_SUCCESS) {
						msg.what = MSG_AREA_SUCCESS;
						msg.obj = results.getData();
					} else {
						msg.what = MSG_AREA_FAIL;
						msg.obj = results.getErrMsg();
					}
				} catch (AppException e) {
					msg.what = MSG_AREA_EXCEPTION;
					msg.obj = e.getErrMsg();
				}
				mRoomHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Second step of the room chain; posts the room list or an error text to mRoomHandler.
	 */
	private void loadRooms(final String roomType, final String userID,
			final String areaID) {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mRoomHandler.obtainMessage();
				try {
					Results<Room> results = mAppContext.rooms(roomType, userID,
							areaID);
					if (results.getErrCode() == ApiClient.TAG_NET_SUCCESS) {
						msg.what = MSG_ROOM_SUCCESS;
						msg.obj = results.getData();
					} else {
						msg.what = MSG_ROOM_FAIL;
						msg.obj = results.getErrMsg();
					}
				} catch (AppException e) {
					msg.what = MSG_ROOM_EXCEPTION;
					msg.obj = e.getErrMsg();
				}
				mRoomHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Needs lstRoomIndex to hold one list per area, as MSG_AREA_SUCCESS builds it. For each area
	 * it records j for every room whose mapped status equals astatu, or every room when astatu is
	 * ROOM_STATU_ALL, if the room's area ID matches; an area with ID "-1" takes every matching
	 * room. Example: rooms [A empty, A in use, B empty], areas [-1, A, B], filter EMPTY give
	 * ["0","2"], ["0"], ["2"].
	 */
	private void refreshRoomsWithStatu(int astatu) {
		int roomsCount = lstRooms.size();
		int areasCount = lstAreas.size();
		System.out.println("包厢总数：" + roomsCount);
		for (int i = 0; i < areasCount; i++) {// 遍历各个区域
			final String tempAreaID = lstAreas.get(i).getAreaID();
			ArrayList<String> tempArrayList = lstRoomIndex.get(i);
			tempArrayList.clear();
			for (int j = 0; j < roomsCount; j++) {
				Room tempRoom = lstRooms.get(j);
				// Room status codes must be numeric strings, since getRoomStatu parses them with
				// Integer.parseInt.
				int tempRoomStatu = getRoomStatu(tempRoom.getRoomStatu());

				if (astatu == ROOM_STATU_ALL || astatu == tempRoomStatu) {
					boolean isAreaIDEqual = tempRoom.getAreaID()
							.equalsIgnoreCase(tempAreaID);

					if (tempAreaID.equalsIgnoreCase("-1") || isAreaIDEqual) {
						tempArrayList.add(j + "");
					}
				}
			}
		}
	}

	/**
	 * Maps the server's numeric code to a filter value: 1 to ROOM_STATU_EMPTY, 5 to
	 * ROOM_STATU_USE, 10 to ROOM_STATU_LOOK, 3 to ROOM_STATU_BOOK, 4 and 14 to ROOM_STATU_LOCK, 2
	 * and 7 to ROOM_STATU_CHECK, 6 and 8 to ROOM_STATU_WASH. Code 12 and any unlisted code, such
	 * as 9, become ROOM_STATU_BUG.
	 */
	private int getRoomStatu(String aRoomStatu) {
		int resultStatu;
		int statu = Integer.parseInt(aRoomStatu);
		switch (statu) {
		case 1:
			resultStatu = ROOM_STATU_EMPTY;
			break;
		case 5:
			resultStatu = ROOM_STATU_USE;
			break;
		case 10:
			resultStatu = ROOM_STATU_LOOK;
			break;
		case 3:
			resultStatu = ROOM_STATU_BOOK;
			break;
		case 4:
		case 14:
			resultStatu = ROOM_STATU_LOCK;
			break;
		case 2:
		case 7:
			resultStatu = ROOM_STATU_CHECK;
			break;
		case 6:
		case 8:
			resultStatu = ROOM_STATU_WASH;
			break;
		case 12:
			resultStatu = ROOM_STATU_BUG;
			break;
		default:
			resultStatu = ROOM_STATU_BUG;
			break;
		}
		return resultStatu;
	}

	/**
	 * Notifies every area's adapter, then writes each page's total from its filtered index count.
	 * For example, a list of three entries shows 共3间. lstVPGViews and lstRoomIndex must line up by
	 * area.
	 */
	private void refreshRoomUI() {
		for (int i = 0; i < lstRoomAdapters.size(); i++) {
			lstRoomAdapters.get(i).notifyDataSetChanged();
		}

		for (int i = 0; i < lstVPGViews.size(); i++) {
			// 设置总数
			TextView totalNumber = (TextView) lstVPGViews.get(i).findViewById(
					R.id.pull_refresh_total);
			totalNumber.setText("共" + lstRoomIndex.get(i).size() + "间");
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// A pull-down only stamps the current time on the grid's label, completes the refresh
		// after GetDataTask's short delay and toggles the search bar; it does not reload rooms.
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		new GetDataTask(refreshView).execute();

		if (vSearchRoot.getVisibility() == View.GONE) {
			vSearchRoot.setVisibility(View.VISIBLE);
		} else {
			vSearchRoot.setVisibility(View.GONE);
		}
	}

	/**
	 * Pull-up is not used.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

	}

	/**
	 * Scroll callbacks are required by OnScrollListener; nothing is done with them.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Translates the tapped grid position through the current area's index list into lstRooms.
		// For example, position 1 in an area whose list is ["0","2"] selects lstRooms.get(2). This
		// relies on currentAreaIndex being the page on screen.
		int roomIndex = StringUtil.toInt(lstRoomIndex.get(currentAreaIndex)
				.get(position));
		Room aRoom = lstRooms.get(roomIndex);

		EvLog.i("包厢信息->" + aRoom.toString());
		// Only status codes 5, 4 and 14 open the room detail; every other code shows a toast.
		if (aRoom.getRoomStatu().equalsIgnoreCase("5")
				|| aRoom.getRoomStatu().equalsIgnoreCase("4")
				|| aRoom.getRoomStatu().equalsIgnoreCase("14")) {
			UIHelper.showRoomDetail(MainActivity.this, aRoom, mUserID);
		} else {
			ToastUtils.showShort(MainActivity.this, "非使用和锁定状态");
		}
	}

	/**
	 * Backs the home shortcut grid with three lists that share indexes: items, icons and starting
	 * positions. reorder, delete and setEditModal remove, move or add the same index in all three.
	 * Outside edit mode an extra add tile with no ID sits at the end.
	 */
	private class DragViewAdapter extends BaseAdapter {
		private Context context;
		private List<UserShutcut> mShutcutItems;
		private List<Drawable> mDrawables;
		private List<Integer> mPositions;

		private LayoutInflater listContainer;
		private boolean editModal;

		public DragViewAdapter(Context context, List<UserShutcut> shutcuts) {
			this.context = context;
			listContainer = LayoutInflater.from(this.context);
			mShutcutItems = new ArrayList<UserShutcut>();
			mPositions = new ArrayList<Integer>();
			mDrawables = new ArrayList<Drawable>();

			for (int i = 0; i < shutcuts.size(); i++) {
				UserShutcut aShutcut = shutcuts.get(i);
				// The icon is chosen by shortcut ID, using the same IDs that the home grid's click
				// handler maps to screens.
				if (aShutcut.getID().equalsIgnoreCase("100")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.report_yingye));
				} else if (aShutcut.getID().equalsIgnoreCase("101")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.report_jiushui));
				} else if (aShutcut.getID().equalsIgnoreCase("102")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.report_baofang));
				} else if (aShutcut.getID().equalsIgnoreCase("103")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.report_ziyuan));
				} else if (aShutcut.getID().equalsIgnoreCase("200")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.analysis_yingye));
				} else if (aShutcut.getID().equalsIgnoreCase("201")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.analysis_zengsong));
				} else if (aShutcut.getID().equalsIgnoreCase("202")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.analysis_zhifu));
				} else if (aShutcut.getID().equalsIgnoreCase("203")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.analysis_kaifang));
				} else if (aShutcut.getID().equalsIgnoreCase("204")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.analysis_jiushui));
				} else if (aShutcut.getID().equalsIgnoreCase("205")) {
					mDrawables.add(context.getResources().getDrawable(
							R.drawable.analysis_yuding));
				}

				mShutcutItems.add(aShutcut);
				// Records each item's starting index: 0, 1, 2 and so on.
				mPositions.add(mPositions.size());
			}

			// Trailing add tile. The home click handler recognises it as the last cell, and
			// onEditState skips it when saving.
			UserShutcut addShutcut = new UserShutcut();
			addShutcut.setName("新增");
			mShutcutItems.add(addShutcut);
			mPositions.add(mPositions.size());
			mDrawables.add(context.getResources().getDrawable(
					R.drawable.home_btn_add));
		}

		/**
		 * 对调数据
		 * 
		 * @param from
		 * @param to
		 */
		public void reorder(int from, int to) {
			// Moves one cell by removing it at from and inserting it at to, in all three lists.
			// For example, [a,b,c,d] with from 0 and to 2 becomes [b,c,a,d].
			if (from != to) {
				UserShutcut aShutcut = mShutcutItems.remove(from);
				mShutcutItems.add(to, aShutcut);
				Drawable aDrawable = mDrawables.remove(from);
				mDrawables.add(to, aDrawable);

				// With an int argument, List.remove removes by index here, not by value.
				int position = mPositions.remove(from);
				mPositions.add(to, position);

				notifyDataSetChanged();
			}
		}

		/**
		 * Positions outside the current list are ignored.
		 */
		public void delete(int position) {
			if (position >= 0 && position < mShutcutItems.size()) {
				mShutcutItems.remove(position);
				mPositions.remove(position);
				mDrawables.remove(position);
				notifyDataSetChanged();
			}
		}

		public boolean isEditModal() {
			return editModal;
		}

		/**
		 * Entering edit mode drops whatever cell is last, and leaving it appends a new add tile.
		 * Calls must therefore alternate so that the removed cell is always the add tile appended
		 * by the constructor or by the previous false call.
		 */
		public void setEditModal(boolean isEditModal) {
			this.editModal = isEditModal;
			if (editModal) {
				mShutcutItems.remove(mShutcutItems.size() - 1);
				mPositions.remove(mPositions.size() - 1);
				mDrawables.remove(mDrawables.size() - 1);
			} else {
				UserShutcut addShutcut = new UserShutcut();
				addShutcut.setName("新增");
				mShutcutItems.add(addShutcut);
				mPositions.add(mPositions.size());
				mDrawables.add(context.getResources().getDrawable(
						R.drawable.home_btn_add));
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mShutcutItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mShutcutItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ListView组件类，用户暂时保存listitem中的组件
			ListItemView listItemView = null;
			// Views are recycled through the ListItemView holder stored as the view's tag.
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.shortcut_item,
						null);
				listItemView = new ListItemView();
				listItemView.imageView = (ImageView) convertView
						.findViewById(R.id.image);
				listItemView.btnDelete = (Button) convertView
						.findViewById(R.id.delete);
				convertView.setTag(listItemView);// 标签赋值
			} else {
				convertView.forceLayout();
				listItemView = (ListItemView) convertView.getTag();
			}

			listItemView.imageView.setBackgroundDrawable(mDrawables
					.get(position));
			// The delete button stays in the layout but is shown only in edit mode, so cell sizes
			// do not change.
			if (editModal) {
				listItemView.btnDelete.setVisibility(View.VISIBLE);
			} else {
				listItemView.btnDelete.setVisibility(View.INVISIBLE);
			}
			// The button's tag carries the cell position as a string for the click listener, and a
			// fresh listener is attached on every bind.
			listItemView.btnDelete.setTag(position + "");
			listItemView.btnDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DragViewAdapter adapter = (DragViewAdapter) mSragSortGridView
							.getAdapter();
					// Deletes only in edit mode. If that leaves no cells, edit mode is switched
					// off on the grid.
					if (adapter.isEditModal()) {
						adapter.delete(Integer.parseInt((String) v
								.getTag()));
						if (adapter.getCount() == 0) {
							mSragSortGridView.setEditModal(false);
						}
					}
				}
			});

			return convertView;
		}

		private class ListItemView { // 自定义控件集合
			public ImageView imageView;
			public Button btnDelete;
		}
	}

	private OnReorderingListener dragSortListener = new OnReorderingListener() {

		@Override
		public void onReordering(int fromPosition, int toPosition) {
			// Forwards each drag step from the grid to the adapter, which moves the cell in all
			// three lists and redraws.
			EvLog.w("onReordering fromPosition:" + fromPosition + ",toPosition:"
					+ toPosition);
			DragViewAdapter adapter = (DragViewAdapter) mSragSortGridView
					.getAdapter();
			adapter.reorder(fromPosition, toPosition);
		}
	};

	/**
	 * Created on the main thread as a field, so it applies worker results to views there. It runs
	 * in order the login, user-info, shortcut, server-list, unread-count and exit steps.
	 */
	private Handler mHomeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_USERINFO_SUCCESS:
				// Besides updating the views, copies name, station and image URL into the stored
				// current server, so onResume can show them again without a request.
				User aUser = (User) msg.obj;

				EvLog.e("用户信息加载成功:" + aUser.toString());

				// The image URL is relative and is appended to the server URL.
				if (!StringUtil.isEmpty(aUser.getImgURL())) {
					imageLoader.displayImage(mAppContext.getServerURL()
							+ aUser.getImgURL(), ivUserImage, options);
				}
				tvUserName.setText(aUser.getUserName());
				tvStation.setText(aUser.getStation());

				// 设置当前用户的头衔和头像
				Server currServer = mAppConfig.getCurrentServer();
				currServer.setUserName(aUser.getUserName());
				currServer.setStation(aUser.getStation());
				currServer.setImgURL(aUser.getImgURL());
				mAppConfig.setCurrentServer(currServer);
				break;
			// Commits the server switch. The chosen server becomes current, the connection fields
			// are replaced, and the loaded flags are cleared so the home and room tabs reload on
			// their next check.
			case MSG_LOGIN_SUCCESS:
				stopModalProgressbar();

				Server aServer = arrServers.get(tempChangeServerIndex);
				currentServerIndex = tempChangeServerIndex;
				mAppConfig.setCurrentServer(aServer);

				mAppContext.P_ServerIP = aServer.getServerIP();
				mAppContext.P_ServerPort = aServer.getServerPort();

				mServerIP = aServer.getServerIP();
				mServerPort = aServer.getServerPort();
				mUserID = aServer.getUserID();
				mServerName = aServer.getServerName();
				if (StringUtil.isEmpty(mServerName)) {
					setNavgationTitle("KTV掌柜");
				} else {
					setNavgationTitle(mServerName);
				}
				isLoadedUserInfo = false;// 重置用户信息加载状态
				isLoadedRoom = false;// 重置包房刷新状态
				// Resets the room tab only if it was ever built. setAdapter(null) comes before
				// lstVPGViews.clear because the old adapter's destroyItem looks pages up in that
				// list.
				if (isInitRoom) {// 如已经初始化包房
					currentAreaIndex = -1;
					vpgRoom.setAdapter(null);
					vpgRoom.removeAllViews();
					lstVPGViews.clear();
					vpgRoom.setAdapter(adapterViewPager);

					lstAreas.clear();
					lstRooms.clear();
					lstRoomIndex.clear();
					lstRoomAdapters.clear();

					currentRoomStatu = ROOM_STATU_ALL;
					_btnGroupRoomStatu.setCheckedButton(currentRoomStatu);

					pageIndicator.setCount(0);
					roomsOfRow = 1;
				}

				// Reloads the home data for the new server, then restarts the heartbeat that was
				// paused before the login.
				loadUserInfo(mUserID);
				loadShutcutList(mServerIP, mServerPort);
				loadUnReadMessageCount(mServerIP, mServerPort, mUserID, null);

				if (messageService != null) {
					messageService.startHeart();// 重新启动心跳
				}
				break;
			// Points the context back at the server still in use, restarts the paused heartbeat
			// and shows the error text.
			case MSG_LOGIN_FAIL:
			case MSG_LOGIN_EXCEPTION:
				Server lastServer = arrServers
						.get(currentServerIndex);
				mAppContext.P_ServerIP = lastServer.getServerIP();
				mAppContext.P_ServerPort = lastServer.getServerPort();
				if (messageService != null) {
					messageService.startHeart();// 重新启动心跳
				}
				stopModalProgressbar();

				ToastUtils.showShort(MainActivity.this, (String) msg.obj);
				break;
			// Failures and any unlisted code show msg.obj as a toast.
			case MSG_USERINFO_FAIL:
			case MSG_USERINFO_EXCEPTION:
			default:
				ToastUtils.showShort(MainActivity.this, (String) msg.obj);
				break;
			case MSG_SHUTCUT_SUCCESS:
				// A null result counts as no shortcuts. A new adapter is built every time, which
				// restores the add tile and starts with its edit flag off.
				ArrayList<UserShutcut> tempUserSelected = (ArrayList<UserShutcut>) msg.obj;
				arrUserShutcuts.clear();

				if (tempUserSelected != null) {
					EvLog.i("用户选择的快捷菜单的个数:" + tempUserSelected.size());
					arrUserShutcuts.addAll(tempUserSelected);
				}

				DragViewAdapter adapter = new DragViewAdapter(MainActivity.this,
						arrUserShutcuts);
				mSragSortGridView.setAdapter(adapter);// 拖动排序设置
				break;
			case MSG_SERVERLIST_SUCCESS:
				ArrayList<Server> tempServers = (ArrayList<Server>) msg.obj;
				arrServers.clear();
				if (tempServers != null) {
					arrServers.addAll(tempServers);
				}

				// Matches by address and port, ignoring case, to find currentServerIndex and the
				// server name; if nothing matches, both keep their previous values.
				for (int i = 0; i < arrServers.size(); i++) {
					Server server = arrServers.get(i);
					if (mServerIP.equalsIgnoreCase(server.getServerIP())
							&& mServerPort.equalsIgnoreCase(server
									.getServerPort())) {
						currentServerIndex = i;// 获取当前设置的场所
						mServerName = server.getServerName();
						break;
					}
				}
				break;
			case MSG_EXIT:
				// Final step of exitAction: stops the bound service, clears notifications, reports
				// the process end to the analytics agent, then asks AppManager to exit.
				stopModalProgressbar();

				if (messageService != null) {
					messageService.stopSelf();// 退出时尝试关闭服务
				}
				notificationExtend.cancelNotification();

				MobclickAgent.onKillProcess(MainActivity.this);
				AppManager.getAppManager().AppExit(MainActivity.this);
				break;
			case MSG_MESSAGE_SUCCESS:
				// For example, "3" shows a badge reading 3 and "0" hides it. isExistsMessage is
				// cleared in either case.
				int unreadMessageCount = StringUtil.toInt((String) msg.obj);
				if (unreadMessageCount > 0) {
					bvMessageCount.setText("" + unreadMessageCount);
					bvMessageCount.show(false);
				} else {
					bvMessageCount.hide(false);
				}
				isExistsMessage = false;
				break;
			}
			super.handleMessage(msg);
		}
	};

	private Handler mRoomHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Rebuilds the room pages from scratch. The pager is detached, lstAreas is replaced,
			// and each area gets an empty index list, an inflated pull-to-refresh grid with the
			// current column count, and a RoomsAdatper over that index list and the shared
			// lstRooms.
			case MSG_AREA_SUCCESS:
				vpgRoom.setAdapter(null);
				vpgRoom.removeAllViews();

				List<Area> arrTempAreas = (List<Area>) msg.obj;
				lstAreas.clear();
				lstAreas.addAll(arrTempAreas);

				int areaCount = lstAreas.size();
				pageIndicator.setCount(areaCount);

				EvLog.w(TAG, "区域加载成功!区域总数:" + areaCount);

				lstVPGViews.clear();
				lstRoomIndex.clear();
				lstRoomAdapters.clear();
				lstRooms.clear();
				for (int i = 0; i < areaCount; i++) {
					ArrayList<String> arrIndex = new ArrayList<String>();
					lstRoomIndex.add(arrIndex);
					LinearLayout ll = (LinearLayout) LayoutInflater.from(
							MainActivity.this).inflate(
							R.layout.room_pulltorefresh_gridview, null, false);
					PullToRefreshGridView pvv = (PullToRefreshGridView) ll
							.findViewById(R.id.pull_refresh_grid);
					// Pull gestures are turned off on every room grid.
					pvv.setMode(Mode.DISABLED);
					pvv.setScrollingWhileRefreshingEnabled(false);
					pvv.setShowIndicator(false);// 箭头方向控制

					GridView actualGridView = pvv.getRefreshableView();
					actualGridView.setNumColumns(roomsOfRow);
					RoomsAdatper vvRoomsAdapter = new RoomsAdatper(
							MainActivity.this, lstRoomIndex.get(i), lstRooms);
					vvRoomsAdapter.setNumberOfRow(roomsOfRow);
					pvv.setAdapter(vvRoomsAdapter);
					lstRoomAdapters.add(vvRoomsAdapter);// 添加对包房适配器的保持
					pvv.setOnRefreshListener(MainActivity.this);
					pvv.setOnItemClickListener(MainActivity.this);
					pvv.setOnScrollListener(MainActivity.this);
					lstVPGViews.add(ll);
				}
				// Keeps every area page attached, so the prebuilt views in lstVPGViews are not
				// destroyed while paging.
				vpgRoom.setOffscreenPageLimit(lstAreas.size());
				vpgRoom.setAdapter(adapterViewPager);
				adapterViewPager.notifyDataSetChanged();

				// All rooms come in one request with area ID "-1" and are split per area locally
				// by refreshRoomsWithStatu.
				loadRooms("2", mUserID, "-1");
				break;
			case MSG_AREA_FAIL:
			case MSG_AREA_EXCEPTION:
			case MSG_ROOM_FAIL:
			case MSG_ROOM_EXCEPTION:
				// Any area or room failure stops the progress bar and shows the message when it
				// has text. isLoadedRoom stays false, so the next check of the room tab tries
				// again.
				stopModalProgressbar();

				if (!StringUtil.isEmpty((String) msg.obj)) {
					ToastUtils.showShort(MainActivity.this, (String) msg.obj);
				}
				break;
			case MSG_ROOM_SUCCESS:
				ArrayList<Room> arrTempRooms = (ArrayList<Room>) msg.obj;
				lstRooms.clear();
				lstRooms.addAll(arrTempRooms);

				int tempAreaCount = lstAreas.size();// 区域的总数
				int tempRoomCount = lstRooms.size();// 包厢的总数
				EvLog.w(TAG, "包厢列表加载完成!包厢总数：" + tempRoomCount);

				// Refilters the new rooms with whatever status button is checked, so the filter
				// survives a refresh.
				refreshRoomsWithStatu(currentRoomStatu);

				// Update the text in the empty view
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Each grid gets a centred placeholder text for when it has no rooms, plus the
				// load time as its last-updated label.
				for (int i = 0; i < lstVPGViews.size(); i++) {
					TextView tv = new TextView(MainActivity.this);
					tv.setGravity(Gravity.CENTER_HORIZONTAL);
					tv.setTextColor(getResources().getColor(R.color.black));
					tv.setTextSize(20);
					tv.setText("无包厢信息");
					PullToRefreshGridView pvv = (PullToRefreshGridView) lstVPGViews
							.get(i).findViewById(R.id.pull_refresh_grid);
					pvv.setEmptyView(tv);
					pvv.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				}

				refreshRoomUI();// 刷新全部包房信息

				// Clamps the page into range. For example, index 4 after a reload that returns
				// three areas becomes 0, and so does -1.
				if (currentAreaIndex >= tempAreaCount || currentAreaIndex < 0) {
					currentAreaIndex = 0;
				}
				// Still guarded, because with no areas the clamp yields 0, which is not a valid
				// page.
				if (currentAreaIndex < lstAreas.size()) {
					vpgRoom.setCurrentItem(currentAreaIndex, false);
					pageIndicator.setCurrentPosition(currentAreaIndex);
					setNavgationTitle(lstAreas.get(currentAreaIndex)
							.getAreaName());
				}

				// Marks rooms as loaded so returning to the room tab does not fetch again until a
				// server switch or a manual refresh.
				isLoadedRoom = true; // 已经加载房间
				stopModalProgressbar();
				break;
			default:
				// Unknown codes only stop the progress bar.
				stopModalProgressbar();
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Waits about 5 ms in the background, then tells the pull-to-refresh view it is done. It is
	 * static, so it holds only the view and not the activity.
	 */
	private static class GetDataTask extends AsyncTask<Void, Void, Void> {

		PullToRefreshBase<?> mRefreshedView;

		public GetDataTask(PullToRefreshBase<?> refreshedView) {
			mRefreshedView = refreshedView;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mRefreshedView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	/**
	 * Serves the prebuilt views in lstVPGViews, adding and removing the same view objects instead
	 * of inflating new ones. Returning POSITION_NONE makes notifyDataSetChanged rebuild every
	 * page, which the area reload relies on.
	 */
	class BouncePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return lstVPGViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(lstVPGViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = lstVPGViews.get(position);
			container.addView(v);
			return v;
		}

		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Only the first Back press, with repeat count 0, is handled. It asks for confirmation
		// instead of closing, and the key is consumed whether the user confirms or cancels; other
		// keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_tittle);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setMessage(R.string.app_menu_surelogout);
			builder.setPositiveButton(R.string.sure,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Confirming shows a progress bar that stays up until MSG_EXIT stops
							// it.
							startModalProgressbar("正在退出");

							exitAction();
						}
					});
			builder.setNegativeButton(R.string.cancle,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();

			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Logs out on a worker thread. In test mode it also clears the current server, restores the
	 * real one and leaves test mode. Any exception is ignored and MSG_EXIT is posted either way,
	 * so the app always exits.
	 */
	private void exitAction() {
		ThreadPoolUtil.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = mHomeHandler.obtainMessage();
				try {
					mAppContext.logOut();

					if (mAppContext.isTestModel()) {
						mAppConfig.clearCurrentServer();

						mAppConfig.restoreRealServer();

						mAppContext.setTestModel(false);
					}
				} catch (Exception e) {
				}
				msg.what = MSG_EXIT;
				mHomeHandler.sendMessage(msg);
			}
		});
	}
}
