/*
 * Lists every shortcut menu of one type, taken from the TYPE extra, and lets the user mark or
 * unmark each one for the current server. On resume, a worker thread reads all menus of that type
 * and the user's saved picks through ShutcutDao. It merges them into UserShutcut rows whose
 * selected flag tells whether the row's ID is saved, then hands the rows to mHandler. mHandler
 * replaces lstSelected and redraws on the main thread. A tap writes the change to the DAO first
 * and flips the row's flag only afterwards, so the marks match what was stored. Adding is refused
 * once the DAO counts five or more saved picks.
 */
package com.cynonex.ktvdecisionmaking.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.bean.ShutcutMenu;
import com.cynonex.ktvdecisionmaking.bean.UserShutcut;
import com.cynonex.ktvdecisionmaking.db.dao.ShutcutDao;
import com.cynonex.ktvdecisionmaking.widget.EvCornerAdapter;
import com.cynonex.ktvdecisionmaking.widget.EvCornerListView;

import java.util.ArrayList;
import java.util.List;

public class ShutcutMenuSelectActivity extends BaseNavigationActivity
{
    private static final String TAG = ShutcutMenuSelectActivity.class
            .getSimpleName();

    private static final int MSG_DB_SUCCESS = 1;

    private EvCornerListView selectedListView;

    /**
     * Holds every menu of mType, not only the picked ones; isSelected marks which are saved.
     */
    private List<UserShutcut> lstSelected = new ArrayList<UserShutcut>();

    private ShutcutDao mShutcutDao = null;

    private String mUserID = "1";

    private String mServerIP = "";

    private String mServerPort = "";

    /**
     * Read from the TYPE int extra in findViews and passed to both DAO queries on each load.
     */
    private int mType;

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
        if (mShutcutDao == null)
        {
            mShutcutDao = new ShutcutDao(mAppContext);
        }
        // The bar is stopped in mHandler, which always receives a message from the loader.
        startProgressbar();
        // Runs on every resume, so the marks are re-read from the DAO each time the screen
        // returns.
        loadShutcutList(mServerIP, mServerPort, mType);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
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
        setContentLayout(R.layout.activity_shutcutselect);
        mServerIP = mAppContext.P_ServerIP;
        mServerPort = mAppContext.P_ServerPort;
        setNavgationTitle("管理快捷菜单");
        setbtn_leftRes(R.drawable.btn_nav_back);
        setbtn_leftTittle("返回");
        setbtn_rightRes(R.drawable.btn_nav_btnbg);
        setbtn_rightTittle("完成");
        // The screen needs to be started with extras; with a bundle present but no TYPE key,
        // getInt gives 0.
        Bundle bundle = getIntent().getExtras();
        mType = bundle.getInt("TYPE");

