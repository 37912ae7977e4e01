/*
 * Shows one message handed over in the launching intent and marks it read on the server side. init
 * reads the message, user ID, IP and port from the intent extras and fills three text views. If
 * the message is not yet looked at when the screen resumes, onResume starts a progress bar and
 * runs setMessageLooked on a pool thread. That task reports back through mHandler, which stops the
 * progress bar and shows a toast on failure.
 */
package com.cynonex.ktvdecisionmaking.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.db.dao.MessageDao;

public class DetailMessageActivity extends BaseNavigationActivity
{
    private final static String TAG = DetailMessageActivity.class.getSimpleName();

    private ShortMessage mShortMessage = null;

    private TextView tvTypeName;
    private TextView tvTime;
    private TextView tvContent;

    // 消息选项
    private String mUserID = "1";
    private String mServerIP = "";
    private String mServerPort = "";

    /**
     * Result codes that the background task in setMessageLooked sends to mHandler.
     */
    private final static int MSG_DB_SUCCESS = 1; // 数据库成功
    private final static int MSG_DB_FAIL = 2; // 数据库失败

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage runs there even though the result is sent from a pool thread.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case MSG_DB_SUCCESS:
                break;
            case MSG_DB_FAIL:
                ToastUtils.showShort(DetailMessageActivity.this, (String) msg.obj);
                break;
            default:
                break;
            }
            // Runs for every message code, so the progress bar started in onResume is cleared
            // whatever the outcome.
            stopProgressbar();
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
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
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Depends on init having already read mShortMessage from the intent; while it is null, or
        // already marked looked, no request is made.
        if (mShortMessage != null && !mShortMessage.getIsLooded())
        {
            startProgressbar();
            setMessageLooked(mShortMessage,mUserID,mServerIP,mServerPort);
        }
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        setContentLayout(R.layout.activity_detailmessage);

        setNavgationTitle("消息");
        setBtnLeftVisible(true);
        setBtnRightVisible(false);

        setbtn_leftTittle("返回");
        setbtn_leftRes(R.drawable.btn_nav_back);
        tvTypeName = (TextView) findViewById(R.id.detailmsg_typename);
        tvTime = (TextView) findViewById(R.id.detailmsg_time);
        tvContent = (TextView) findViewById(R.id.detailmsg_content);

    }

    @Override
    protected void init()
    {
        super.init();
        // getExtras() is dereferenced without a check, so the launching intent must carry extras,
        // and "MESSAGE" must hold a ShortMessage or the cast fails.
        mShortMessage = (ShortMessage) this.getIntent().getExtras().getSerializable("MESSAGE");
        mUserID = this.getIntent().getExtras().getString("USERID");
        mServerIP = this.getIntent().getExtras().getString("IP");
        mServerPort = this.getIntent().getExtras().getString("PORT");
        // A missing message leaves the three text views as the layout defines them.
        if (mShortMessage != null)
        {
            tvTypeName.setText(mShortMessage.getMessageTypeName());
            tvTime.setText(mShortMessage.getMessageDateTime());
            tvContent.setText(mShortMessage.getMessageInfo());
        }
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
    }

    private void setMessageLooked(final ShortMessage aShortMessage, final String userID,
            final String ip, final String port)
    {
        // The parameters are final so the anonymous Runnable can capture them; the work runs off
        // the calling thread and reports back only through mHandler.
        ThreadPoolUtil.execute(new Runnable()
        { // start task
            @Override
            public void run()
            {
                Message msg = mHandler.obtainMessage();
                MessageDao dao = null;
                try
                {
                    dao = new MessageDao(mAppContext);
                    boolean isSuccess = dao.setMessageReaded(aShortMessage.getMessageID(), ip, port, userID);
                    if (isSuccess)
                    {
                        msg.what = MSG_DB_SUCCESS;
                    } else
                    {
                        msg.what = MSG_DB_FAIL;
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    msg.what = MSG_DB_FAIL;
                    msg.obj = "消息设置已读失败!";

                } finally
                {
                    if (dao != null)
                        dao.close(); // close dao
                }
                // Sent after the try block in every path, so the handler always receives exactly
                // one result for each call.
                mHandler.sendMessage(msg); // handle result
            }
        });
    }
}
