/*
 * Lets the user edit or delete one saved server entry (name, address, port, device identifier,
 * user number) that arrives in the launching intent under "SERVER". Saving checks the fields and
 * looks for duplicates in ServerDao, then registers the device name on a ThreadPoolUtil thread.
 * The reply comes back as a Message to mHandler, which writes the edited fields into mServer and
 * updates the stored row, found by its old IP and port. Deleting also runs in the background: it
 * removes the row with its messages and shortcuts, and switches the current server if that one was
 * removed. mServerDao is shared by the main thread and the worker threads.
 */
package com.cynonex.ktvdecisionmaking.activity.server;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cynonex.EvFramework.EvUIKit.view.EvButton;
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
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.MessageDao;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;
import com.cynonex.ktvdecisionmaking.db.dao.ShutcutDao;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改场所
 */
public class EditServerActivity extends BaseNavigationActivity
{

    @SuppressWarnings("unused")
    private static final String TAG = EditServerActivity.class.getSimpleName();

    /**
     * Bound in findViews and filled from mServer in init; their current text, not a snapshot taken
     * at save time, is what mHandler writes back when the register reply arrives.
     */
    private EditText edtServerName, edtIP, edtPort, edtMachineName, edtUserID;
    private EvButton btnDeleteServer;
    private View vChangePsw;
    /**
     * Entry being edited, deserialized from the intent; its IP and port keep the stored values
     * until a register reply arrives, so they act as the key for updateServer and deleteServer.
     */
    private Server mServer;

    /**
     * Created lazily in onResume or by a worker thread, and closed and nulled in onDestroy.
     */
    private ServerDao mServerDao = null;
    
