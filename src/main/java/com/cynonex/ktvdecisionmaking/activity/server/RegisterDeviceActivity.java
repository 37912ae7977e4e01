/*
 * Registers this device under a machine name with a server whose name, IP and port arrive in the
 * launching Intent's extras. onCreate copies those extras and points mAppContext's
 * P_ServerIP/P_ServerPort at that server. The right nav button checks the name is not empty and
 * calls registerAction, which runs mAppContext.register on a pool thread. On success it saves the
 * returned machine name with the server through ServerDao, and in every case it posts one of three
 * message codes to mHandler. On the main thread mHandler stops the modal progress bar and toasts
 * the outcome. On success it turns the right button into a "next" step that either makes the
 * server current and opens login (type 0) or opens user verification for it.
 */
package com.cynonex.ktvdecisionmaking.activity.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.EvInputMethodManager;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.common.AppManager;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acitivity - 注册机器
 */
public class RegisterDeviceActivity extends BaseNavigationActivity
{
    private final static String TAG = RegisterDeviceActivity.class.getSimpleName();

    /**
     * Message codes sent from registerAction's worker to mHandler: 1 when the server answers
     * TAG_NET_SUCCESS, 2 for any other error code, 3 when register throws AppException; msg.obj is
     * the Results for 1 and 2 but only the error message String for 3.
     */
    private final static int MSG_REGIS_SUCCESS = 1;
    private final static int MSG_REGIS_FAIL = 2;
    private final static int MSG_EXCEPTION = 3;

    private EditText edtMachineName; // 机器名字
    private String serverName;
    private String serverIP;
    private String serverPort;
    /**
     * Copied from the K_TYPE extra; 0 makes the post-success "next" button go to login, and any
     * other value sends it to user verification.
     */
    private int mType = 0;

