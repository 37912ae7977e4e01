/*
 * Android Service that runs queued requests on a thread pool, with sizes read from
 * RequestDispatcher, and counts the ones running. When the count drops to zero, it stops at once
 * if stopAfterDone was asked for. Otherwise it schedules a stop after the idle time. A new request
 * cancels that pending stop.
 */
package com.cynonex.EvFramework.EvUIKit.net;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.cynonex.EvFramework.util.EvLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpRequestService extends Service {
	protected int NEVER_SHUT_DOWN = -1;

	private Handler mHandler = new Handler();
	private ExecutorService httpExecutor;
	private RequestDispatcher mRequestDispatcher;

	// 线程池拒绝的任务交给新线程执行
	private RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler() {

		@Override
		public void rejectedExecution( Runnable r,  ThreadPoolExecutor executor) {
			// When the pool is at its maximum and the queue is full, the task runs on a new thread
			// instead of being dropped.
			new Thread(r).start();
		}
	};

	/**
	 * Holds at most 10 waiting tasks; beyond that the pool grows toward its maximum, then hands
	 * tasks to the rejection handler.
	 */
	private BlockingQueue<Runnable> pendingRequests = new LinkedBlockingQueue<Runnable>(10);
	private boolean stopAfterDone = false;
	private Runnable stopServiceRun = new Runnable() {

		@Override
		public void run() {
			stopSelf();
		}
	};

	/**
	 * Idle minutes before stopping; -1 (NEVER_SHUT_DOWN) turns off the idle stop.
	 */
	private int idleTime = 1;
	private int taskCounter = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		EvLog.e("HTTP服务开启");
		mRequestDispatcher = RequestDispatcher.getInstance();
		mRequestDispatcher.onServiceStarted(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EvLog.e("HTTP服务关闭");
		if (httpExecutor != null) {
			httpExecutor.shutdownNow();
		}
	}

	@Override
	public IBinder onBind( Intent intent) {
		EvLog.w("HTTP服务:onBind");
		return null;
	}

	public int onStartCommand( Intent intent, int flags, int startId) {
		EvLog.w("HTTP服务:onStartCommand");
		super.onStartCommand(intent, flags, startId);
		return START_NOT_STICKY;
	}

	void doRequest( AbstractRequest operation) {
		if (httpExecutor == null) {
			// The pool is built once, on the first request, from the dispatcher's current
			// settings.
			httpExecutor = new ThreadPoolExecutor(mRequestDispatcher.corePoolSize, mRequestDispatcher.maximumPoolSize,
					mRequestDispatcher.keepAliveTime, TimeUnit.SECONDS, pendingRequests, rejectedExecutionHandler);

		}
		// Cancels any idle shutdown that is waiting, so the service stays up for this request.
		mHandler.removeCallbacks(stopServiceRun);
		operation.setServiceAndHandler(this, mRequestDispatcher.mHandler);
		httpExecutor.execute(operation);
	}

	synchronized void stopAfterDone() {
		// Stops right away when nothing is running; otherwise the flag makes decreaseCounter stop
		// when the last task ends.
		if (getCounter() <= 0) {
			mHandler.post(stopServiceRun);
		}

		stopAfterDone = true;
	}

	void stopServicNow() {
		stopSelf();
	}

	protected void setIdleInMinute( int minutes) {
		// -1 is allowed and means never shut down; 0 stops with no delay.
		if (minutes < -1) {
			throw new IllegalArgumentException("must be bigger than -1");
		}
		this.idleTime = minutes;
	}

	synchronized int getCounter() {
		return taskCounter;
	}

	synchronized void increaseCounter() {
		taskCounter++;
	}

	synchronized void decreaseCounter() {
		taskCounter--;
		if (taskCounter <= 0) {
			if (stopAfterDone) {
				stopSelf();
			} else {
				if (this.idleTime != NEVER_SHUT_DOWN) {
					// The stop runs after idleTime minutes; for example, 1 minute gives 60000 ms.
					mHandler.postDelayed(stopServiceRun, idleTime * 60 * 1000);
				}
			}
		}
	}
}
