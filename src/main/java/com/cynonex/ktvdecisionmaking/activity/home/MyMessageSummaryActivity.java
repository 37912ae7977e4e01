/*
 * Shows the message summaries stored for the category named in the Intent extras, and lets the
 * user mark selected rows as read or delete them. findViews must run before init and setListeners,
 * because both use the views it looks up. onResume reloads the rows each time the screen comes
 * back to the front. Each database call runs on a pool thread with its own MessageDao and answers
 * through mHandler, so rows are added or removed and toasts shown on the UI thread. isProgress is
 * set by the two menu buttons and cleared by the handler, which holds off a second mark or delete
 * while one runs.
 */
package com.cynonex.ktvdecisionmaking.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.adapter.MyMessageSummaryAdapter;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.MessageDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息摘要Activity
 */
public class MyMessageSummaryActivity extends BaseNavigationActivity {
    /** 已读设置成功*/
    private static final int MSG_READ_SUCCESS = 3;
    
    /** 删除成功*/
    private static final int MSG_DELETE_SUCCESS = 4;
    
    /**
     * 日志标识
     */
    private static final String TAG = MyMessageSummaryActivity.class.getSimpleName();

    /** 消息摘要列表ListView*/
    private ListView lvMessage = null; 

    /** 消息摘要列表数据*/
    private ArrayList<ShortMessage> mListData = null;
    
    /** 消息摘要列表数据Adapter*/
    private MyMessageSummaryAdapter mAdapter = null;
    
    /** 编辑状态标识*/
    private boolean isEditModel = false;
    
    /** 消息类别ID*/
    private String mTypeID = null;
    
    /** 消息类别Name*/
    private String mTypeName = null;
    
    /** 用户ID*/
    private String mUserID = "";
    
    /** 主机IP地址*/
    private String mServerIP = "";
    
    /** 主机端口*/
    private String mServerPort = "";

    /** 进度条显示标识*/
    private boolean isProgress = false;

    /** 编辑菜单层LinearLayout*/
    private LinearLayout llytMenu;

    /** 删除消息标识*/
    private ImageView ivDelete;

    /** 标识消息为已读标识*/
    private ImageView ivTagRead;
    
    /** 显示编辑菜单层动画*/
    private Animation animShowMenu;
    
    /** 隐藏编辑菜单层动画*/
    private Animation animHideMenu;

    /** 加载私信列表成功标识*/
    private static final int MSG_DB_SUCCESS = 1;
    
    /** 数据库操作失败标识*/
    private static final int MSG_DB_FAIL = 2;

    /**
     * 私信列表操作回调接口Handler
     */
    private Handler	mHandler	= new Handler() {
                                    // The handler was created with the activity on the UI thread,
                                    // so it runs there and is the one place where pool-thread
                                    // results reach the list and the toasts. Each what code picks
                                    // one outcome. The progress bar is stopped for every code,
                                    // including MSG_DB_SUCCESS from a load.
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    public void handleMessage(Message msg) {
                                        stopProgressbar();
                                        switch (msg.what) {
                                            // 加载消息列表
                                            case MSG_DB_SUCCESS:
                                                // msg.obj is the List returned by selectMessages.
                                                // mListData is the list handed to the adapter in
                                                // init, so it keeps its identity and is cleared and
                                                // refilled in place rather than replaced.
                                                @SuppressWarnings("rawtypes")
                                                ArrayList arrTemp = (ArrayList) msg.obj;
                                                // A null result leaves the old rows in place, but
                                                // the adapter is still told to redraw.
                                                if (arrTemp != null) {
                                                    mListData.clear();
                                                    mListData.addAll(arrTemp);
                                                }
                                                mAdapter.notifyDataSetChanged();
                                                break;

                                            // 数据库操作失败
                                            case MSG_DB_FAIL:
                                                // msg.obj carries the failure text set by whichever
                                                // worker failed: load, mark or delete.
                                                ToastUtils.showShort(MyMessageSummaryActivity.this,
                                                        (String) msg.obj);
                                                isProgress = false;
                                                break;

                                            // 已读设置成功
                                            case MSG_READ_SUCCESS:
                                                // Both the mark worker and the delete worker report
                                                // success with this code. Either way isProgress is
                                                // released so the menu buttons work again, and the
                                                // read flags were already set on the worker.
                                                isProgress = false;

                                                // 已读设置成功的信息置为灰色
                                                mAdapter.clearSelected();
                                                break;

                                            // 删除刷新
                                            case MSG_DELETE_SUCCESS:
                                                    isProgress = false;

                                                    // 清除选中状态
                                                    mAdapter.clearSelected();
                                                    break;
                                                    
                                            default:
                                                break;
                                        }
                                        stopProgressbar();
                                        super.handleMessage(msg);
                                    }

                                };