    /**
     * Built with the no-argument Handler constructor while the activity is created, so worker
     * messages are handled on the main thread, where views and toasts may be touched.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Runs before the switch for every message, so the modal bar started by the register
            // click is cleared whatever the outcome.
            stopModalProgressbar();
            switch (msg.what)
            {
                case MSG_REGIS_SUCCESS:
                {
                    @SuppressWarnings("unchecked")
                    Results<String> results = (Results<String>)msg.obj;
                    String msgError = results.getErrMsg();
                    String resultsMachineName = (String)results.getExtraResult1();
                    // A success code with an empty error message toasts plain success; a non-empty
                    // message is shown instead, but the flow still continues as a success.
                    if (StringUtil.isEmpty(msgError))
                    {

                        ToastUtils.showShort(RegisterDeviceActivity.this, "注册成功");
                    }
                    else
                    {
                        ToastUtils.showShort(RegisterDeviceActivity.this, msgError);
                    }

                    // The server may return its own machine name, which then replaces the typed
                    // text so the field shows the name that was actually registered and stored.
                    if (!StringUtil.isEmpty(resultsMachineName))
                    {
                        edtMachineName.setText(resultsMachineName);
                    }

                    setbtn_rightTittle("下一步");
                    // Replaces the register listener installed in setListeners, so after one
                    // success the right button no longer re-registers and only moves on to the
                    // next step.
                    getbtn_right().setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            if (mType == 0)
                            {
                                Server aServer = new Server();

                                aServer.setServerIP(serverIP);
                                aServer.setServerPort(serverPort);
                                aServer.setServerName(serverName);
                                // The server is made current and existPlace is set before login is
                                // shown, so the login screen can find a current server in
                                // mAppConfig.
                                mAppConfig.setCurrentServer(aServer);
                                mAppConfig.setExistPlace(true);
                                // 跳转到登录界面
                                UIHelper.showLogin(RegisterDeviceActivity.this, true);

                                // Both the add-server screen and this one are closed through
                                // AppManager, so backing out of login does not return into the
                                // registration flow.
                                AppManager.getAppManager().finishActivity(AddServerActivity.class);
                                AppManager.getAppManager().finishActivity(RegisterDeviceActivity.class);

                            }
                            else
                            {
                                // 跳转到用户验证界面
                                Server aServer = new Server();
                                aServer.setServerName(serverName);
                                aServer.setServerIP(serverIP);
                                aServer.setServerPort(serverPort);

                                UIHelper.showUserInfo(RegisterDeviceActivity.this, aServer);
                            }
                        }
                    });

                    break;
                }
                case MSG_REGIS_FAIL:
                {
                    @SuppressWarnings("unchecked")
                    Results<String> results = (Results<String>)msg.obj;
                    ToastUtils.showShort(RegisterDeviceActivity.this, results.getErrMsg());
                    break;
                }
                case MSG_EXCEPTION:
                {
                    // For MSG_EXCEPTION, msg.obj is the String taken from AppException.getErrMsg,
                    // not a Results, so it is cast directly.
                    ToastUtils.showShort(RegisterDeviceActivity.this, (String)msg.obj);
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getExtras() is used without a null check, so the Intent must carry K_NAME, K_IP and
        // K_PORT; if K_TYPE is absent, getInt returns 0 and the login branch is used.
        Bundle Extra = getIntent().getExtras();
        serverName = Extra.getString("K_NAME");
        serverIP = Extra.getString("K_IP");
        serverPort = Extra.getString("K_PORT");
        mType = Extra.getInt("K_TYPE");

        // 设置服务器IP地址和端口信息
        mAppContext.P_ServerIP = serverIP;
        mAppContext.P_ServerPort = serverPort;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Only the non-modal bar is stopped on pause; the modal "registering" bar is stopped by
        // mHandler when the worker's message arrives.
        stopProgressbar();
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        // The content layout is set before findViewById so that register_edt_name exists when it
        // is looked up.
        setContentLayout(R.layout.activity_registerdevice);

        setbtn_leftTittle("返回");
        setbtn_leftRes(R.drawable.btn_nav_back);

        setbtn_rightTittle("注册");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);

        edtMachineName = (EditText)findViewById(R.id.register_edt_name);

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

        edtMachineName.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                String machineName = s.toString();
                // Accepts only ASCII letters, digits and CJK ideographs U+4E00 to U+9FA5; the *
                // quantifier lets the empty string match, so clearing the field is never undone.
                String regEx = "[a-zA-Z0-9\u4e00-\u9fa5]*"; // 只能输入汉字，字母，数字
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(machineName);

                // On a mismatch, the count characters just inserted at start are cut out; e.g.
                // typing "#" after "ab" gives start 2, count 1, and "ab#" becomes "ab". setText
                // re-enters this watcher, but the shortened text matches, so the second pass
                // changes nothing.
                if (!m.matches())
                {
                    // 去掉本次输入的字符
                    String afterMachineName = machineName.substring(0, start) + machineName.substring(start + count);
                    edtMachineName.setText(afterMachineName);
                    // The caret is put at the end of the text rather than back at start, so a
                    // character rejected mid-text leaves the cursor at the end.
                    edtMachineName.setSelection(afterMachineName.length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // 注册按钮监听器
        getbtn_right().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 1 检验机器名字输入的是否正确
                EvInputMethodManager.hideInputMethod(RegisterDeviceActivity.this);

                String machineName = edtMachineName.getText().toString();
                // Only emptiness is checked here, because the character set is already enforced by
                // the text watcher as the user types.
                if (StringUtil.isEmpty(machineName))
                {
                    ToastUtils.showShort(RegisterDeviceActivity.this, R.string.register_empty_name);
                }
                else
                {

                    // The modal bar stays up until mHandler receives the worker's message and
                    // calls stopModalProgressbar.
                    startModalProgressbar("注册中···");

                    // 2 Http 请求注册结果
                    registerAction(machineName);
                }

            }
        });

        edtMachineName.setOnKeyListener(new View.OnKeyListener()
        {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                boolean flag = false;
                // Enter is acted on only on key-down, and only hides the keyboard; returning true
                // consumes it, so it does not start registration or reach the EditText.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    EvInputMethodManager.hideInputMethod(RegisterDeviceActivity.this);
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * 注册机器
     */
    private void registerAction(final String machineName)
    {
        ThreadPoolUtil.execute(new Runnable()
        {

            @Override
            public void run()
            {
                // The message is obtained before the try so that both the result branches and the
                // AppException branch fill in and send the same message.
                Message msg = mHandler.obtainMessage();

                EvLog.i("HTTP请求注册机器···");

                try
                {
                    Results<String> results = mAppContext.register(machineName);

                    int errCode = results.getErrCode();
                    String errMsg = results.getErrMsg();
                    String resultsMachineName = (String)results.getExtraResult1();

                    if (errCode == ApiClient.TAG_NET_SUCCESS)
                    {// 注册成功，把注册返回的机器名字+场所IP+端口 ，存入数据库
                        // On success the row stores the machine name returned by the server, not
                        // the typed one; an addServer result of 0 means added, any other value is
                        // only logged, and MSG_REGIS_SUCCESS is sent either way.
                        ServerDao aDao = new ServerDao(mAppContext);
                        Server aServer = new Server();
                        aServer.setMachineName(resultsMachineName);
                        aServer.setServerIP(serverIP);
                        aServer.setServerPort(serverPort);
                        aServer.setServerName(serverName);

                        int dbSuccess = aDao.addServer(aServer, 0);
                        if (dbSuccess == 0)
                        {// 添加成功
                            EvLog.e("成功添加场所信息");
                        }
                        else
                        {
                            EvLog.e("添加场所失败");
                        }
                        // The DAO is closed on this worker thread before the result is posted, so
                        // nothing on the main thread uses it.
                        aDao.close();

                        msg.what = MSG_REGIS_SUCCESS;
                        msg.obj = results;

                    }
                    else
                    {// 注册失败
                        msg.what = MSG_REGIS_FAIL;
                        msg.obj = results;
                    }
                }
                catch (AppException e)
                {
                    msg.what = MSG_EXCEPTION;
                    msg.obj = e.getErrMsg();
                }

                mHandler.sendMessage(msg);

            }
        });
    }

}
