/*
 * Shows the settings menu and routes its seven rows to one shared click listener, which tells them
 * apart by comparing the clicked view with the fields set in findViews. Four rows open other
 * screens through UIHelper, the two download rows only show a toast, and the logout row signs out
 * and picks the next screen. Logout starts mAppContext.logOut on a pooled thread and carries on
 * without waiting. In test mode, it first switches the stored server back to the real one and
 * copies its IP and port into mAppContext. It then opens login when a place exists, or the
 * add-server screen otherwise.
 */
package com.cynonex.ktvdecisionmaking.activity.home;

import android.os.Bundle;
import android.view.View;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.common.UIHelper;

public class SystemSettingActivity extends BaseNavigationActivity
{
    private static final String TAG = SystemSettingActivity.class
            .getSimpleName();

    private View vFeedBack; // 反馈

    private View vLog; // 日志

    private View vDsKTVOrder; // 下载量贩KTV点单

    private View vKTVOrder; // 下载KTV点单

    private View vSpeek; // 网络测试

    private View vAbout; // 关于

    private View vLogout; // 注销和更改服务器

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        setContentLayout(R.layout.activity_systemsetting);
        setNavgationTitle("其它");
        setbtn_leftRes(R.drawable.btn_nav_back);
        setbtn_leftTittle("返回");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);
        setBtnRightVisible(false);
        // These references are what the listener compares against, so they must be set before any
        // click arrives.
        vFeedBack = findViewById(R.id.system_tv_feedback);
        vLog = findViewById(R.id.system_tv_log);
        vDsKTVOrder = findViewById(R.id.system_tv_dsktvorder);
        vKTVOrder = findViewById(R.id.system_tv_ktvorder);
        vSpeek = findViewById(R.id.system_tv_speek);
        vAbout = findViewById(R.id.system_tv_about);
        vLogout = findViewById(R.id.system_tv_logout);
    }

    @Override
    protected void init()
    {
        super.init();
    }

    @Override
    protected void setListeners()
    {
        super.setListeners();
        getbtn_left().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        vFeedBack.setOnClickListener(listener);
        vLog.setOnClickListener(listener);
        vDsKTVOrder.setOnClickListener(listener);
        vKTVOrder.setOnClickListener(listener);
        vSpeek.setOnClickListener(listener);
        vAbout.setOnClickListener(listener);
        vLogout.setOnClickListener(listener);
    }

    /**
     * A field initializer, so it exists before setListeners attaches it; the checks use reference
     * identity, so a view that is none of the seven fields does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (v == vFeedBack)
            {
                UIHelper.showConversation(SystemSettingActivity.this);
            } else if (v == vLog)
            {
                UIHelper.showSeeLog(SystemSettingActivity.this);
            } else if (v == vDsKTVOrder)
            {
                ToastUtils.showShort(SystemSettingActivity.this, "下载量贩KTV点单");
            } else if (v == vKTVOrder)
            {
                ToastUtils.showShort(SystemSettingActivity.this, "下载KTV点单");
            } else if (v == vSpeek)
            {
                UIHelper.showNetTest(SystemSettingActivity.this);
            } else if (v == vAbout)
            {
                UIHelper.showAbout(SystemSettingActivity.this);
            } else if (v == vLogout)
            {
                // Only starts the logout; the server switch and the next screen below run at once,
                // without waiting for logOut to finish.
                loginOutAction();
                // In test mode, the current server is cleared and the real one restored before its
                // IP and port are read, so mAppContext holds the real server before the next
                // screen opens; the test flag is turned off last.
                if (mAppContext.isTestModel())
                {
                    mAppConfig.clearCurrentServer();
                    mAppConfig.restoreRealServer();
                    mAppContext.P_ServerIP = mAppConfig.getCurrentServerIP();
                    mAppContext.P_ServerPort = mAppConfig
                            .getCurrentServerPort();
                    mAppContext.setTestModel(false);
                }
                // The place check runs after the server switch, so it reflects the restored config
                // when test mode was on.
                boolean isExistsPlace = mAppConfig.isExistPlace();
                if (isExistsPlace)
                {
                    UIHelper.showLogin(SystemSettingActivity.this, false);
                }
                else
                {
                    UIHelper.showAddServer(SystemSettingActivity.this, 0);
                }
            }
        }

    };

    /**
     * Runs logOut on a pooled thread; an AppException is logged by its message and not passed on,
     * and the screen change in the listener happens regardless.
     */
    private void loginOutAction()
    {
        ThreadPoolUtil.execute(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    mAppContext.logOut();
                } catch (AppException e)
                {
                    EvLog.e(e.getErrMsg());
                }
            }
        });
    }
}
