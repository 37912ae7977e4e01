package com.cynonex.ktvdecisionmaking.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cynonex.ktvdecisionmaking.common.AppConfig;
import com.cynonex.ktvdecisionmaking.common.AppContext;
import com.cynonex.ktvdecisionmaking.common.AppManager;

/**
 * Base of every screen. onCreate registers the activity with AppManager, sets mAppContext and
 * mAppConfig, then calls findViews, init and setListeners in that order. It sets no content view.
 */
public abstract class BaseActivity extends Activity {

    protected AppContext mAppContext; // 全局变量的设置和获取
    protected AppConfig mAppConfig; // 所有配置的设置和获取

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);

        // Both are set before findViews, which already reads them in several screens.
        mAppContext = (AppContext) getApplication();
        mAppConfig = AppConfig.getAppConfig(mAppContext);

        findViews();
        init();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    /** 查找界面控件 */
    protected abstract void findViews();

    /** 初始化数据 */
    protected abstract void init();

    /** 设置监听 */
    protected abstract void setListeners();
}