    /*------------------------------------------------------------------------|
     | 生命周期
     |------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------|
     | @param savedInstanceState ：activity默认参数
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*------------------------------------------------------------------------|
     | Activity接口父类方法改写
     |------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------|
     | 每次显示时重新加载消息列表
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    @Override
    protected void onResume() {
        super.onResume();
        // The bar started here is stopped by the handler when the load's MSG_DB_SUCCESS or
        // MSG_DB_FAIL arrives.
        startProgressbar();
        // A type ID that StringUtil.toInt maps to -1 is passed on to selectMessages as null
        // instead of as its text. Any other value, for example "5", goes through unchanged.
        if (StringUtil.toInt(mTypeID) == -1) {
            loadMessages(this.mServerIP, this.mServerPort, this.mUserID, null);
        } else {
            loadMessages(this.mServerIP, this.mServerPort, this.mUserID, this.mTypeID);
        }
    }

    /*------------------------------------------------------------------------|
     | 基类接口父类方法改写
     |------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------|
     | 初始化界面视图
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    @Override
    protected void findViews() {
        super.findViews();
        this.setContentLayout(R.layout.activity_mymessagesummary);
        
        // 从Intent中获取参数
        Bundle bundle = this.getIntent().getExtras();
        // Needs an Intent with extras. Without them, bundle is null and these reads throw. The
        // keys ID, NAME, USERID, IP and PORT fill the fields used by every load, mark and delete.
        mTypeID = bundle.getString("ID");
        mTypeName = bundle.getString("NAME");
        mUserID = bundle.getString("USERID");
        mServerIP = bundle.getString("IP");
        mServerPort = bundle.getString("PORT");       
        EvLog.i("当前消息类别ID:" + mTypeID);

        // 设置导航条相关内容
        this.setBtnLeftVisible(true);
        this.setBtnRightVisible(true);
        this.setNavgationTitle(this.mTypeName);
        this.setbtn_leftTittle("返回");
        this.setbtn_leftRes(R.drawable.btn_nav_back);
        // The right button starts as 编辑; the listener in setListeners flips it between 编辑 and 完成.
        this.setbtn_rightTittle("编辑");
        this.setbtn_rightRes(R.drawable.btn_nav_btnbg);

        // These IDs resolve only because the content layout was set above.
        lvMessage = (ListView) this.findViewById(R.id.msgsummary_listview);
        llytMenu = (LinearLayout) this.findViewById(R.id.msgsummary_llyt_menu);
        ivDelete = (ImageView) this.findViewById(R.id.msgsummary_iv_delete);
        ivTagRead = (ImageView) this.findViewById(R.id.msgsummary_iv_tagread);
    }

    /*------------------------------------------------------------------------|
     | 初始化动画与列表
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    @Override
    protected void init() {
        super.init();
        // Slides the menu up from one full height below its own place (Y goes from 1.0 to 0.0 of
        // its own height) with ease-in-out over 300 ms.
        animShowMenu = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        animShowMenu.setInterpolator(new AccelerateDecelerateInterpolator());
        animShowMenu.setDuration(300);

        // The reverse slide, from its place to one height down, over 300 ms; no interpolator is
        // set here.
        animHideMenu = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        animHideMenu.setDuration(300);

        // mListData is created once here and given to the adapter. Later loads and deletes change
        // this same list rather than assigning a new one.
        mListData = new ArrayList<ShortMessage>();
        mAdapter = new MyMessageSummaryAdapter(this, mListData);
        lvMessage.setAdapter(mAdapter);
    }

    /*------------------------------------------------------------------------|
     | 设置事件监听器
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    @Override
    protected void setListeners() {
        super.setListeners();
        
        // 导航条返回按钮监听器
        getbtn_left().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyMessageSummaryActivity.this.finish();
            }
        });
        
        // 导航条右侧按钮为编辑或完成状态按钮
        getbtn_right().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the mode. For example, from false it becomes true, the button
                // reads 完成 and the menu slides in; a second tap undoes all three.
                isEditModel = !isEditModel;
                if (isEditModel) {
                    setbtn_rightTittle("完成");
                    showMenu(true);
                } else {
                    setbtn_rightTittle("编辑");
                    hideMenu(true);
                }
                // onItemClick reads this mode back through isEdit, so row taps follow the button.
                mAdapter.setEdit(isEditModel);
            }
        });
        
        // 消息摘要列表的条目监听器
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap toggles that row's selection through the adapter instead of
                // opening it.
                if (mAdapter.isEdit()) {
                    EvLog.i("点击了:" + position);
                    mAdapter.toggle(position);
                } else {
                    // Outside edit mode the tapped row opens its detail view with the same server
                    // and user values used for loading.
                    UIHelper.showDetailMessage(MyMessageSummaryActivity.this, mListData.get(position), mServerIP, mServerPort, mUserID);
                }
            }
        });
        
        // 点击编辑菜单层中的删除按钮监听器
        ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // While a mark or delete runs, further taps are ignored. isProgress is set just
                // before the worker starts and cleared by the handler on success or failure.
                if (!isProgress) {
                    // 获取选择删除的列表
                    ArrayList<Integer> arrSelected = mAdapter.getCheckedList();
                    // An empty selection only shows a toast: no worker starts and isProgress stays
                    // false.
                    if (arrSelected.size() == 0) {
                        ToastUtils.showShort(MyMessageSummaryActivity.this, "请选择需要删除的短信");
                    } else {
                        isProgress = true;                       
                        startProgressbar();
                        // The argument order here is user, IP, port, matching
                        // deleteCheckedMsgList, whereas loadMessages takes IP, port, user.
                        deleteCheckedMsgList(mUserID, mServerIP, mServerPort);
                    }
                }
            }
        });

        
        // 点击编辑菜单层中的标识为已读按钮监听器
        ivTagRead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isProgress) {
                    // 获取选择标识为已读的列表
                    ArrayList<Integer> arrSelected = mAdapter.getCheckedList();
                    // Same guard and empty check as delete; the worker reads the checked positions
                    // again itself.
                    if (arrSelected.size() == 0) {
                        ToastUtils.showShort(MyMessageSummaryActivity.this, "请选择需要标记为已读的短信");
                    } else {
                        isProgress = true;
                        startProgressbar();
                        setReadMsgList(mUserID, mServerIP, mServerPort);
                    }
                }
            }
        });
    }

    /*------------------------------------------------------------------------|
     | 私有方法
     |------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------|
     | 显示编辑底部菜单                                     |
     |-------------------------------------------------------------------------
     | @param isAnim : true为显示动画 
     |------------------------------------------------------------------------*/
    private void showMenu(boolean isAnim) {
        // The menu is made visible before the slide starts, so the animation plays on a shown
        // view.
        llytMenu.setVisibility(View.VISIBLE);
        if (isAnim) {
            llytMenu.startAnimation(animShowMenu);
        }
    }

