/*
 * Lists the servers saved through ServerDao and lets the user pick the current one. Each onResume
 * reads the current server from mAppConfig, points mAppContext at its IP and port, and calls
 * loadServerList. That method reads the whole list on a pool thread and posts it, or null, to
 * mHandler. The handler refills arrServers, which the adapter shares, and highlights the entry
 * matching the current name, IP and port; if none matches, it makes the first entry current.
 * Tapping a row makes that server current in both mAppConfig and mAppContext and then closes the
 * screen.
 */
package com.cynonex.ktvdecisionmaking.activity.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.adapter.SelectServerAdapter;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.common.AppConfig;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Acitivity - 选择场所
 */
public class SelectServerActivity extends BaseNavigationActivity
{
    private final static String TAG = SelectServerActivity.class.getSimpleName();
    /**
     * The only message code; it is sent whether the database read succeeded or failed.
     */
    private final static int MSG_DB_SUCCESS = 1;

    private ListView mListView;
    private SelectServerAdapter mAdapter;
    /**
     * The same list instance is handed to SelectServerAdapter in init and is cleared and refilled
     * in place, never replaced, so notifyDataSetChanged shows the new rows.
     */
    private ArrayList<Server> arrServers;
    private ServerDao mServerDao = null;
    /**
     * Index in arrServers of the highlighted current server, or -1 when none; it is mirrored into
     * the adapter through setCurrentID.
     */
    private int currentID = -1;
    private String mServerIP;
    private String mServerPort;
    private String mServerName;

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case MSG_DB_SUCCESS:
                {
                    @SuppressWarnings("unchecked")
                    ArrayList<Server> tempServers = (ArrayList<Server>) msg.obj;
                    // A failed read sends null: the list is then shown empty
                    if (tempServers == null)
                    {
                        tempServers = new ArrayList<Server>();
                    }
                    arrServers.clear();
                    // Reset before the scan so that an index from an earlier load does not survive
                    // a reload.
                    currentID = -1;

                    for (int i = 0; i < tempServers.size(); i++)
                    {
                        Server aServer = tempServers.get(i);
                        // Fields are compared ignoring case; if several rows match, the last one
                        // wins because currentID is overwritten. getServerName, getServerIP and
                        // getServerPort must be non-null, or equalsIgnoreCase throws.
                        arrServers.add(aServer);
                        // 名称、IP、端口都相同即为当前场所
                        if (aServer.getServerName().equalsIgnoreCase(mServerName)
                                && aServer.getServerIP().equalsIgnoreCase(mServerIP)
                                && aServer.getServerPort().equalsIgnoreCase(mServerPort))
                        {
                            currentID = i;
                        }
                    }

                    // 如果第一次选择 没有一个可选值，需要重新取值当前
                    if (-1 == currentID && tempServers.size() > 0)
                    {
                        // With no match and a non-empty list, row 0 is highlighted and saved as
                        // current; e.g. three rows with none matching gives currentID 0. An empty
                        // list leaves currentID at -1 and nothing is saved.
                        currentID = 0;
                        Server aServer = tempServers.get(currentID);
                        AppConfig appConfig = AppConfig.getAppConfig(SelectServerActivity.this);
                        appConfig.setCurrentServer(aServer);
                        mAppContext.P_ServerIP = aServer.getServerIP();
                        mAppContext.P_ServerPort = aServer.getServerPort();
                    }
                    
                    mAdapter.setCurrentID(currentID);
                    mAdapter.notifyDataSetChanged();
                    
                }
                break;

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

        // The DAO is created once and kept across resumes; only onDestroy closes it.
        if (mServerDao == null)
        {
            mServerDao = new ServerDao(this);
        }

        // The current server's name, IP and port are cached here for the row matching done in
        // mHandler.
        Server currServer = mAppConfig.getCurrentServer();

        mServerIP = currServer.getServerIP();
        mServerPort = currServer.getServerPort();
        mServerName = currServer.getServerName();

        mAppContext.P_ServerIP = mServerIP;
        mAppContext.P_ServerPort = mServerPort;

        // The list is reloaded on every resume, so servers added or removed in the management
        // screen show up on return.
        loadServerList();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mServerDao != null)
        {
            mServerDao.close();
            // Set to null after closing so that the null checks in onResume and loadServerList
            // create a new DAO rather than reuse the closed one.
            mServerDao = null;
        }
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        setContentLayout(R.layout.activity_selectserver);
        setNavgationTitle("选择场所");

        setbtn_leftTittle("返回");
        setbtn_leftRes(R.drawable.btn_nav_back);

        setbtn_rightTittle("管理场所");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);

        mListView = (ListView)findViewById(R.id.selectserver_listview);
    }

    @Override
    protected void init()
    {
        super.init();
        arrServers = new ArrayList<Server>();
        mAdapter = new SelectServerAdapter(this, arrServers);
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

        getbtn_right().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // 跳转到管理场所界面
                UIHelper.showManagerServer(SelectServerActivity.this);
            }
        });

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The adapter is redrawn only when the tapped row differs from the highlighted
                // one.
                if (position != currentID)
                {
                    currentID = position;
                    mAdapter.setCurrentID(position);
                    mAdapter.notifyDataSetChanged();
                }

                Server aServer = arrServers.get(position);
                mAppConfig.setCurrentServer(aServer);
                mAppContext.P_ServerIP = aServer.getServerIP();
                mAppContext.P_ServerPort = aServer.getServerPort();

                EvLog.e("当前选择的场所信息:" + aServer.toString());

                // finish is delayed by 100 ms so the new highlight can be drawn before the screen
                // closes.
                mHandler.postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        finish();
                    }
                }, 100);

            }
        });
    }

    // 加载数据库服务器列表
    private void loadServerList()
    {
        ThreadPoolUtil.execute(new Runnable()
        {

            @Override
            public void run()
            {
                Message msg = mHandler.obtainMessage();

                // The worker creates the DAO itself if onResume has not, so the read below always
                // has one.
                if (mServerDao == null)
                {
                    mServerDao = new ServerDao(SelectServerActivity.this);
                }

                List<Server> tempServers = null;
                try
                {
                    // Any exception is only printed, and tempServers stays null; the handler then
                    // treats null as an empty list.
                    tempServers = mServerDao.selecServers(null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                msg.what = MSG_DB_SUCCESS;
                msg.obj = tempServers;

                mHandler.sendMessage(msg);

            }
        });
    }

}
