package com.cynonex.ktvdecisionmaking.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 应用程序异常类: the kind of failure (http, json or runtime) plus, for http, the status code.
 * The instance returned by getAppExceptionHandler() is also the app's crash handler.
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	private static final long serialVersionUID = 1L;

	/** 定义异常类型 */
	private final static byte TYPE_HTTP_CODE = 0x03;
	private final static byte TYPE_HTTP_ERROR = 0x04;
	private final static byte TYPE_JSON = 0x05;
	private final static byte TYPE_RUN = 0x07;

	/** 崩溃处理器(进程内唯一) */
	private static AppException appExceptionHandler;

	private byte type;
	private int code;

	/** 系统默认的UncaughtException处理类, used when there is no screen to show the report on */
	private transient Thread.UncaughtExceptionHandler mDefaultHandler;

	private AppException() {
		this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	/**
	 * 异常提示文字(不需要Context), e.g. for a toast or the log.
	 */
	public String getErrMsg() {
		switch (type) {
		case TYPE_HTTP_CODE:
			return "网络请求错误，状态码：" + code;
		case TYPE_HTTP_ERROR:
			return "网络请求异常，请稍后重试";
		case TYPE_JSON:
			return "数据解析异常";
		default:
			return "应用程序运行时异常";
		}
	}

	/**
	 * 提示友好的错误信息
	 */
	public void makeToast(Context ctx) {
		Toast.makeText(ctx, getErrMsg(), Toast.LENGTH_SHORT).show();
	}

	/** 服务器返回非200状态码 */
	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	/** HTTP请求过程中的异常 */
	public static AppException http(Exception e) {
		return new AppException(TYPE_HTTP_ERROR, 0, e);
	}

	/** JSON解析异常 */
	public static AppException json(Exception e) {
		return new AppException(TYPE_JSON, 0, e);
	}

	/**
	 * 其他异常: the runtime errors that reading a reply may raise (e.g. a missing object).
	 */
	public static AppException network(Exception e) {
		return new AppException(TYPE_RUN, 0, e);
	}

	/**
	 * 获取APP异常崩溃处理对象. One handler per process; it remembers the default handler that was
	 * in place when it was first made.
	 */
	public static synchronized Thread.UncaughtExceptionHandler getAppExceptionHandler() {
		if (appExceptionHandler == null) {
			appExceptionHandler = new AppException();
		}
		return appExceptionHandler;
	}

	/**
	 * Shows the crash report dialog on the current screen. The dialog's
	 * buttons end the app. Without a current screen the previous default handler takes over.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		final Activity activity = AppManager.getAppManager().currentActivity();
		if (activity == null) {
			if (mDefaultHandler != null) {
				mDefaultHandler.uncaughtException(thread, ex);
			} else {
				ex.printStackTrace();
			}
			return;
		}
		final String crashReport = getCrashReport(activity, ex);
		final Runnable report = new Runnable() {
			@Override
			public void run() {
				UIHelper.sendAppCrashReport(activity, crashReport);
			}
		};
		if (thread != Looper.getMainLooper().getThread()) {
			new Handler(Looper.getMainLooper()).post(report);
		} else {
			// The main thread's looper runs no more: the dialog gets a looper thread of its own,
			// which serves it until a button ends the app.
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					report.run();
					Looper.loop();
				}
			}.start();
		}
	}

	/**
	 * 获取APP崩溃异常报告: app version, Android and device, then the stack trace.
	 */
	private String getCrashReport(Context context, Throwable ex) {
		PackageInfo pinfo = ((AppContext) context.getApplicationContext()).getPackageInfo();
		StringBuilder exceptionStr = new StringBuilder();
		exceptionStr.append("Version: " + pinfo.versionName + "(" + pinfo.versionCode + ")\n");
		exceptionStr.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MANUFACTURER + " "
				+ Build.MODEL + ")\n");
		exceptionStr.append("Exception: " + ex.getMessage() + "\n");
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		exceptionStr.append(writer.toString());
		return exceptionStr.toString();
	}
}
