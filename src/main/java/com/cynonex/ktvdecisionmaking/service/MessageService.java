/*
 * Background service that polls a server on a timer for new short messages, stores them through
 * MessageDao, and broadcasts AppConstants.BROADCAST_MSG_ACTION when new rows arrive.
 * onStartCommand starts the heartbeat, onDestroy stops it, and binding returns a MessageBinder
 * that exposes the service instance. startHeart lazily builds a Handler, a Timer and a TimerTask.
 * Each run reads the highest stored message ID for the current user and server, requests messages
 * from that ID, saves them, records the new maximum, and posts a success or failure code to the
 * Handler, which only logs it.
 */
package com.cynonex.ktvdecisionmaking.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.common.ApiClient;
import com.cynonex.ktvdecisionmaking.common.AppConfig;
import com.cynonex.ktvdecisionmaking.common.AppConstants;
import com.cynonex.ktvdecisionmaking.common.AppContext;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.db.dao.MessageDao;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 短信息的后台服务
 * 
 **/
public class MessageService extends Service {

	private static final int TAG_MESSAGE_FAIL = 0;
	private static final int TAG_MESSAGE_SUCCESS = 1;
	
	private static final String TAG = MessageService.class.getSimpleName();
	private Timer mTimer = null;				// 短信息加载后台线程
	private TimerTask mTimerTask = null;		// 短信息加载后台线程的task
	private Handler mHandler = null;			// 线程管理
	
	/**
	 * True while the task is scheduled, so a repeated onStartCommand does not call schedule a
	 * second time; stopHeart resets it.
	 */
	private boolean isSendHeart = false;
	
	private AppContext mAppContext = null;		// 全局变量的设置和获取
	private AppConfig mAppConfig = null;		// 所有配置的设置和获取
	
	/**
	 * Overwritten on the timer thread at each run from the current server configuration.
	 */
	private String mUserID = "";				// 包厢用户名
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		mAppContext = (AppContext) getApplication();
		mAppConfig = AppConfig.getAppConfig(mAppContext);
		
		EvLog.w("短消息服务 onCreate() process:" + android.os.Process.myPid() + " task:" + android.os.Process.myTid());
		
		
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		EvLog.w("短消息服务 onStart()");
	}

	/**
	 * 启动短信息心跳
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		startHeart();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 服务销毁
	 */
	public void onDestroy() {
		EvLog.w("短消息服务 onDestroy()");
		stopHeart();
		super.onDestroy();
	}

	public class MessageBinder extends Binder {
		public MessageService getService()	{
			return MessageService.this;
		}
	}
	
	public IBinder onBind(Intent intent) {
		EvLog.w("短消息服务 onBind()");
		return  new MessageBinder();
	}

	public void onRebind(Intent intent) {
		EvLog.w("短消息服务 onRebind()");
	}

	public boolean onUnbind(Intent intent) {
		EvLog.w("短消息服务 onUnbind()");
		return true;
	}
	
	/**
	 * 开启定时线程向服务器请求是否有新消息，如果有新消息，则存入数据库并发送广播
	 */
	public void startHeart(){
		if(mHandler == null){
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// msg 由定时线程发送，根据 what 判定加载结果
					switch (msg.what) {
					case TAG_MESSAGE_FAIL:
						EvLog.e(TAG,"不存在未加载的消息");
						break;
					case TAG_MESSAGE_SUCCESS:
						EvLog.e(TAG,"加载消息列表成功");
						
						break;
					default:
						break;
					}
					
				}
			};
		}
		if(mTimer == null){
			mTimer = new Timer();
		}
		if(mTimerTask == null){
			mTimerTask = new TimerTask() {
				public void run() {
					// The message is obtained before the try so that every path, including both
					// exception branches, sets what and posts it after the finally block has
					// closed the DAO.
					Message msg = mHandler.obtainMessage();
					MessageDao aDao = new MessageDao(mAppContext);
					try {
						Server aServer = AppConfig.getAppConfig(mAppContext).getCurrentServer();
						mUserID = aServer.getUserID();
						EvLog.e("发送:HTTP请求加载短信息  ----> 线程id:" + Thread.currentThread().getId());
						// The lookup is keyed by user, server IP and port, and the result is sent
						// as a string, e.g. 42 becomes "42".
						int messageid = aDao.getMaxMessageID(mUserID,mAppContext.P_ServerIP, mAppContext.P_ServerPort);	// 本次请求的最大id号
						EvLog.w("本次请求的短消息最大ID:" + messageid);
						Results<ShortMessage> resultsMessage = mAppContext
								.message(mUserID, messageid + "");
						EvLog.i("状态码:" + resultsMessage.getErrCode());
						if (resultsMessage.getErrCode() == ApiClient.TAG_NET_SUCCESS) {
							ArrayList<ShortMessage> listMessage = (ArrayList<ShortMessage>) resultsMessage.getData();
							if(listMessage != null && listMessage.size() > 0){
								aDao.addListMessages(listMessage);
								// After the insert, the largest ID is re-read from the stored rows
								// and saved, so the next run starts from the newest message.
								int id = aDao.getDBMaxMessageID(mUserID,mAppContext.P_ServerIP, mAppContext.P_ServerPort);
								EvLog.i("下一次请求最大的短消息ID：" + messageid);
								aDao.setMaxMessageID(mUserID,mAppContext.P_ServerIP, mAppContext.P_ServerPort, id);
								
								String info = getMessageInfo();
								EvLog.e("接收:HTTP请求成功,发送包含短消息的广播");
								Intent intent = new Intent(
										AppConstants.BROADCAST_MSG_ACTION);
								intent.putExtra("MESSAGE", info);
								sendBroadcast(intent);
							}
							EvLog.i("信息:" + resultsMessage.getErrMsg());
							// Success is reported for any TAG_NET_SUCCESS response, including an
							// empty list for which no broadcast is sent.
							msg.what = TAG_MESSAGE_SUCCESS;
						}else{
							EvLog.i("信息:" + resultsMessage.getErrMsg());
							msg.what = TAG_MESSAGE_FAIL;
						}
					} catch (AppException e) {
						msg.what = TAG_MESSAGE_FAIL;
						EvLog.i("网络通信异常:" + e.getErrMsg());
					} catch (Exception e) {
						msg.what = TAG_MESSAGE_FAIL;
					}
					finally{
						aDao.close();
					}
					MessageService.this.mHandler.sendMessage(msg);
				}
			};
		}
		
		if(mTimer != null && mTimerTask != null && !isSendHeart){// 起线程，向服务器发送请求
			// Fixed-delay scheduling: the first run comes 10,000 ms after this call, and each
			// later run comes 90,000 ms after the previous one started.
			mTimer.schedule(mTimerTask, 10000, 90000);	// 延迟10秒执行，之后每90秒循环一次
			EvLog.e("开启加载短信心跳包");
			isSendHeart = true;
		}
	}
	
	/**
	 * 取消定时器
	 */
	public void stopHeart(){
		// A cancelled Timer cannot be scheduled again, so both objects are set to null and the
		// next startHeart builds fresh ones.
		if( mTimer != null || mTimerTask != null){
			EvLog.e("关闭加载短信心跳包");
			isSendHeart = false;
			if(mTimer != null){
				mTimer.cancel();
				mTimer = null;
			}
			if(mTimerTask != null){
				mTimerTask.cancel();
				mTimerTask = null;
			}
		}
	}
	
	public String getMessageInfo() throws AppException{
		return "新的短消息";
	}
	
	private Timer timer;
}
