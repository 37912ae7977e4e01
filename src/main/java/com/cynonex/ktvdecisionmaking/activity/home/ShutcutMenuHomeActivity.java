/*
 * Shows the shortcut entries the user has already picked for the current server, plus two fixed
 * categories from which more can be added. On each resume, a pooled worker thread reads the saved
 * entries through ShutcutDao with type 2 and passes the list to mHandler. On the main thread,
 * mHandler refills lstSelected and redraws the upper list. lstSelected is the one list shared by
 * the loader result, DeleteTabAdapter and the delete click handler, so every change goes through
 * it before a refresh. Tapping an upper row deletes that entry; tapping a lower row opens the
 * select screen with the row's position.
 */
package com.cynonex.ktvdecisionmaking.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.bean.UserShutcut;
import com.cynonex.ktvdecisionmaking.common.UIHelper;
import com.cynonex.ktvdecisionmaking.db.dao.ShutcutDao;
import com.cynonex.ktvdecisionmaking.widget.EvCornerAdapter;
import com.cynonex.ktvdecisionmaking.widget.EvCornerListView;

import java.util.ArrayList;
import java.util.List;

public class ShutcutMenuHomeActivity extends BaseNavigationActivity
{
    private static final String TAG = ShutcutMenuHomeActivity.class
            .getSimpleName();

    private static final int MSG_DB_SUCCESS = 1;

    /**
     * Upper list, drawn from lstSelected through DeleteTabAdapter; each tap removes one entry.
     */
    private EvCornerListView selectedTabView;

    /**
     * Lower list holding the two fixed category labels; each tap opens the select screen.
     */
    private EvCornerListView addTabView;

    /**
     * Stays the same instance for the screen's life: the handler clears and refills it in place,
     * because DeleteTabAdapter keeps this reference and would not see a new list.
     */
    private List<UserShutcut> lstSelected = new ArrayList<UserShutcut>();

    private ShutcutDao mShutcutDao = null;

    private String mUserID = "1";

    /**
     * Together with mServerPort, copied from mAppContext in findViews; both the load and the
     * delete pass them to the DAO, so entries are scoped to the current server.
     */
    private String mServerIP = "";

