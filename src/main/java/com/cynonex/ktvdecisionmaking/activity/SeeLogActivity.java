/*
 * Shows the stored error log and lets the user clear it. The file work runs on a pool thread, and
 * the outcome is passed to the UI thread through mHandler. init starts the progress bar and loads
 * the log, and the right button starts it again and deletes the log. The handler stops the
 * progress bar for every message before updating the text view. A failure in either job arrives as
 * MSG_EXCEPTION, which leaves the displayed text as it was.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.utils.LogManager;

public class SeeLogActivity extends BaseNavigationActivity {
    private static final int MSG_READLOG_SUCCESS = 1;
    private static final int MSG_DELETELOG_SUCCESS = 0;
    private static final int MSG_EXCEPTION = -1;

    private TextView tvLog;

    /** handler */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stopped ahead of the switch so the bar clears on success and failure alike, matching
            // the startProgressbar call made before each background job.
            stopProgressbar();

            switch (msg.what) {
                case MSG_READLOG_SUCCESS: // 读取成功
                    tvLog.setText((String) msg.obj);
                    break;
                case MSG_DELETELOG_SUCCESS: // 清空成功
                    tvLog.setText("");
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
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

    @Override
    protected void findViews() {
        super.findViews();

        this.setContentLayout(R.layout.activity_seelog);

        this.setNavgationTitle("查看日志");
        this.setbtn_leftRes(R.drawable.btn_nav_back);
        this.setbtn_leftTittle("返回");
        this.setbtn_rightRes(R.drawable.btn_nav_btnbg);
        this.setbtn_rightTittle("清空");

        tvLog = (TextView) this.findViewById(R.id.log_textview);
    }

    @Override
    protected void init() {
        super.init();

        startProgressbar();
        loadErrLog();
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
                startProgressbar();
                deleteErrLog();
            }
        });
    }

    private void loadErrLog() {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The message is taken from mHandler's pool on the worker thread and filled in
                // before sending, so only its what and obj fields carry the outcome.
                Message msg = mHandler.obtainMessage();
                try {
                    String ret = LogManager.readErrorLog(mAppContext);
                    EvLog.e("错误日志:" + ret);
                    msg.what = MSG_READLOG_SUCCESS;
                    msg.obj = ret;
                } catch (Exception e) {
                    // obj is set here, but the handler does not read obj for this code.
                    msg.what = MSG_EXCEPTION;
                    msg.obj = "";
                }

                mHandler.sendMessage(msg);
            }
        });
    }

    private void deleteErrLog() {
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                try {
                    LogManager.deleteErrorLog();
                    // The view is emptied only after deletion has returned without an exception.
                    msg.what = MSG_DELETELOG_SUCCESS;
                    msg.obj = "";
                } catch (Exception e) {
                    msg.what = MSG_EXCEPTION;
                    msg.obj = "";
                }

                mHandler.sendMessage(msg);
            }
        });
    }
}
