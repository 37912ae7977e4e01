/*
 * Posts and clears one status-bar notification for unread messages. showNotification uses the
 * header text as both ticker and title, sets sound, vibration and a blue light, and attaches a
 * PendingIntent that opens MainActivity with the user ID, server IP, port, server name and index 0
 * as extras. Both methods use notification ID 0, so a new notification replaces the previous one
 * and cancelNotification removes it.
 */
package com.cynonex.ktvdecisionmaking.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;

/**
 * 消息通知 NotificationManager
 **/
public class NotificationExtend {
	private Context mContext;

	/**
	 * @Description: 构造方法
	 * @param context
	 *            上下文
	 */
	public NotificationExtend(Context context) {
		this.mContext = context;
	}

	/**
	 * @Title: showNotification 显示通知
	 * @param headerInfo 通知文本
	 * @param ip 服务端IP地址
	 * @param port 端口
	 * @param userID 用户名
	 * @param serverName 包厢名
	 */
	public void showNotification(String headerInfo, String ip, String port,
			String userID, String serverName) {
		String service = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(service);

		int icon = R.drawable.icon;
		CharSequence tickerText = headerInfo; // 状态栏显示的通知文本提示
		long when = System.currentTimeMillis(); // notification创建的时间
		Notification notification = new Notification(icon, tickerText, when);

		// The ongoing flag keeps the notification from being swiped away, while auto-cancel
		// removes it once the user taps it.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;// flash

		// 默认声音和振动; 灯光用下面的蓝色
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
		// ARGB 0xff0000ff is opaque blue, and the light is on for 5000 ms in each cycle.
		notification.ledARGB = 0xff0000ff;
		notification.ledOnMS = 5000; // 闪光时间，毫秒

		CharSequence contentTitle = headerInfo; // 通知栏标题
		CharSequence contentText = "点击查看未读消息"; // 通知栏内容

		Intent notificationIntent = new Intent(mContext, MainActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// 设置传递信息
		notificationIntent.putExtra("USERID", userID);
		notificationIntent.putExtra("IP", ip);
		notificationIntent.putExtra("PORT", port);
		notificationIntent.putExtra("SERVERNAME", serverName);
		notificationIntent.putExtra("INDEX", 0);

		// With request code 0 and FLAG_UPDATE_CURRENT, a later call overwrites the extras of the
		// existing PendingIntent, so a tap always carries the newest server details.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT); // 上下文，请求码，Intent，标志
		notification.setLatestEventInfo(mContext, contentTitle, contentText,
				contentIntent);

		// 把Notification传递给NotificationManager
		mNotificationManager.notify(0, notification);
	}
	
	/**
	 * @Title: cancelNotification 清除通知
	 */
	public void cancelNotification() {
		// 获取NotificationManager实例
		String service = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(service);
		mNotificationManager.cancel(0);
	}

}
