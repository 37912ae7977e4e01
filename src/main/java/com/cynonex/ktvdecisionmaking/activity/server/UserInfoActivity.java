/*
 * Verifies a user ID and password for the server passed in the "SERVER" extra, then saves the
 * verified user against that server. The save button requires both fields to be non-empty, starts
 * a modal bar and calls vertifyUserInfo, which runs mAppContext.vertifyUserInfo on a pool thread.
 * On success the worker DES-encrypts the password with CipherUtil and updates the server's stored
 * row through ServerDao. The worker then posts one of three codes to mHandler. The handler either
 * opens server management and finishes, toasts the error text, or lets the AppException show its
 * own toast, and in every case it then stops the bar.
 */
package com.cynonex.ktvdecisionmaking.activity.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
 * Acitivity - 用户验证
 */
public class UserInfoActivity extends BaseNavigationActivity
{

    private static final String TAG = UserInfoActivity.class.getSimpleName();
    /**
     * msg.obj for each code: the Results for 1, the server's error message String for 2, and the
     * AppException itself for 3.
     */
    private static final int MSG_VERTIFY_SUCCESS = 1;
    private static final int MSG_VERTIFY_FAIL = 2;
    private static final int MSG_VERTIFY_EXCEPTION = 3;

    private EditText edtUserID; // 用户ID
    private EditText edtUserPassword; // 密码
    /**
     * Read from the Intent in findViews; only its IP and port are used, as the key passed to
     * updateUserVertify.
     */
    private Server mServer = null; // 当前操作的场所

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            switch (msg.what)
            {
            case MSG_VERTIFY_SUCCESS:
                // 回到服务器管理界面
                UIHelper.showManagerServer(UserInfoActivity.this);
                // This screen finishes right after management opens, so backing out of management
                // does not return to the verification form.
                finish();
                break;

            case MSG_VERTIFY_FAIL:
                ToastUtils.showShort(UserInfoActivity.this, (String) msg.obj);
                break;

            case MSG_VERTIFY_EXCEPTION:
                AppException exception = (AppException) msg.obj;
                exception.makeToast(UserInfoActivity.this);
                break;

            default:
                break;
            }

            // Stopped after the switch for every code, including the success path that has already
            // called finish.
            stopModalProgressbar();

            super.handleMessage(msg);
        };
    };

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
        setContentLayout(R.layout.activity_userinfo);
        // Read here rather than in onCreate; getExtras() must be non-null, and the "SERVER" value
        // must be a Server or the cast throws ClassCastException.
        mServer = (Server) getIntent().getExtras().get("SERVER");

        setNavgationTitle("用户信息");

        setbtn_leftTittle("返回");
        setbtn_leftRes(R.drawable.btn_nav_back);

        setbtn_rightTittle("保存");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);

        edtUserID = (EditText) findViewById(R.id.userinfo_edt_userid);
        edtUserPassword = (EditText) findViewById(R.id.userinfo_edt_password);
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

        getbtn_left().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edtUserID.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String userName = s.toString();
                // Accepts only ASCII letters, digits and CJK ideographs U+4E00 to U+9FA5; the
                // empty string matches, so clearing the field is allowed. The password field has
                // no such filter.
                String regEx = "[a-zA-Z0-9\u4e00-\u9fa5]*"; // 只能输入汉字，字母，数字
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(userName);

                // The whole inserted run is removed, not just the bad character; e.g. pasting "a
                // b" into an empty field gives start 0, count 3, and the field is left empty.
                if (!m.matches()) {
                    // 去掉本次输入的字符
                    String afterUserName = userName.substring(0, start) + userName.substring(start + count);
                    edtUserID.setText(afterUserName);
                    edtUserID.setSelection(afterUserName.length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getbtn_right().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                EvInputMethodManager.hideInputMethod(UserInfoActivity.this);

                String userID = edtUserID.getText().toString();

                // The user ID is checked before the password, so only the first empty field's
                // message is shown.
                if (StringUtil.isEmpty(userID)) {
                    ToastUtils.showShort(UserInfoActivity.this, R.string.login_empty_username);
                } else {

                    String userPassword = edtUserPassword.getText().toString();
                    if (StringUtil.isEmpty(userPassword)) {
                        ToastUtils.showShort(UserInfoActivity.this, R.string.login_empty_password);
                    } else {

                        startModalProgressbar("验证中···");

                        // 1 用户信息匹配
                        vertifyUserInfo(userID, userPassword);
                    }

                }

            }
        });

    }

    /**
     * 匹配用户信息
     * 
     * @param userNum
     *            用户名
     * @param userPassword
     *            密码
     */
    private void vertifyUserInfo(final String userNum, final String userPassword) {
        ThreadPoolUtil.execute(new Runnable() {

            @Override
            public void run() {
                // Obtained before the try so that both result branches and the AppException branch
                // send the same message.
                Message msg = mHandler.obtainMessage();

                try {
                    Results<String> results = mAppContext.vertifyUserInfo(userNum, userPassword);
                    int errCode = results.getErrCode();

                    if (errCode == ApiClient.TAG_NET_SUCCESS) {

                        // 加密用户密码
                        String safePassword = "";
                        try {
                            // The DES key comes from CipherUtil.getDESKey applied to the bytes of
                            // a fixed literal. The three checked exceptions are only printed, and
                            // safePassword then keeps its initial value, which is still written to
                            // the database below.
                            byte[] pwd = "CHANGEME".getBytes();
                            safePassword = CipherUtil.encrypt(userPassword, CipherUtil.getDESKey(pwd), "DES");
                        } catch (InvalidKeyException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        } catch (InvalidKeySpecException e) {
                            e.printStackTrace();
                        }

                        String userID = results.getExtraResult1().toString();
                        // ExtraResult1 and ExtraResult2 are turned into userID and userName with
                        // toString, so both must be non-null in a successful result.
                        String userName = results.getExtraResult2().toString();
                        // 验证通过，保存用户到数据库
                        ServerDao serverDao = new ServerDao(mAppContext);

                        // 更新数据库
                        serverDao.updateUserVertify(mServer.getServerIP(), mServer.getServerPort(), userNum, userID,
                                safePassword, userName);
                        // updateUserVertify has written the typed number, the returned ID and
                        // name, and the encrypted password into the row keyed by mServer's IP and
                        // port; the DAO is closed before the result is posted.
                        serverDao.close();

                        msg.what = MSG_VERTIFY_SUCCESS;
                        msg.obj = results;
                    } else {
                        msg.what = MSG_VERTIFY_FAIL;
                        msg.obj = results.getErrMsg();
                    }

                } catch (AppException e) {
                    msg.what = MSG_VERTIFY_EXCEPTION;
                    msg.obj = e;
                }

                mHandler.sendMessage(msg);
            }
        });
    }

}
