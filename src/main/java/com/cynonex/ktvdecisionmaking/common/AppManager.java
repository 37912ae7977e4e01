package com.cynonex.ktvdecisionmaking.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用程序Activity管理类: 用于Activity管理和应用程序退出. Each screen adds itself when created and
 * removes itself when destroyed, so the top of the stack is the current screen.
 */
public class AppManager {

	private static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * 单一实例
	 */
	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
			activityStack = new Stack<Activity>();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public synchronized void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从堆栈移除Activity(不结束它); nothing happens if it is not on the stack.
	 */
	public synchronized void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 获取当前Activity(堆栈中最后一个压入的), or null when there is none.
	 */
	public synchronized Activity currentActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		return activityStack.lastElement();
	}

	/**
	 * 结束指定类名的Activity(所有实例). They leave the stack in their own onDestroy.
	 */
	public synchronized void finishActivity(Class<?> cls) {
		List<Activity> copy = new ArrayList<Activity>(activityStack);
		for (Activity activity : copy) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束所有Activity
	 */
	private synchronized void finishAllActivity() {
		List<Activity> copy = new ArrayList<Activity>(activityStack);
		for (Activity activity : copy) {
			activity.finish();
		}
		activityStack.clear();
	}

	/**
	 * 退出应用程序: finishes every screen, then kills the process.
	 */
	public void AppExit(Context context) {
		finishAllActivity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