    /**
     * Codes posted by deleteServer's worker; all three carry a String toast text in msg.obj.
     */
    private static final int MSG_DELETE_SUCCESS = 1;
    private static final int MSG_DELETE_FAIL = 2;
    private static final int MSG_DELETE_EXCEPTION = 3;
    /**
     * Codes posted by registerAction's worker: success and fail carry the whole Results<String> in
     * msg.obj, exception carries the error message String.
     */
    private static final int MSG_REGIS_SUCCESS = 4;
    private static final int MSG_REGIS_FAIL = 5;
    private static final int MSG_REGIS_EXCEPTION = 6;
    
    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity; every
     * UI and mServer change requested by the workers happens here, and each message, whatever its
     * code, ends by stopping the modal progress bar started before the work was queued.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELETE_SUCCESS:
                {
                    ToastUtils.showShort(EditServerActivity.this, (String)msg.obj);
                    // After a successful delete the server list screen is opened; this screen is
                    // not finished here.
                    UIHelper.showManagerServer(EditServerActivity.this);
                    break;
                }
                case MSG_DELETE_FAIL:
                case MSG_DELETE_EXCEPTION:
                {
                    ToastUtils.showShort(EditServerActivity.this, (String)msg.obj);
                    break;
                }
                case MSG_REGIS_SUCCESS:
                {

                    // The device name is taken from getExtraResult1 of the reply and stored
                    // instead of the typed text.
                    Results<String> results = (Results<String>)msg.obj;
                    String msgError = results.getErrMsg();
                    String resultsMachineName = (String)results.getExtraResult1();
                    
                    ToastUtils.showShort(EditServerActivity.this, msgError);
                    // Old IP and port are read before the setters overwrite them, because
                    // updateServer locates the row by these values; reading them afterwards would
                    // match nothing.
                    String oldIP = mServer.getServerIP();
                    String oldPort = mServer.getServerPort();
                    mServer.setServerIP(edtIP.getText() + "");
                    mServer.setServerPort(edtPort.getText() + "");
                    mServer.setServerName(edtServerName.getText() + "");
                    mServer.setMachineName(resultsMachineName);
                    mServer.setUserNum(edtUserID.getText().toString());
                    // Stored password, user ID, image, code, department, station and the
                    // remember/auto-login flags are all reset, so the updated entry carries no
                    // saved login.
                    mServer.setUserPsw("");
                    mServer.setUserID("");
                    mServer.setImgURL("");
                    mServer.setUserCode("");
                    mServer.setDepartment("");
                    mServer.setStation("");
                    mServer.setRememberPsw(false);
                    mServer.setAutoLogin(false);
                    boolean isSuccess = mServerDao.updateServer(mServer, oldIP, oldPort);
                    if(isSuccess)
                    {
                        // The screen closes only when the row was written; otherwise it stays open
                        // with the edits already applied to mServer.
                        finish();
                    }
                    else
                    {
                        ToastUtils.showShort(EditServerActivity.this, "保存场所失败");
                    }
                    break;
                }
                // A rejected registration still saves the edited name, address, port and user
                // number, but keeps the previous device name and leaves the screen open.
                case MSG_REGIS_FAIL:
                {
                    Results<String> failResults = (Results<String>)msg.obj;
                    String failMsgError = failResults.getErrMsg();
                    ToastUtils.showShort(EditServerActivity.this, failMsgError);
                    
                    String failOldIP = mServer.getServerIP();
                    String failOldPort = mServer.getServerPort();
                    mServer.setServerIP(edtIP.getText() + "");
                    mServer.setServerPort(edtPort.getText() + "");
                    mServer.setServerName(edtServerName.getText() + "");
                    mServer.setUserNum(edtUserID.getText().toString());
                    mServer.setUserPsw("");
                    mServer.setUserID("");
                    mServer.setImgURL("");
                    mServer.setUserCode("");
                    mServer.setDepartment("");
                    mServer.setStation("");
                    mServer.setRememberPsw(false);
                    mServer.setAutoLogin(false);
                    boolean failIsSuccess = mServerDao.updateServer(mServer, failOldIP, failOldPort);
                    if(!failIsSuccess)
                    {
                        ToastUtils.showShort(EditServerActivity.this, "保存场所失败");
                    }
                    break;
                }
                case MSG_REGIS_EXCEPTION:
                {
                    ToastUtils.showShort(EditServerActivity.this, (String)msg.obj);
                    break;
                }
            }
            stopModalProgressbar();
            super.handleMessage(msg);
        }
    };

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    protected void onPause()
    {
        super.onPause();
    }

    /**
     * Copies the entry's current address into mAppContext each time the screen comes forward; the
     * save button overwrites these with the typed values just before registerAction.
     */
    protected void onResume()
    {
        super.onResume();
        if (null == mServerDao)
        {
            mServerDao = new ServerDao(mAppContext);
        }
        mAppContext.P_ServerIP = mServer.getServerIP();
        mAppContext.P_ServerPort = mServer.getServerPort();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // The DAO lives until the screen is destroyed, so a result that arrives while the screen is
        // paused still finds it; background tasks reopen it if they find it null.
        if (null != mServerDao)
        {
            mServerDao.close();
            mServerDao = null;
        }
    }

    /**
     * Installs activity_editserver into the base layout, sets up the navigation bar's back and
     * done buttons, then looks up the views used by init and setListeners.
     */
    protected void findViews()
    {
        super.findViews();
        setContentLayout(R.layout.activity_editserver);
        setNavgationTitle("场所管理");

        setbtn_leftTittle("返回");
        setbtn_leftRes(R.drawable.btn_nav_back);

        setbtn_rightTittle("完成");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);

        edtServerName = (EditText)findViewById(R.id.editserver_edt_servername);
        edtIP = (EditText)findViewById(R.id.editserver_edt_ip);
        edtPort = (EditText)findViewById(R.id.editserver_edt_port);
        edtMachineName = (EditText)findViewById(R.id.editserver_edt_machinename);
        edtUserID = (EditText)findViewById(R.id.editserver_edt_username);

        vChangePsw = findViewById(R.id.editserver_tlyt_chgpsw);
        btnDeleteServer = (EvButton)findViewById(R.id.editserver_btn_delete);

    }

    protected void init()
    {
        super.init();
        // A launch without extras makes getExtras() return null and this line throw; a missing
        // "SERVER" key leaves mServer null and the setText calls below throw.
        mServer = (Server)getIntent().getExtras().getSerializable("SERVER");

        edtServerName.setText(mServer.getServerName());
        edtIP.setText(mServer.getServerIP());
        edtPort.setText(mServer.getServerPort());
        edtMachineName.setText(mServer.getMachineName());
        edtUserID.setText(mServer.getUserNum());

    }

    protected void setListeners()
    {
        super.setListeners();
        getbtn_left().setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                finish();
            }
        });
        // The name, address, device and user number fields all get the same kind of filter: after
        // every edit the whole text is matched against an allowed character class, and on a
        // mismatch the characters just inserted are removed.
        edtServerName.addTextChangedListener(new TextWatcher()
        {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String serverName = s.toString();
                // Allows ASCII letters, digits and the CJK ideograph range; an empty string also
                // matches, so emptiness is only checked on save.
                String regEx="[a-zA-Z0-9\u4e00-\u9fa5]*";
                Pattern p = Pattern.compile(regEx);     
                Matcher m = p.matcher(serverName);     
                if(m.matches() == false)
                {     
                    // Drops the count characters just typed at start, e.g. "abc" with "#" typed after
                    // "a" gives "a#bc", which is cut back to "abc". setText re-enters this watcher; the
                    // trimmed text matches, so it stops there.
                    String afterServerName = serverName.substring(0, start) + serverName.substring(start + count); 
                    edtServerName.setText(afterServerName); 
                    // setText puts the cursor at the start, so it is moved back to where the text was typed.
                    edtServerName.setSelection(start);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        edtIP.addTextChangedListener(new TextWatcher()
        {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String serverIP = s.toString();
                // The address field also accepts '.', ':' and '/', so host names and a scheme
                // prefix can be typed; spaces and other symbols are stripped. The port field has
                // no filter.
                String regEx="[a-zA-Z0-9.:/]*";
                Pattern p = Pattern.compile(regEx);     
                Matcher m = p.matcher(serverIP);   
                if(m.matches() == false)
                {     
                    String afterServerIP = serverIP.substring(0, start) + serverIP.substring(start + count); 
                    edtIP.setText(afterServerIP); 
                    edtIP.setSelection(start);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        edtMachineName.addTextChangedListener(new TextWatcher()
        {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String machineName = s.toString();
                // Same character class as the name field; the device identifier may not contain
                // spaces or punctuation.
                String regEx="[a-zA-Z0-9\u4e00-\u9fa5]*";
                Pattern p = Pattern.compile(regEx);     
                Matcher m = p.matcher(machineName);     
                if(m.matches() == false)
                {     
                    String afterMachineName = machineName.substring(0, start) + machineName.substring(start + count); 
                    edtMachineName.setText(afterMachineName); 
                    edtMachineName.setSelection(start);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        edtUserID.addTextChangedListener(new TextWatcher()
        {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String userName = s.toString();
                // Same character class as the name field, applied to the user number.
                String regEx="[a-zA-Z0-9\u4e00-\u9fa5]*";
                Pattern p = Pattern.compile(regEx);     
                Matcher m = p.matcher(userName);     
                if(m.matches() == false)
                {     
                    String afterUserName = userName.substring(0, start) + userName.substring(start + count); 
                    edtUserID.setText(afterUserName); 
                    edtUserID.setSelection(start);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        
        // Checks run in order and stop at the first failure with a toast: name, address, port and
        // device identifier must be non-empty. After that, duplicates are looked up only for the
        // values that differ from the stored entry.
        getbtn_right().setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                EvInputMethodManager.hideInputMethod(EditServerActivity.this);
                String serverName = edtServerName.getText().toString();
                if (StringUtil.isEmpty(serverName))
                {
                    ToastUtils.showShort(EditServerActivity.this, "场所名称不允许为空");
                    return;
                }
                String ip = edtIP.getText().toString();
                if (StringUtil.isEmpty(ip))
                {
                    ToastUtils.showShort(EditServerActivity.this, "IP地址不允许为空");
                    return;
                }
                String port = edtPort.getText().toString();
                if (StringUtil.isEmpty(port))
                {
                    ToastUtils.showShort(EditServerActivity.this, "端口不允许为空");
                    return;
                }
                String regisName = edtMachineName.getText().toString();
                if (StringUtil.isEmpty(regisName))
                {
                    ToastUtils.showShort(EditServerActivity.this, "请填写设备标识");
                    return;
                }
                boolean isIPChange = false;// IP修改标志
                boolean isNameChange = false;// 名字修改标志
                boolean isMachineNameChange = false;// 设备ID修改标志

                if (ip.equalsIgnoreCase(mServer.getServerIP())
                        && port.equalsIgnoreCase(mServer.getServerPort()))
                {
                    isIPChange = false;
                }
                else
                {
                    isIPChange = true;
                }

                if (serverName.equalsIgnoreCase(mServer.getServerName()))
                {
                    isNameChange = false;
                }
                else
                {
                    isNameChange = true;
                }
                if (regisName.equalsIgnoreCase(mServer.getMachineName()))
                {
                    isMachineNameChange = false;
                }
                else
                {
                    isMachineNameChange = false;
                }

                // 修改IP的时候，需要判断是否已存在相同地址的场所
                if (isIPChange)
                {
                    // Only checked when the address changed, because an unchanged address would
                    // find the entry itself and block every save.
                    boolean isExist = mServerDao.isExistServer(ip, port);
                    if (isExist)
                    {
                        ToastUtils.showShort(EditServerActivity.this, R.string.addserver_exist_url);
                        return;
                    }
                }

                if (isNameChange)
                {
                    // The same rule applies to the name: the lookup runs only when the name
                    // differs from the stored one.
                    boolean isExist = mServerDao.isExistServer(serverName);
                    if (isExist)
                    {
                        ToastUtils.showShort(EditServerActivity.this, R.string.addserver_exist_name);
                        return;
                    }
                }
                // The typed address goes into mAppContext before the background registration
                // starts; nothing is written to the database until the reply reaches mHandler.
                startModalProgressbar(R.string.progress_loading_text);
                mAppContext.P_ServerIP = ip;
                mAppContext.P_ServerPort = port;
                registerAction(regisName);
            }
        });

        edtUserID.setOnKeyListener(new View.OnKeyListener()
        {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                // Enter on key down only hides the keyboard and consumes the event, so it neither
                // inserts a line break nor triggers a save.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    EvInputMethodManager.hideInputMethod(EditServerActivity.this);
                    return true;
                }
                return false;
            }
        });
        // The password screen opens only when a user number is typed, and it gets the stored
        // address rather than the edited one.
        vChangePsw.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                String userID = edtUserID.getText().toString();
                if (!StringUtil.isEmpty(userID))
                {
                    UIHelper.showChangePsw(EditServerActivity.this, userID, mServer.getServerIP(), mServer.getServerPort());
                }
            }
        });
        btnDeleteServer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                // A delete is refused while one entry or none is stored, so this button never
                // empties the server list.
                int count = mServerDao.getServerCount();
                if (count <= 1)
                {
                    ToastUtils.showShort(EditServerActivity.this, "至少要有一个场所,请直接修改!");
                    return;
                }
                // 弹出Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(EditServerActivity.this);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setTitle(R.string.app_tittle);
                builder.setMessage("删除场所");
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        startModalProgressbar("正在删除场所···");
                        deleteServer(mServer);

                    }
                });
                builder.setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }
    
    /**
     * Runs on a pool thread and deletes the entry by IP and port. On success it reassigns the
     * current server if needed, removes that address's messages and shortcuts, then posts exactly
     * one result message. An exception in any of these steps is reported as MSG_DELETE_EXCEPTION,
     * even when the row itself was already deleted.
     */
    private void deleteServer(final Server aServer) {
        
        ThreadPoolUtil.execute(new Runnable() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                if (null == mServerDao)
                {
                    mServerDao = new ServerDao(mAppContext);
                }
                try
                {
                    boolean isSuccess = mServerDao.deleteServer(aServer.getServerIP(), aServer.getServerPort());
                    if (isSuccess)
                    {
                        msg.what = MSG_DELETE_SUCCESS;
                        msg.obj = "场所删除成功";// 成功！
                        Server currentServer = mAppConfig.getCurrentServer();
                        // 删除的是当前场所时，切换到剩余的第一个场所
                        if (aServer.getServerIP().equalsIgnoreCase(currentServer.getServerIP())
                                && aServer.getServerPort().equalsIgnoreCase(currentServer.getServerPort()))
                        {
                            // The first remaining entry, in the order selecServers(null) returns,
                            // becomes current; if none remain the current server is left
                            // unchanged.
                            List<Server> tempServers = mServerDao.selecServers(null);
                            if (tempServers.size() > 0)
                            {
                                mAppConfig.setCurrentServer(tempServers.get(0));
                            }
                        }
                        // Messages and shortcuts for the deleted address are removed through
                        // short-lived DAOs opened and closed on this worker thread.
                        MessageDao msgDao = new MessageDao(mAppContext);
                        msgDao.deleteMessage(null, aServer.getServerIP(), aServer.getServerPort(), null);
                        msgDao.close();
                        ShutcutDao shutcutDao = new ShutcutDao(mAppContext);
                        shutcutDao.deleteSelectedShutcut(aServer.getServerIP(), aServer.getServerPort(), null);
                        shutcutDao.close();
                    }
                    else
                    {
                        msg.what = MSG_DELETE_FAIL;
                        msg.obj = "场所删除失败!";
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    msg.what = MSG_DELETE_EXCEPTION;
                    msg.obj = "场所删除出现异常";
                }
                mHandler.sendMessage(msg);
            }
        });

    }
    
    /**
     * 机器注册
     */
    private void registerAction(final String machineName) {
        
        // Calls mAppContext.register on a pool thread. An error code other than
        // ApiClient.TAG_NET_SUCCESS goes to MSG_REGIS_FAIL, and an AppException goes to
        // MSG_REGIS_EXCEPTION with its message. Other exception types are not caught here, so no
        // message is sent for them and the progress bar stays up.
        ThreadPoolUtil.execute(new Runnable() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                EvLog.i("HTTP请求注册机器···");
                try
                {
                    Results<String> results = mAppContext.register(machineName);
                    if (results.getErrCode() == ApiClient.TAG_NET_SUCCESS)
                    {
                        msg.what = MSG_REGIS_SUCCESS;
                        msg.obj = results;
                    }
                    else
                    {
                        msg.what = MSG_REGIS_FAIL;
                        msg.obj = results;
                    }
                }
                catch (AppException e)
                {
                    msg.what = MSG_REGIS_EXCEPTION;
                    msg.obj = e.getErrMsg();
                }
                mHandler.sendMessage(msg);
            }
        });
    }


}
