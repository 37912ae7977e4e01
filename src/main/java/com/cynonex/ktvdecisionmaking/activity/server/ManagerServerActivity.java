/*
 * Shows every saved server in a list and opens the add and edit screens. Each onResume re-reads
 * all entries on a pool thread and posts them to mHandler, so coming back from editing or adding
 * refreshes the list. mHandler replaces the contents of mListData in place and notifies
 * ManagerServerAdapter. The adapter was built around that same list instance in init, which is why
 * the list is cleared and refilled rather than reassigned.
 */
package com.cynonex.ktvdecisionmaking.activity.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.adapter.ManagerServerAdapter;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.ServerDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部场所页面
 */
public class ManagerServerActivity extends BaseNavigationActivity
{

    @SuppressWarnings("unused")
    private static final String TAG = ManagerServerActivity.class.getSimpleName();

    private ListView mListView;
    private List<Server> mListData;
    private ManagerServerAdapter mAdapter;

    /**
     * Created in onResume or by the loader thread, and closed and nulled in onDestroy.
     */
    private ServerDao mServerDao = null;
    private static final int MSG_DB_SUCCESS = 1;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DB_SUCCESS:
                {
                    // A null list, which the loader sends after a query exception, just empties
                    // the display.
                    ArrayList<Server> tempServers = (ArrayList<Server>)msg.obj;
                    mListData.clear();
                    if (null != tempServers)
                    {
                        mListData.addAll(tempServers);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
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

    protected void onResume()
    {
        super.onResume();
        if (null == mServerDao)
        {
            mServerDao = new ServerDao(this);
        }
        loadServerList();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        if (null != mServerDao)
        {
            mServerDao.close();
            mServerDao = null;
        }
    }

    protected void findViews()
    {
        super.findViews();
        setContentLayout(R.layout.activity_managerserver);
        setNavgationTitle("全部场所");

        setbtn_leftTittle("返回");
        setbtn_leftRes(R.drawable.btn_nav_back);

        setbtn_rightTittle("新增");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);

        mListView = (ListView)findViewById(R.id.managerserver_listview);
    }

    protected void init()
    {
        super.init();

        mListData = new ArrayList<Server>();
        mAdapter = new ManagerServerAdapter(this, mListData);
        mListView.setAdapter(mAdapter);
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
        getbtn_right().setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                UIHelper.showAddServer(ManagerServerActivity.this,1);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position is used directly as an index into mListData, the list the adapter was
                // built with.
                UIHelper.showEditServer(ManagerServerActivity.this, mListData.get(position));
            }
        });
    }

    /**
     * Query errors are only printed; MSG_DB_SUCCESS is sent anyway, with a null msg.obj.
     */
    private void loadServerList() {
        ThreadPoolUtil.execute(new Runnable() {
            public void run() {
                Message msg = mHandler.obtainMessage();
                if (null == mServerDao)
                {
                    mServerDao = new ServerDao(ManagerServerActivity.this);
                }
                List<Server> tempServers = null;
                try
                {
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