    /*------------------------------------------------------------------------|
     | 隐藏编辑底部菜单                                     |
     |-------------------------------------------------------------------------
     | @param isAnim : true为隐藏动画 
     |------------------------------------------------------------------------*/
    private void hideMenu(boolean isAnim) {
        llytMenu.setVisibility(View.GONE);

        if (isAnim) {
            llytMenu.startAnimation(animHideMenu);
        }
    }

    /*------------------------------------------------------------------------|
     | 从DB中加载消息列表   
     | 
     |-------------------------------------------------------------------------
     | @param ip
     |        服务器IP地址
     | @param port 
     |        服务器端口号
     | @param userID 
     |        用户ID
     | @param typeID 
     |        消息类别ID
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    private void loadMessages(final String ip, final String port, final String userID,
            final String typeID) {
        // Runs the query on a pool thread and sends one message: MSG_DB_SUCCESS with the rows, or
        // MSG_DB_FAIL with a text.
        ThreadPoolUtil.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                MessageDao mMessageDao = null;
                try {
                    if (null == mMessageDao) {
                        // A fresh MessageDao is opened for each call and closed in finally, even
                        // when the query throws.
                        mMessageDao = new MessageDao(mAppContext);
                    }
                    List<ShortMessage> arrMessages = mMessageDao.selectMessages(userID, ip, port, typeID, 2);
                    msg.what = MSG_DB_SUCCESS;
                    msg.obj = arrMessages;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = MSG_DB_FAIL;
                    msg.obj = "加载消息类别失败!";
                } finally {
                    if (mMessageDao != null) {
                        mMessageDao.close();
                    }
                }
                // Sent only after finally has closed the DAO.
                mHandler.sendMessage(msg);
            }
        });

    }
    

    /*------------------------------------------------------------------------|
     | 标识已选择列表为已读状态                                      |
     |-------------------------------------------------------------------------
     | @param aUserID : 用户ID
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    private void setReadMsgList(final String aUserID, final String ip, final String port) {
        // Takes the checked positions on the worker. For each position still inside mListData, it
        // marks the message read in the database and then sets its read flag in memory.
        ThreadPoolUtil.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                ArrayList<Integer> arrSelected = mAdapter.getCheckedList();
                int count = arrSelected.size();

                MessageDao mMessageDao = null;
                try {
                    if (null == mMessageDao) {
                        mMessageDao = new MessageDao(mAppContext);
                    }

                    for (int i = 0; i < count; i++) {
                        int index = arrSelected.get(i);
                        // Positions past the end are skipped; for example, with 3 rows a checked
                        // position 5 is ignored.
                        if (index < mListData.size()) {
                            ShortMessage aShortMessage = mListData.get(index);
                            mMessageDao.setMessageReaded(aShortMessage.getMessageID(), ip, port, aUserID);
                            // The flag is set only after setMessageReaded returns, so a row that
                            // throws, and those after it, keep their old flag.
                            aShortMessage.setIsLooded(true);
                        }
                    }

                    // Success is reported even when every checked position was skipped.
                    msg.what = MSG_READ_SUCCESS;
                    msg.obj = "已读设置成功";
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = MSG_DB_FAIL;
                    msg.obj = "已读设置失败";
                } finally {
                    if (mMessageDao != null) {
                        mMessageDao.close();
                    }
                }
                mHandler.sendMessage(msg);
            }
        });
    }
    
    /*------------------------------------------------------------------------|
     | 删除已选择列表                                      |
     |-------------------------------------------------------------------------
     | @param aUserID : 用户ID
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    private void deleteCheckedMsgList(final String aUserID, final String ip, final String port) {
        // Deletes the checked rows from the database on the worker and collects them. The rows
        // leave mListData later, in a runnable posted to the UI thread.
        ThreadPoolUtil.execute(new Runnable() {

            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                ArrayList<Integer> arrSelected = mAdapter.getCheckedList();
                int count = arrSelected.size();
                final ArrayList<ShortMessage> arrDeleted = new ArrayList<ShortMessage>();
                MessageDao mMessageDao = null;
                try {
                    if (null == mMessageDao) {
                        mMessageDao = new MessageDao(mAppContext);
                    }

                    // 从后往前删除，避免下标错位
                    for (int i = count - 1; i >= 0; i--) {
                        int index = arrSelected.get(i);
                        // Positions at or beyond the current list size are skipped.
                        if (index < mListData.size()) {
                            ShortMessage aShortMessage = mListData.get(index);
                            // Each row is noted for removal only after its database delete
                            // returns. A failure part way through keeps the rows not yet reached
                            // in both places.
                            mMessageDao.deleteMessage(aShortMessage.getMessageID(), ip, port, aUserID);
                            // arrDeleted holds the message objects rather than positions, so
                            // removeAll later matches them with equals, whatever the rows'
                            // positions then are.
                            arrDeleted.add(aShortMessage);
                        }
                    }
                    msg.what = MSG_READ_SUCCESS;
                    msg.obj = "已读设置成功";
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a failure part way, the rows already deleted stay in arrDeleted, and
                    // the posted runnable below still removes them from the list.
                    msg.what = MSG_DB_FAIL;
                    msg.obj = "已读设置失败";
                } finally {
                    if (mMessageDao != null) {
                        mMessageDao.close();
                    }
                }
                // The adapter's list changes on the UI thread only, with a refresh, before the
                // result arrives.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops each element equal to one in arrDeleted; an empty arrDeleted
                        // changes nothing.
                        mListData.removeAll(arrDeleted);
                        mAdapter.notifyDataSetChanged();
                    }
                });
                mHandler.sendMessage(msg);
            }
        });
    }
}
