/*
 * Shows the app version and build time, read from AppConstants, in one text view on a
 * navigation-style screen whose left button closes it.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.view.View;
import android.widget.TextView;

import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.common.AppConstants;

/**
 * 关于：显示版本号和编译时间
 */
public class AboutActivity extends BaseNavigationActivity {

    private TextView tvVersion;

    @Override
    protected void findViews() {
        super.findViews();
        setContentLayout(R.layout.activity_about);
        setNavgationTitle("关于");
        setbtn_leftRes(R.drawable.btn_nav_back);
        setbtn_leftTittle("返回");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);
        // The right button gets a background but stays hidden; this screen has only the back
        // action.
        setBtnRightVisible(false);
        tvVersion = (TextView) findViewById(R.id.about_version);
    }

    @Override
    protected void init() {
        super.init();
        // The newline puts the build time on a second line under the version.
        tvVersion.setText("版本：" + AppConstants.APP_VERSION + "\n编译时间：" + AppConstants.APP_BUILETIME);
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
    }
}