        selectedListView = (EvCornerListView) findViewById(R.id.shutcut_tabview_select);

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
        // 完成按钮
        getbtn_right().setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Each tap is saved when it happens, so finishing needs no further write.
                finish();
            }
        });
        selectedListView.setAdapter(new SelectedTabAdapter(
                ShutcutMenuSelectActivity.this, lstSelected));
        selectedListView.setOnItemClickListener(new EvCornerListView.TabItemClickListener()
        {

            @Override
            public void onClick(int position, View v)
            {
                // Clicks stay off while the DAO is updated; every path out of this handler turns
                // them back on.
                selectedListView.setClickable(false);
                // This flag is the row's state before the tap: it chooses between delete and add,
                // and is inverted at the end.
                boolean isSelected = lstSelected.get(position).isSelected();
                EvLog.i("是否选中:" + isSelected);
                if (isSelected)
                {
                    mShutcutDao.deleteSelectedShutcut(mServerIP, mServerPort,
                            lstSelected.get(position).getID());
                } else
                {
                    // The count comes from the DAO for this ip and port, with no type argument,
                    // not from lstSelected. Example: with 5 saved, tapping an unmarked row shows
                    // the toast, turns clicks back on and returns before anything is written or
                    // flipped; with 4 saved, the add goes through.
                    int selectedCount = mShutcutDao.getSelectedCount(mServerIP,
                            mServerPort);
                    if (selectedCount >= 5)
                    {
                        ToastUtils.showShort(ShutcutMenuSelectActivity.this,
                                "已选数量已达到5个!");
                        selectedListView.setClickable(true);
                        return;
                    }
                    // The row itself is stored, already stamped with ip and port by the loader.
                    mShutcutDao.addSelectedShutcut(lstSelected.get(position));
                    ToastUtils.showShort(ShutcutMenuSelectActivity.this,
                            "成功保存快捷模块!");
                }
                // Flipped only after the DAO call succeeds in this path, so the check mark shows
                // the stored state.
                lstSelected.get(position).setSelected(!isSelected);
                selectedListView.refresh();
                selectedListView.setClickable(true);
            }
        });
    }

    private void loadShutcutList(final String ip, final String port,
            final int type)
    {
        ThreadPoolUtil.execute(new Runnable()
        {

            @Override
            public void run()
            {

                Message msg = mHandler.obtainMessage();
                if (mShutcutDao == null)
                {
                    mShutcutDao = new ShutcutDao(mAppContext);
                }
                List<ShutcutMenu> tempShutcutMenus = null;
                List<UserShutcut> tempUserSelected = null;
                // Both queries share one try: if the menu query throws, the picks query is skipped
                // and both stay null.
                try
                {
                    tempShutcutMenus = mShutcutDao.selectShutcutMenus(type);
                    tempUserSelected = mShutcutDao.selectUserSelectedShutcut(
                            ip, port, type);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                msg.what = MSG_DB_SUCCESS;
                // Always non-null, even when the queries fail, so the handler can call size()
                // without a check.
                ArrayList<UserShutcut> arrResult = new ArrayList<UserShutcut>();
                // With no menus, the result is empty even if picks exist; picks only mark menu
                // rows and never add rows.
                if (tempShutcutMenus != null)
                {
                    EvLog.i("快捷菜单的个数:" + tempShutcutMenus.size());
                    for (int i = 0; i < tempShutcutMenus.size(); i++)
                    {
                        UserShutcut aUserShutcut = new UserShutcut();
                        aUserShutcut.setID(tempShutcutMenus.get(i).getID());
                        aUserShutcut.setName(tempShutcutMenus.get(i).getName());
                        aUserShutcut.setClassName(tempShutcutMenus.get(i)
                                .getClassName());
                        aUserShutcut.setSelected(false);
                        aUserShutcut.setIp(ip);
                        aUserShutcut.setPort(port);
                        arrResult.add(aUserShutcut);
                    }
                    if (tempUserSelected != null)
                    {
                        EvLog.i("用户选择的快捷菜单的个数:" + tempUserSelected.size());
                        // For each saved pick, the first row whose ID matches, ignoring case, is
                        // marked and the search stops. Example: menus A, B, C and a pick "b" give
                        // A unmarked, B marked, C unmarked; a pick whose ID matches no menu marks
                        // nothing.
                        for (int i = 0; i < tempUserSelected.size(); i++)
                        {
                            UserShutcut userShutcut = tempUserSelected.get(i);
                            for (int j = 0; j < arrResult.size(); j++)
                            {
                                UserShutcut temp = arrResult.get(j);
                                if (userShutcut.getID().equalsIgnoreCase(
                                        temp.getID()))
                                {
                                    temp.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                }
                msg.obj = arrResult;
                mHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Built on the main thread during construction, so the list swap and refresh run where views
     * may be touched.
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
                EvLog.i("用户选择的快捷菜单的个数1:" + tempUserSelected.size());
                // Cleared and refilled in place because SelectedTabAdapter holds this exact list.
                lstSelected.clear();
                lstSelected.addAll(tempUserSelected);
                selectedListView.refresh();
                break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shows each row's name and a check icon visible only when the row is marked.
     */
    private class SelectedTabAdapter extends EvCornerAdapter
    {
        Context context;

        List<UserShutcut> list;

        public SelectedTabAdapter(Context context, List<UserShutcut> list)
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
                    R.layout.shutcut_listitem_selected, null);
            TextView tv = (TextView) view.findViewById(R.id.shutcut_select_tv);
            tv.setText(list.get(position).getName());
            ImageView ivSelected = (ImageView) view
                    .findViewById(R.id.shutcut_select_iv);
            if (list.get(position).isSelected())
            {
                ivSelected.setVisibility(View.VISIBLE);
            } else
            {
                // INVISIBLE keeps the icon's space, so the row layout does not shift when the flag
                // flips.
                ivSelected.setVisibility(View.INVISIBLE);
            }

            return view;
        }
    }
}
