/*
 * Changes the account password on the server named by the "USERID", "IP" and "PORT" extras. The
 * "完成" button validates the three password fields and the user ID in order, shows a modal progress
 * dialog, and runs changePasswordAction on a thread pool. The worker calls
 * mAppContext.changePassword; on success it DES-encrypts the new password and updates the stored
 * user record through a short-lived ServerDao. Each outcome is posted to mHandler, which shows a
 * toast, stops the progress dialog, and closes the screen only on success.
 */
package com.cynonex.ktvdecisionmaking.activity.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.security.CipherUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.EvInputMethodManager;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class ChangePasswordActivity extends BaseNavigationActivity {
    private static final String TAG = ChangePasswordActivity.class.getSimpleName();

    private EditText edtOldPsw = null;

    private EditText edtNewPsw = null;

    private EditText edtSurePsw = null;

    /**
     * The worker sets one of these three codes in msg.what. For success and failure msg.obj is the
     * server's message String; for the exception case it is the AppException.
     */
    private static final int MSG_CHANGEPSW_SUCCESS = 0x01;

    private static final int MSG_CHANGEPSW_FAIL = 0x02;

    private static final int MSG_CHANGEPSW_EXCEPTION = 0x03;

    private String mUserID = null;

    private String mServerIP = null;

    private String mServerPort = null;

    /**
     * Built during field initialisation with no Looper argument, so it runs on the thread that
     * creates the activity. Every case, including an unknown code, ends in stopModalProgressbar,
     * which matches the startModalProgressbar call made before the worker starts.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_CHANGEPSW_SUCCESS:
                // The server's own message is shown before the screen closes, so the user sees the
                // result after returning.
                ToastUtils.showShort(ChangePasswordActivity.this, (String) msg.obj);

                // 修改密码成功
                // 销毁界面
                finish();
                break;

            case MSG_CHANGEPSW_FAIL:
                ToastUtils.showShort(ChangePasswordActivity.this, (String) msg.obj);
                break;

            case MSG_CHANGEPSW_EXCEPTION:
                ((AppException) msg.obj).makeToast(ChangePasswordActivity.this);
                break;
            }

            // 停止进度对话框
            stopModalProgressbar();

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
        setContentLayout(R.layout.activity_changepsw);

        // 获取上个页面传递过来的信息
        mUserID = getIntent().getExtras().getString("USERID");
        // The extras bundle must be present. These values come from the previous screen and name
        // the account and server to act on.
        mServerIP = getIntent().getExtras().getString("IP");
        mServerPort = getIntent().getExtras().getString("PORT");

        // 设置当前访问的服务器信息
        mAppContext.P_ServerIP = mServerIP;
        // The worker reads these shared fields, not mServerIP and mServerPort, when it updates the
        // database, so they must be set before the button can be used.
        mAppContext.P_ServerPort = mServerPort;

        // 设置标题
        setNavgationTitle("帐户[" + mUserID + "]-修改密码");

        setbtn_leftTittle("返回");
        setbtn_leftRes(R.drawable.btn_nav_back);

        setbtn_rightTittle("完成");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);

        edtOldPsw = (EditText) findViewById(R.id.chgpsw_edt_oldpsw);
        edtNewPsw = (EditText) findViewById(R.id.chgpsw_edt_newpsw);
        edtSurePsw = (EditText) findViewById(R.id.chgpsw_edt_surepsw);
    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // 左侧按钮处理
        getbtn_left().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 销毁界面
                finish();
            }
        });

        // 右侧按钮处理
        // 完成
        getbtn_right().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                EvInputMethodManager.hideInputMethod(ChangePasswordActivity.this);

                // Checks run old, new, confirm, match, then user ID. The first failure shows its
                // toast and stops, so no request is sent.
                String oldPsw = edtOldPsw.getText().toString();

                if (StringUtil.isEmpty(oldPsw)) {
                    ToastUtils.showShort(ChangePasswordActivity.this, R.string.chgpsw_empty_oldpsw);
                }
                else {
                    String newPsw = edtNewPsw.getText().toString();

                    if (StringUtil.isEmpty(newPsw)) {
                        ToastUtils.showShort(ChangePasswordActivity.this, R.string.chgpsw_empty_newpsw);
                    }
                    else {
                        String surePsw = edtSurePsw.getText().toString();

                        if (StringUtil.isEmpty(surePsw)) {
                            ToastUtils.showShort(ChangePasswordActivity.this, R.string.chgpsw_empty_surepsw);
                        }
                        else {
                            // 判断是否一致
                            if (!newPsw.equals(surePsw)) {
                                // An exact, case-sensitive comparison. Any difference between the
                                // new and confirm fields blocks the request.
                                ToastUtils.showShort(ChangePasswordActivity.this, R.string.chgpsw_diff_newpsw);
                            }
                            else {
                                // 用户名
                                if (StringUtil.isEmpty(mUserID)) {
                                    // The user ID comes from the intent, so it is checked only
                                    // after the typed fields pass.
                                    ToastUtils.showShort(ChangePasswordActivity.this, R.string.chgpsw_empty_username);
                                }
                                else {
                                    // 进度对话框
                                    startModalProgressbar("密码修改中···");

                                    // 修改密码
                                    changePasswordAction(mUserID, oldPsw, newPsw);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 修改密码
     * 
     * @param userID
     *            用户ID
     * @param oldpsw
     *            原密码
     * @param newPsw
     *            新密码
     */
    private void changePasswordAction(final String userID, final String oldpsw,
            final String newPsw) {
        // The network call runs off the UI thread. Its only way back to the UI is the message sent
        // to mHandler.
        ThreadPoolUtil.execute(new Runnable() {

            @Override
            public void run() {
                // Taken from mHandler so it is delivered there. Each branch below fills in what
                // and obj before the single send at the end.
                Message msg = mHandler.obtainMessage();
                try {
                    Results<String> results = mAppContext.changePassword(userID, oldpsw,
                            newPsw);

                    int errCode = results.getErrCode();

                    // Only TAG_NET_SUCCESS counts as success. Any other code, including the server
                    // rejecting the old password, goes to the failure branch with the server's
                    // message.
                    if (errCode == ApiClient.TAG_NET_SUCCESS) {
                        msg.what = MSG_CHANGEPSW_SUCCESS;
                        msg.obj = results.getErrMsg();

                        // Holds the encrypted form to store. If one of the three caught exceptions
                        // is thrown, it stays at its initial value and that value is written.
                        String safePassword = "";
                        try {
                            // DES with a key built from fixed bytes. Whatever reads the stored
                            // password back has to use the same key and algorithm.
                            safePassword = CipherUtil.encrypt(newPsw,
                                    CipherUtil.getDESKey("CHANGEME".getBytes()),
                                    "DES");
                        }
                        catch (InvalidKeyException e) {
                            e.printStackTrace();
                        }
                        catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        catch (InvalidKeySpecException e) {
                            e.printStackTrace();
                        }

                        // A separate DAO, opened on the worker thread and closed after the single
                        // update. The record is matched by the app-wide IP and port plus the user
                        // ID.
                        ServerDao aDao = new ServerDao(mAppContext);

                        // 更新数据库中已保存的用户的密码
                        aDao.updateUserPsw(mAppContext.P_ServerIP, mAppContext.P_ServerPort,
                                userID, safePassword);

                        aDao.close();
                    }
                    else {
                        // The failure code keeps the server's message for the toast, and the
                        // stored password is left unchanged.
                        msg.what = MSG_CHANGEPSW_FAIL;
                        msg.obj = results.getErrMsg();
                    }
                }
                catch (AppException e) {
                    msg.what = MSG_CHANGEPSW_EXCEPTION;
                    // The exception object itself is passed along so the handler can build its
                    // toast from it.
                    msg.obj = e;
                }

                // Delivered to handleMessage on the handler's thread, which stops the progress
                // dialog.
                mHandler.sendMessage(msg);
            }
        });
    }
}
