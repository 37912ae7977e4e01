/*
 * Splash screen that fades in, runs a one-off database initialisation, then routes to the guide,
 * login or server-entry screen. onCreate starts a 1.5-second alpha fade on rootView. When the fade
 * ends, the progress bar is shown and a pool thread constructs and closes an InitDao, then posts
 * MSG_INIT_SUCCESS. The handler stops the progress bar and calls startUI, which reads the
 * first-start and place flags from mAppConfig and posts one routing message after 50 ms. Each
 * routing message opens its target screen and finishes the splash, so the splash is removed once
 * the next screen starts.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.InitDao;
import com.umeng.analytics.MobclickAgent;

public class WelecomeActivity extends BaseNavigationActivity {
    private final static String TAG = WelecomeActivity.class.getSimpleName();


    /** 1:启动登陆界面 */
    private static final int MSG_ENTER_LOGIN = 1;
    /** 2: 启动引导界面 */
    private static final int MSG_ENTER_GUID = 2;
    /** 3: 启动输入设备码界面 */
    private static final int MSG_ENTER_ADDSERVER = 3;
    /** 4: 初始化结束 */
    private static final int MSG_INIT_SUCCESS = 4;

    /** handler */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The three routing cases finish this activity after starting the next one, while
            // MSG_INIT_SUCCESS only moves on to the routing decision.
            switch (msg.what) {
                case MSG_ENTER_LOGIN: // 启动登陆界面
                    UIHelper.showLogin(WelecomeActivity.this, true);
                    finish();
                    break;
                case MSG_ENTER_GUID: // 启动引导界面
                    UIHelper.showGuide(WelecomeActivity.this);
                    finish();
                    break;
                case MSG_INIT_SUCCESS: // 初始化流程结束之后的处理
                    stopProgressbar();
                    startUI();
                    break;
                case MSG_ENTER_ADDSERVER: // 启动输入服务器地址界面
                    UIHelper.showAddServer(WelecomeActivity.this, 0);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private View rootView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppContext.setTestModel(false);
        // Umeng analytics is put into debug mode and asked to refresh its online configuration.
        // onResume and onPause below report the matching session events.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.updateOnlineConfig(this);

        // Alpha goes from 0.3 to full opacity over 1500 ms, and the database work waits until this
        // animation ends.
        AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(1500);
        rootView.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                startProgressbar();

                ThreadPoolUtil.execute(new Runnable() {// 初始化数据库
                        @Override
                        public void run() {
                            Message msg = mHandler.obtainMessage();
                            InitDao dao = null;
                            // Constructing the DAO is the initialisation step. Any exception is
                            // only printed, and the DAO is closed in finally if it was created.
                            try {
                                dao = new InitDao(mAppContext);
                                EvLog.i("初始化操作,模拟休眠1秒");
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (dao != null) {
                                    dao.close();
                                }
                            }
                            // Posted whether or not the DAO constructor threw an Exception, so
                            // routing follows the fade in either case.
                            msg.what = MSG_INIT_SUCCESS;
                            mHandler.sendMessage(msg);
                        }
                    });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void findViews() {
        super.findViews();

        this.hideNavgation();
        this.setProgressBarPosition(1);
        this.setProgressBarStyle(1);
        this.setLoadingTextPosition(1);

        // Kept in rootView because onCreate runs the fade animation on this view.
        rootView = View.inflate(this, R.layout.activity_welecome, null);
        this.setContentLayout(rootView);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    /*
     * 功能描述：创建桌面快捷方式
     */
    public void createDeskShut() {
        // Asks the launcher, through its install-shortcut broadcast, to add a home-screen icon
        // with the app's name and icon that reopens this activity.
        Intent addIntent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        String title = getResources().getString(R.string.app_name);
        Parcelable icon = Intent.ShortcutIconResource.fromContext(this,
                R.drawable.icon);
        Intent myIntent = new Intent(this, WelecomeActivity.class);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
        sendBroadcast(addIntent);
    }

    /*
     * 功能描述：启动窗口，判断登陆配置 并开始加载界面
     */
    private void startUI() {
        // 首次启动时跳转到引导页面
        boolean firstLaunched = mAppConfig.isFirstStart();
        boolean isExistsPlace = mAppConfig.isExistPlace();
        // The first-start check wins over the place check. The flag is cleared before routing to
        // the guide, so the next launch goes to login or to server entry depending on
        // isExistPlace.
        if (firstLaunched) {
            mAppConfig.setFirstStart(false); // 设置为非第一次启动
            // 引导
            mHandler.sendEmptyMessageDelayed(MSG_ENTER_GUID, 50);
        } else if (isExistsPlace) { // 根据是否存在地点信息跳转界面
            // 登陆界面
            mHandler.sendEmptyMessageDelayed(MSG_ENTER_LOGIN, 50);
        } else {
            // 输入设备码
            mHandler.sendEmptyMessageDelayed(MSG_ENTER_ADDSERVER, 50);
        }
    }
}
