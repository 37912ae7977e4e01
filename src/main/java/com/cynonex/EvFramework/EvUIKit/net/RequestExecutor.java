/*
 * Runs requests on a lazily created thread pool sized from the dispatcher's settings, giving each
 * one the dispatcher's Handler and no service.
 */
package com.cynonex.EvFramework.EvUIKit.net;

import com.cynonex.EvFramework.util.EvLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 请求操作类
 * 可以请求数据
 */
public class RequestExecutor{

	private ExecutorService httpExecutor;

	/**
	 * A rejected request still runs, on an unpooled thread of its own.
	 */
	private RejectedExecutionHandler rejectedExecutionHandler = new RejectedExecutionHandler() {
		@Override
		public void rejectedExecution(final Runnable r, ThreadPoolExecutor executor) {

			new Thread(r).start();
			EvLog.w("operation Rejected running in new Thread!\n" + r.toString());
		}
	};


	/**
	 * Capacity 10 shapes the pool: with 4 core and 20 maximum threads, requests one to four get
	 * core threads, five to fourteen wait here, fifteen to thirty add threads, and the
	 * thirty-first is rejected.
	 */
	private BlockingQueue<Runnable> pendingRequests = new LinkedBlockingQueue<Runnable>(10);

	private RequestDispatcher mDispatcher;
	
	RequestExecutor(RequestDispatcher dispatcher) {
		this.mDispatcher=dispatcher;
	}

	void doRequest(AbstractRequest operation) {
		if (httpExecutor == null) {
			httpExecutor = new ThreadPoolExecutor(mDispatcher.corePoolSize, mDispatcher.maximumPoolSize, mDispatcher.keepAliveTime, TimeUnit.SECONDS,
					pendingRequests, rejectedExecutionHandler);
		}

		operation.setServiceAndHandler(null, mDispatcher.mHandler);
		httpExecutor.execute(operation);
		EvLog.i("线程池对象1:" + httpExecutor);
	}

}