    private String mServerPort = "";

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
        // Opened here if absent, so the delete handler has a DAO while the screen is visible;
        // onDestroy closes it.
        if (mShutcutDao == null)
        {
            mShutcutDao = new ShutcutDao(mAppContext);
        }
        // The progress bar started here is stopped in mHandler when the worker's message arrives.
        startProgressbar();
        // Runs on every resume, so the list is re-read from the DAO each time the screen comes
        // back to the front.
        loadShutcutList(mServerIP, mServerPort, 2);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The DAO is closed and dropped when the screen is destroyed, not on pause, so a load that
        // ends while the screen is paused still finds it; the loader creates one if the field is null.
        if (mShutcutDao != null)
        {
            mShutcutDao.close();
            mShutcutDao = null;
        }
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        setContentLayout(R.layout.activity_shutcuthome);
        mServerIP = mAppContext.P_ServerIP;
        mServerPort = mAppContext.P_ServerPort;
        setNavgationTitle("管理快捷菜单");
        setbtn_leftRes(R.drawable.btn_nav_back);
        setbtn_leftTittle("返回");
        setBtnRightVisible(false);
        selectedTabView = (EvCornerListView) findViewById(R.id.shutcut_tabview_selected);
        addTabView = (EvCornerListView) findViewById(R.id.shutcut_tabview_add);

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
        // The adapter keeps lstSelected by reference, so later clear, addAll and remove calls on
        // that list appear after refresh without a new adapter.
        selectedTabView.setAdapter(new DeleteTabAdapter(
                ShutcutMenuHomeActivity.this, lstSelected));
        selectedTabView.setOnItemClickListener(new EvCornerListView.TabItemClickListener()
        {

            @Override
            public void onClick(int position, View v)
            {
                // Clicks are turned off while the row is deleted from the DAO and the list, then
                // turned back on after the view is redrawn.
                selectedTabView.setClickable(false);
                // The DAO delete reads the entry's ID before the row is removed from the list.
                // Example: with 3 entries, tapping position 2 deletes the third ID, then the list
                // shrinks to 2.
                mShutcutDao.deleteSelectedShutcut(mServerIP, mServerPort,
                        lstSelected.get(position).getID());
                lstSelected.remove(position);
                selectedTabView.refresh();
                selectedTabView.setClickable(true);
            }
        });
        // Position 0 and 1 of this list are the indexes handed to showShutcutSelect when a lower
        // row is tapped.
        List<String> lstAdd = new ArrayList<String>();
        lstAdd.add("营业分析");
        lstAdd.add("营收报表");
        addTabView.setAdapter(new AddTabAdapter(ShutcutMenuHomeActivity.this,
                lstAdd));
        addTabView.setOnItemClickListener(new EvCornerListView.TabItemClickListener()
        {

            @Override
            public void onClick(int position, View v)
            {
                // Passes only the tapped row's index, 0 or 1, to the next screen.
                UIHelper.showShutcutSelect(ShutcutMenuHomeActivity.this,
                        position);
            }
        });
    }

    /**
     * ip, port and type go straight to selectUserSelectedShutcut; the result comes back only
     * through mHandler, so the worker never touches views.
     */
    private void loadShutcutList(final String ip, final String port,
            final int type)
    {
        ThreadPoolUtil.execute(new Runnable()
        {

            @Override
            public void run()
            {

                // The message is taken from mHandler's pool and sent with MSG_DB_SUCCESS even when
                // the query throws, so the handler always runs and the progress bar always stops.
                Message msg = mHandler.obtainMessage();
                if (mShutcutDao == null)
                {
                    mShutcutDao = new ShutcutDao(mAppContext);
                }
                List<UserShutcut> tempUserSelected = null;
                try
                {
                    tempUserSelected = mShutcutDao.selectUserSelectedShutcut(
                            ip, port, type);
                } catch (Exception e)
                {
                    // A failed query leaves tempUserSelected null; the handler then shows an empty
                    // list.
                    e.printStackTrace();
                }
                msg.what = MSG_DB_SUCCESS;
                msg.obj = tempUserSelected;
                mHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch the list views.
     */
    private Handler mHandler = new Handler()
    {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg)
        {
            stopProgressbar();

            switch (msg.what)
            {
            case MSG_DB_SUCCESS:
                ArrayList<UserShutcut> tempUserSelected = (ArrayList<UserShutcut>) msg.obj;
                // Cleared first so that a reload replaces entries instead of appending to them;
                // with a null result, the upper list ends up empty.
                lstSelected.clear();
                if (tempUserSelected != null)
                {
                    EvLog.i("用户选择的快捷菜单的个数:" + tempUserSelected.size());
                    lstSelected.addAll(tempUserSelected);
                }
                selectedTabView.refresh();
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Draws each UserShutcut in lstSelected by name with the delete row layout; getItem returns
     * null, so rows are reached by position only.
     */
    private class DeleteTabAdapter extends EvCornerAdapter
    {
        Context context;

        List<UserShutcut> list;

        public DeleteTabAdapter(Context context, List<UserShutcut> list)
        {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public View getView(int position)
        {
            // A new row view is inflated on each call; no view is reused.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.shutcut_listitem_delete, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(list.get(position).getName());
            return view;
        }

    }

    /**
     * Follows the same pattern as DeleteTabAdapter, but over plain strings and with the add row
     * layout.
     */
    private class AddTabAdapter extends EvCornerAdapter
    {
        Context context;

        List<String> list;

        public AddTabAdapter(Context context, List<String> list)
        {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount()
        {
            return list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public View getView(int position)
        {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.shutcut_listitem_add, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(list.get(position));
            return view;
        }

    }

}
