/*
 * Login screen for the currently selected server (场所). It fills the form from the saved server
 * entry, checks the input, runs the login call on a thread pool and hands the outcome back to the
 * UI thread through mHandler. onResume reloads the user name, the two flags and, when remembered,
 * the decrypted password. The checkboxes only flip in-memory flags, which loginAction writes to
 * the config and the ServerDao after a successful login. An intent extra "AUTO" triggers a delayed
 * login from the filled-in fields, and the demo button skips the login call by installing a test
 * Server and opening the main screen directly.
 */
package com.cynonex.ktvdecisionmaking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.security.CipherUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.EvInputMethodManager;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends BaseNavigationActivity
{
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Values the worker thread puts in Message.what, each paired with its own msg.obj type: the
     * Results on success, the server's error String on failure, and the AppException itself on
     * exception.
     */
    private static final int MSG_LOGIN_FAIL = 0;
    private static final int MSG_LOGIN_SUCCESS = 1;
    private static final int MSG_EXCEPTION = -1;

    private ScrollView svFullScreen;
    private View vServerNameRoot; // 场所视图及其旁边的导航箭头的父控件
    private TextView tvServerName; // 场所名称
    private EditText edtUserName; // 用户名
    private EditText edtPassword; // 密码
    private CheckBox chbRememberPsw; // 记住密码
    private CheckBox chbAutologin; // 自动登录
    private Button btnDemo; // 测试按钮
    private Button btnLogin; // 登录按钮
    private boolean isStartAutoLogin; // 界面开启是否自动登录
    /**
     * These two mirror the checkboxes; onResume seeds them from the current server, and they reach
     * storage only through a successful loginAction.
     */
    private boolean isRememberPsw;// 是否记住密码
    private boolean isAutoLogin; // 是否自动登录

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        processExtraData();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }

    /**
     * Reads getIntent(), so onNewIntent must call setIntent first, or a reused activity would keep
     * the old "AUTO" value.
     */
    private void processExtraData()
    {
        Intent aIntent = getIntent();
        isStartAutoLogin = aIntent.getBooleanExtra("AUTO", false); // ==true
                                                                   // 表示需要自动登录

        if (isStartAutoLogin)
        { // 若是需要自动登录,则必须满足两个条件：1.记住当前场所的密码；2.开启当前场所的自动登录功能
            Server aServer = mAppConfig.getCurrentServer();
            // Auto-login needs a remembered password because the runnable reads the password
            // field, which onResume fills only when isRememberPsw is set.
            if (aServer.isRememberPsw() && aServer.isAutoLogin())
            {
                // The one-second delay lets onResume fill the fields first; the runnable then
                // repeats the login button's empty-field checks and reports them the same way.
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        EvInputMethodManager.hideInputMethod(LoginActivity.this);
                        String usernameString = edtUserName.getText().toString();
                        if (StringUtil.isEmpty(usernameString))
                        {
                            ToastUtils.showShort(LoginActivity.this, R.string.login_empty_username);
                            return;
                        }
                        String pswString = edtPassword.getText().toString();
                        if (StringUtil.isEmpty(pswString))
                        {
                            ToastUtils.showShort(LoginActivity.this, R.string.login_empty_password);
                            return;
                        }
                        startModalProgressbar("登录中···");
                        loginAction(usernameString, pswString);
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Clearing with a null token drops every pending runnable and message, including login
        // results already queued, so handleMessage will not open the main screen for a closed
        // login screen.
        super.onDestroy();
        // 界面关闭后不再执行尚未到时的自动登录
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, for example after the server picker, so the form
        // always reflects whatever getCurrentServer returns now.
        Server aServer = mAppConfig.getCurrentServer();
        String serverName = aServer.getServerName();
        if (StringUtil.isEmpty(serverName))
        {
            tvServerName.setText("请新增场所");
        }
        else
        {
            tvServerName.setText(serverName);
        }
        isRememberPsw = aServer.isRememberPsw();
        isAutoLogin = aServer.isAutoLogin();
        chbRememberPsw.setChecked(isRememberPsw);
        chbAutologin.setChecked(isAutoLogin);
        edtUserName.setText(aServer.getUserNum());
        // The password stays empty unless it is remembered and a stored cipher text exists; any of
        // the three key or algorithm failures also leaves the field empty.
        String password = "";
        if (isRememberPsw)
        {
            if (false == StringUtil.isEmpty(aServer.getUserPsw()))
            {
                try
                {
                    // Uses the same DES key bytes and algorithm name as the encrypt call in
                    // loginAction; both must change together or stored passwords stop decrypting.
                    password = CipherUtil.decrypt(aServer.getUserPsw(), CipherUtil.getDESKey("CHANGEME".getBytes()), "DES");
                }
                catch (InvalidKeyException e)
                {
                    e.printStackTrace();
                    password = "";
                }
                catch (NoSuchAlgorithmException e)
                {
                    e.printStackTrace();
                    password = "";
                }
                catch (InvalidKeySpecException e)
                {
                    e.printStackTrace();
                    password = "";
                }
            }
        }
        edtPassword.setText(password);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        // The layout must be set before the findViewById calls below, which look up ids inside it.
        setContentLayout(R.layout.activity_login);
        hideNavgation();
        svFullScreen = (ScrollView) findViewById(R.id.login_sv_full);
        vServerNameRoot = findViewById(R.id.login_tlly_server);
        tvServerName = (TextView) findViewById(R.id.login_tv_servername);
        edtUserName = (EditText) findViewById(R.id.login_edt_username);
        edtPassword = (EditText) findViewById(R.id.login_edt_password);
        chbRememberPsw = (CheckBox) findViewById(R.id.login_chx_rememberpsw);
        chbAutologin = (CheckBox) findViewById(R.id.login_chx_autologin);
        btnDemo = (Button) findViewById(R.id.login_btn_demo);
        btnLogin = (Button) findViewById(R.id.login_btn_login);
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
        vServerNameRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UIHelper.showSelectServer(LoginActivity.this);
            }
        });
        edtUserName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String userName = s.toString();
                // Allows only ASCII letters, digits and CJK ideographs in the range 一 to 龥; the *
                // lets an empty string match, so clearing the field is never rejected.
                String regEx = "[a-zA-Z0-9一-龥]*";
                Pattern p = Pattern.compile(regEx);// 创建 Pattern 对象
                Matcher m = p.matcher(userName); // 创建 matcher 对象
                if (!m.matches())
                {
                    // 去掉本次新输入的字符
                    String afterUserName = userName.substring(0, start) + userName.substring(start + count);
                    // setText fires onTextChanged again with the filtered text, which now matches,
                    // so the filtering stops after one extra pass.
                    edtUserName.setText(afterUserName); // 设置到输入框中
                    edtUserName.setSelection(start); // 调整输入框中光标的位置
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
        edtPassword.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down half of Enter is consumed; it hides the keyboard and does not
                // start a login.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    EvInputMethodManager.hideInputMethod(LoginActivity.this);
                    return true;
                }
                return false;
            }
        });
        chbRememberPsw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The click has already toggled the box; setting it again from the flag keeps box
                // and field in step, and the change stays in memory until a login succeeds.
                isRememberPsw = !isRememberPsw;
                chbRememberPsw.setChecked(isRememberPsw);
            }
        });
        chbAutologin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                isAutoLogin = !isAutoLogin;
                chbAutologin.setChecked(isAutoLogin);
            }
        });
        btnDemo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EvInputMethodManager.hideInputMethod(LoginActivity.this);

                // Test mode plus a hand-built Server bypass the login call entirely;
                // saveRealServer is called before setCurrentServer replaces the current server
                // with this test one.
                mAppContext.setTestModel(true);
                Server testServer = new Server();
                testServer.setServerIP("192.168.111.111");
                testServer.setServerPort("1111");
                testServer.setServerName("场所一");
                testServer.setUserID("6666");
                testServer.setRememberPsw(true);

                mAppConfig.saveRealServer();
                mAppConfig.setCurrentServer(testServer);

                // 赋值
                mAppContext.P_ServerIP = "192.168.111.111";
                mAppContext.P_ServerPort = "1111";
                // The main screen gets the same address, port, user id and name as the test
                // Server, with 0 as the last argument, the same as the success path in mHandler.
                UIHelper.showMain(LoginActivity.this, "192.168.111.111", "1111", "6666", "场所一", 0);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EvInputMethodManager.hideInputMethod(LoginActivity.this);
                String usernameString = edtUserName.getText().toString();
                // Same checks as the auto-login runnable: an empty user name or password shows a
                // toast and sends no request, and the progress bar starts only after both pass.
                if (StringUtil.isEmpty(usernameString))
                {
                    ToastUtils.showShort(LoginActivity.this, R.string.login_empty_username);
                    return;
                }
                String pswString = edtPassword.getText().toString();
                if (StringUtil.isEmpty(pswString))
                {
                    ToastUtils.showShort(LoginActivity.this, R.string.login_empty_password);
                    return;
                }
                startModalProgressbar("登录中···");
                loginAction(usernameString, pswString);
            }
        });
    }

    /**
     * 执行登录动作
     * 
     * @param usernameString
     * @param pswString
     */
    private void loginAction(final String usernameString, final String pswString)
    {
        // The network login runs off the UI thread; the success, failure and AppException paths
        // each end in one sendMessage, and that message is what stops the modal progress bar.
        ThreadPoolUtil.execute(new Runnable()
        {
            @Override
            public void run()
            {
                Message msg = mHandler.obtainMessage();
                try
                {
                    Results<String> results = mAppContext.login(usernameString, pswString);
                    int errCode = results.getErrCode();

                    if (errCode == ApiClient.TAG_NET_SUCCESS)
                    {
                        msg.what = MSG_LOGIN_SUCCESS;
                        msg.obj = results;
                        String innerUserID = results.getExtraResult1();
                        String safePassword = "";
                        // Only a remembered password is stored, DES-encrypted. Otherwise the
                        // stored password is empty and auto-login is forced off, matching
                        // processExtraData, which never auto-logs in without a remembered
                        // password.
                        if (isRememberPsw)
                        {
                            try
                            {
                                safePassword = CipherUtil.encrypt(pswString, CipherUtil.getDESKey("CHANGEME".getBytes()), "DES");
                            }
                            catch (InvalidKeyException e)
                            {
                                e.printStackTrace();
                            }
                            catch (NoSuchAlgorithmException e)
                            {
                                e.printStackTrace();
                            }
                            catch (InvalidKeySpecException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            isAutoLogin = false;
                        }

                        // The config's current server is updated before the message is sent, and
                        // mHandler reads its IP, port and name to open the main screen.
                        Server currentServer = mAppConfig.getCurrentServer();

                        // 更新当前对象的信息
                        currentServer.setUserID(results.getExtraResult1());
                        currentServer.setUserNum(usernameString);
                        currentServer.setUserPsw(safePassword);
                        currentServer.setRememberPsw(isRememberPsw);
                        currentServer.setAutoLogin(isAutoLogin);

                        mAppConfig.setCurrentServer(currentServer);

                        // The update is passed the session's P_ServerIP and P_ServerPort rather
                        // than fields of the Server object, together with the same values just set
                        // on it.
                        ServerDao aDao = new ServerDao(mAppContext);
                        // 更新数据库中的信息
                        aDao.updateLoginSuccessInfo(mAppContext.P_ServerIP, mAppContext.P_ServerPort, usernameString, innerUserID,
                                safePassword, isRememberPsw, isAutoLogin);
                        aDao.close();
                    }
                    else
                    {
                        // On failure, only the server's error text travels to the UI, where it is
                        // shown as a toast.
                        msg.what = MSG_LOGIN_FAIL;
                        msg.obj = results.getErrMsg();
                    }
                }
                catch (AppException e)
                {
                    msg.what = MSG_EXCEPTION;
                    msg.obj = e;
                }
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Created as an activity field on the UI thread, so handleMessage runs there; it also posts
     * the delayed auto-login runnable that onDestroy clears.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Every outcome first stops the progress bar started before loginAction.
            stopModalProgressbar();
            switch (msg.what)
            {
            case MSG_LOGIN_SUCCESS:
            {
                Results<String> results = (Results<String>) msg.obj;
                EvLog.i("登录成功,进入包厢主界面！\n用户ID:" + results.getExtraResult1() + "  用户名称:" + results.getExtraResult2());
                final Server currServer = mAppConfig.getCurrentServer();
                // The user id comes from the login results, while address, port and name come from
                // the server entry just updated in loginAction.
                UIHelper.showMain(LoginActivity.this, currServer.getServerIP(), currServer.getServerPort(), results.getExtraResult1(),
                        currServer.getServerName(), 0);
                break;
            }
            case MSG_LOGIN_FAIL:
            {
                ToastUtils.showShort(LoginActivity.this, (String) msg.obj);
                break;
            }
            case MSG_EXCEPTION:
            {
                ((AppException) msg.obj).makeToast(LoginActivity.this);
                break;
            }
            default:
            {
                break;
            }
            }
            super.handleMessage(msg);
        }
    };
}
