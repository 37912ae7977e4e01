/*
 * Runs the system ping command against an address the user types, and streams each output line
 * into a scrolling text view. The Ping button starts a new NetPing AsyncTask with the address and
 * a count taken from the size field. Its worker runs the command and hands each line to
 * onProgressUpdate on the UI thread; onPostExecute resets the button and toasts on error. Back and
 * Stop cancel the task held in netPing and destroy its process through stopProcess.
 */
package com.cynonex.ktvdecisionmaking.activity.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.ui.ToastUtils;
import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.BaseNavigationActivity;
import com.cynonex.ktvdecisionmaking.common.AppContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NetTestActivity extends BaseNavigationActivity {
    /** AppContext */
    private AppContext appContext;

    /** 返回按钮 */
    private Button btnBack = null;

    /** 停止按钮 */
    private Button btnStop = null;

    /** 清屏按钮 */
    private Button btnClear = null;

    /** ping按钮 */
    private Button btnPing = null;

    /**
     * The most recent ping task, or null before the first ping. Each Ping tap replaces it, and
     * Back and Stop act on this one only.
     */
    private NetPing netPing = null;

    /** 测试IP输入框 */
    private EditText edtIP = null;

    /** 包大小输入框 */
    private EditText edtSize = null;

    /** ScrollView对象 */
    private ScrollView scrollView = null;

    /** 显示ping信息内容 */
    private TextView tvText = null;

    /*------------------------------------------------------------------------|
     | 生命周期
     |------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------|
     | @param savedInstanceState ：activity默认参数
     |-------------------------------------------------------------------------
     | return: void
     |------------------------------------------------------------------------*/
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*------------------------------------------------------------------------|
     | 基类接口父类方法改写
     |------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------|
     | 初始化界面视图                                              |
     |-------------------------------------------------------------------------
     |  return: void                                                                
     |------------------------------------------------------------------------*/
    @Override
    protected void findViews() {
        super.findViews();
        this.setContentLayout(R.layout.activity_nettest);

        this.setNavgationTitle("网络测试");
        this.setbtn_leftRes(R.drawable.btn_nav_back);
        this.setbtn_leftTittle("返回");
        this.setBtnLeftVisible(true);
        this.setBtnRightVisible(false);

        this.edtIP = (EditText) this.findViewById(R.id.nettest_edt_ip);
        this.edtSize = (EditText) this.findViewById(R.id.nettest_edt_size);
        this.tvText = (TextView) this.findViewById(R.id.nettest_tv_text);
        this.scrollView = (ScrollView) this.findViewById(R.id.nettest_slv_scrollview);
    }

    /*------------------------------------------------------------------------|
     | 初始化参数                                           |
     |------------------------------------------------------------------------*/
    @Override
    protected void init() {
        super.init();
        // Prefills the address with the server IP held by the app context.
        this.edtIP.setText(mAppContext.P_ServerIP);
    }

    /*------------------------------------------------------------------------|
     | 设置事件监听器                                           |
     |------------------------------------------------------------------------*/
    @Override
    protected void setListeners() {
        super.setListeners();
        this.getbtn_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Any running command is destroyed before the screen closes; with no ping started
                // yet, this just finishes.
                if (NetTestActivity.this.netPing != null) {
                    NetTestActivity.this.netPing.cancel(true);
                    NetTestActivity.this.netPing.stopProcess();
                }
                NetTestActivity.this.finish();
            }
        });
        
        this.btnBack = (Button) this.findViewById(R.id.nettest_btn_back);
        this.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same steps as the navigation back button.
                if (NetTestActivity.this.netPing != null) {
                    NetTestActivity.this.netPing.cancel(true);
                    NetTestActivity.this.netPing.stopProcess();
                }
                NetTestActivity.this.finish();
            }
        });

        this.btnStop = (Button) this.findViewById(R.id.nettest_btn_stop);
        this.btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Stop keeps the screen open and leaves the printed output. A cancelled AsyncTask
                // gets onCancelled instead of onPostExecute, so the button text is reset here.
                if (NetTestActivity.this.netPing != null) {
                    NetTestActivity.this.netPing.cancel(true);
                    NetTestActivity.this.netPing.stopProcess();
                    NetTestActivity.this.btnPing.setText("ping");
                }
            }
        });

        this.btnClear = (Button) this.findViewById(R.id.nettest_btn_clear);
        this.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clears only the output; a running ping keeps appending to it.
                NetTestActivity.this.tvText.setText("");
            }
        });

        this.btnPing = (Button) this.findViewById(R.id.nettest_btn_ping);
        this.btnPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // An empty address only shows a toast, and no task starts.
                if (NetTestActivity.this.edtIP.getText().toString().equals("")) {
                    ToastUtils.showShort(NetTestActivity.this, "请输入服务器IP地址");
                } else {
                    String size = "";
                    // An empty size field falls back to "4", which is passed as the -c count, so
                    // the default runs ping -c 4 followed by the address.
                    if (NetTestActivity.this.edtSize.getText().toString().equals("")) {
                        size = "4";
                    } else {
                        // Other text goes through as typed. doInBackground parses it and skips the
                        // command when it is 0 or less.
                        size = NetTestActivity.this.edtSize.getText().toString();
                    }
                    
                    NetTestActivity.this.btnPing.setText("ping...");
                    final String[] args = { NetTestActivity.this.edtIP.getText().toString(), size };
                    NetTestActivity.this.tvText.setText("pinging " + NetTestActivity.this.edtIP.getText().toString() + "\n");
                    // A new task is made for each tap because an AsyncTask instance can execute
                    // only once; after this, the older task is no longer reachable through
                    // netPing.
                    NetTestActivity.this.netPing = new NetPing();
                    NetTestActivity.this.netPing.execute(args);
                }
            }
        });
    }

    /**
     * 后台执行ping命令并更新UI
     */
    private class NetPing extends AsyncTask<String, String, String> {
        /**
         * volatile because it is written on the worker in ping and read on the UI thread in
         * stopProcess.
         */
        private volatile java.lang.Process process;

        /**
         * Ends the ping command: its blocked read does not heed the interrupt of cancel(true), so
         * the worker, and the next ping queued behind it, would wait for the command to finish.
         */
        void stopProcess() {
            if (this.process != null) {
                this.process.destroy();
            }
        }

        /**
         * Blocks the worker until the command's output ends, publishing each line as it arrives.
         * An IOException is only printed, and doInBackground then still returns null.
         */
        private void ping(final String command) {
            try {
                this.process = Runtime.getRuntime().exec(command);
                final BufferedReader reader = new BufferedReader(
                        new InputStreamReader(this.process.getInputStream()), 8192);
                String line = null;
                // readLine returns null at the end of the command's output, which ends the loop.
                while ((line = reader.readLine()) != null) {	
                    this.publishProgress(new String[] { line });
                }
                reader.close();
                this.process.destroy();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(final String[] para) {
            // Returns null on success or when the count is 0 or less. A non-null text marks a
            // failure for onPostExecute.
            String error = null;
            final String host = para[0];
            try {
                // A count that is not a number, for example "abc", throws NumberFormatException,
                // which is caught below.
                final int c = Integer.parseInt(para[1]);
                if (c > 0) {
                    this.ping("ping -c " + c + " " + host);
                }
            } catch (final Exception ex) {
                EvLog.i("NetworkPing App:" + (error = "Error: " + ex.getMessage()));
                error = NetTestActivity.this.getString(R.anim.in_from_bottom) + ": " + ex.getMessage();
            }
            return error;
        }

        @Override
        protected void onPostExecute(final String error) {
            // Only whether an error is present matters here; its text is not shown.
            if (error != null) {
                ToastUtils.showShort(NetTestActivity.this, "ping包出现错误，请重新ping!");
            }
            NetTestActivity.this.btnPing.setText("ping");
            // The final scroll is posted to the scroll view, so it runs after work already queued,
            // and aims at the text view's bottom edge as read here.
            final int bottom = NetTestActivity.this.tvText.getBottom();
            NetTestActivity.this.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    NetTestActivity.this.scrollView.smoothScrollTo(0, bottom);
                }
            });
        }

        @Override
        protected void onProgressUpdate(final String[] values) {
            // Runs on the UI thread for each line published in ping; it appends the line and then
            // scrolls toward the text's bottom the same way as onPostExecute.
            NetTestActivity.this.tvText.append(values[0] + "\n");
            final int bottom = NetTestActivity.this.tvText.getBottom();
            NetTestActivity.this.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    NetTestActivity.this.scrollView.smoothScrollTo(0, bottom);
                }
            });
        }
    }

}
