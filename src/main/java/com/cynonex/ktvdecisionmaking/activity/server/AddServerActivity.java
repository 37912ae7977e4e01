/*
 * Collects a new venue's name, address and port, filtering the name and address fields as each
 * character is typed, and on "next" checks for empty fields and for duplicates in the local server
 * table before passing the values to the device registration screen. The "K_TYPE" extra decides
 * the left button: 0 (first run) opens a fixed demo venue in test mode and goes straight to the
 * main screen, and any other value just closes the screen. The ServerDao exists only between
 * onResume and onPause, and the listeners set in setListeners use the EditText fields that
 * findViews assigns.
 */
package com.cynonex.ktvdecisionmaking.activity.server;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.ui.EvInputMethodManager;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddServerActivity extends BaseNavigationActivity {
    private static final String TAG = AddServerActivity.class.getSimpleName();

    private EditText edtServerName = null;

    private EditText edtServerIP = null;

    private EditText edtServerPort = null;

    /**
     * Read once from the "K_TYPE" extra. It picks the left button's label and action and is passed
     * on unchanged to the registration screen.
     */
    private int uiType;

    /**
     * Opened in onResume and closed and nulled in onPause, so it is non-null only while the
     * activity is resumed, which is when button clicks arrive.
     */
    private ServerDao mServerDao = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause nulls the DAO, so every resume after a pause opens a new one. The duplicate
        // checks on "next" depend on it.
        if (null == mServerDao) {
            mServerDao = new ServerDao(mAppContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling after close lets the next onResume see that it must reopen the DAO instead of
        // reusing a closed one.
        if (null != mServerDao) {
            mServerDao.close();
            mServerDao = null;
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        setContentLayout(R.layout.activity_addserver);

        // The launching intent must carry extras, or getExtras() returns null. A missing "K_TYPE"
        // key makes getInt return 0, which selects the first-run buttons.
        uiType = getIntent().getExtras().getInt("K_TYPE");

        // 设置标题
        setNavgationTitle("新增场所");

        // 0: 首次运行
        if (uiType == 0) {
            setbtn_leftTittle("看看演示");
            setbtn_leftRes(R.drawable.btn_nav_btnbg);
        }
        else {
            setbtn_leftTittle("返回");
            setbtn_leftRes(R.drawable.btn_nav_back);
        }

        setbtn_rightTittle("下一步");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);

        edtServerName = (EditText) findViewById(R.id.addserver_edt_servername);
        edtServerIP = (EditText) findViewById(R.id.addserver_edt_ip);
        edtServerPort = (EditText) findViewById(R.id.addserver_edt_port);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // 左侧按钮处理
        // 演示中
        getbtn_left().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 首次运行，点看看演示(进入演示)
                if (uiType == 0) {
                    // 设置进入演示模式
                    mAppContext.setTestModel(true);

                    // 创建演示场所和用户
                    Server aServer = new Server();
                    // The demo IP, port, user and name set here are repeated literally in the
                    // P_ServerIP/P_ServerPort assignments and the showMain call below, so a change
                    // must be made in all three places.
                    aServer.setServerIP("192.168.111.111");
                    aServer.setServerPort("1111");
                    aServer.setServerName("场所一");
                    aServer.setUserID("6666");
                    aServer.setRememberPsw(true);

                    // 保存真实场所
                    mAppConfig.saveRealServer();

                    // 设置当前场所
                    mAppConfig.setCurrentServer(aServer);

                    // Sets the app-wide current address in the same way ChangePasswordActivity
                    // does from its extras, so later calls that read these fields target the demo
                    // venue.
                    mAppContext.P_ServerIP = "192.168.111.111";
                    mAppContext.P_ServerPort = "1111";

                    // 进入首页
                    UIHelper.showMain(AddServerActivity.this, "192.168.111.111", "1111",
                            "6666", "场所一", 0);
                }
                else {
                    // Outside first run there is a previous screen to return to, so the left
                    // button only closes this one.
                    finish();
                }
            }
        });

        // 场所名称
        edtServerName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole text after the edit, and the characters from start to start+count
                // are the ones just inserted. If the result fails the pattern, only those are cut
                // out and the caret goes back to start. Example: "ab", then "!" typed at the end
                // gives start=2, count=1; "ab!" fails, so the field becomes "ab" with the caret at
                // 2. setText fires this callback again, and the restored text passes as long as
                // the earlier text did.
                String serverName = s.toString();
                // Letters, digits and the CJK ideograph range only. "*" accepts the empty string,
                // so clearing the field is allowed.
                String regEx = "[a-zA-Z0-9一-龥]*"; // 仅允许大小写字母、数字、中文
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(serverName);
                boolean rs = m.matches();

                if (!rs) {
                    // 去掉本次新输入的字符
                    serverName = serverName.substring(0, start) + serverName.substring(start + count);

                    edtServerName.setText(serverName);
                    edtServerName.setSelection(start);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 服务器IP
        edtServerIP.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String ipAddress = s.toString();
                // Only the character set is checked, not the address form. Letters, "." , ":" and
                // "/" let host names and URL-like text through.
                String regEx = "[a-zA-Z0-9.:/]*"; // 仅允许大小写字母、数字、.、:、/
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(ipAddress);
                boolean rs = m.matches();

                if (!rs) {
                    // 去掉本次新输入的字符
                    ipAddress = ipAddress.substring(0, start) + ipAddress.substring(start + count);

                    edtServerIP.setText(ipAddress);
                    edtServerIP.setSelection(start);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 右侧按钮处理
        // 下一步
        getbtn_right().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                EvInputMethodManager.hideInputMethod(AddServerActivity.this);

                // Checks run in a fixed order: name, IP, port. The first empty one shows its toast
                // and stops, so only one message appears per click.
                String serverName = edtServerName.getText().toString();

                if (StringUtil.isEmpty(serverName)) {
                    ToastUtils.showShort(AddServerActivity.this, R.string.addserver_empty_name);
                }
                else {
                    String serverIP = edtServerIP.getText().toString();

                    if (StringUtil.isEmpty(serverIP)) {
                        ToastUtils.showShort(AddServerActivity.this, R.string.addserver_empty_ip);
                    }
                    else {
                        String serverPort = edtServerPort.getText().toString();

                        if (StringUtil.isEmpty(serverPort)) {
                            ToastUtils.showShort(AddServerActivity.this, R.string.addserver_empty_port);
                        }
                        else {

                            // 判断数据库中是否存在此ip及端口的服务器
                            if (mServerDao.isExistServer(serverIP, serverPort)) {
                                // The address/port pair is checked before the name, so when both
                                // are duplicates only the address message is shown.
                                ToastUtils.showShort(AddServerActivity.this, R.string.addserver_exist_url);
                            }
                            else {

                                // 判断是否有重名的场所
                                if (mServerDao.isExistServer(serverName)) {
                                    // Reached only for a new address, so a new address with a name
                                    // already in use is still rejected.
                                    ToastUtils.showShort(AddServerActivity.this, R.string.addserver_exist_name);
                                }
                                else {
                                    // Nothing is saved here. The checked values and uiType go to
                                    // the registration screen, which continues the flow.
                                    UIHelper.showRegisterDevice(AddServerActivity.this, serverName, serverIP,
                                            serverPort, uiType);
                                }
                            }
                        }
                    }
                }
            }
        });

        edtServerPort.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the key-down of Enter is consumed, which hides the keyboard without
                // submitting. The key-up and all other keys return false and get the default
                // handling.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    EvInputMethodManager.hideInputMethod(AddServerActivity.this);
                    handled = true;
                }

                return handled;
            }
        });
    }
}
