/*
 * Process-wide singleton that queues requests and routes them either to a thread pool or to a
 * started Android service. init must run once before getInstance returns anything but null.
 * Without a service class each request is drained straight into a lazily built RequestExecutor.
 * With one, requests wait in the queue until the service calls onServiceStarted, which records it
 * weakly and drains the queue into it. The dispatcher also owns one lazily built, thread-safe
 * HttpClient that requests can share.
 */
package com.cynonex.EvFramework.EvUIKit.net;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.cynonex.EvFramework.util.EvLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class RequestDispatcher {
	
	private static RequestDispatcher instance = null;

	/**
	 * Created with the dispatcher, so it posts to the looper of the thread that called init;
	 * RequestExecutor hands it to every pooled request.
	 */
	Handler mHandler = new Handler();
	
	/**
	 * Seconds that idle pool threads above the core count stay alive, read by RequestExecutor with
	 * TimeUnit.SECONDS.
	 */
	long keepAliveTime = 120;

	RequestExecutor mOperationExecutor;

	private Application mApplication;

	private DefaultHttpClient mClient;

	/**
	 * Held weakly so the dispatcher does not keep the service alive; once it is collected, the
	 * next request starts the service again.
	 */
	private WeakReference<HttpRequestService> operationService;

	/**
	 * Unbounded, so no request is refused while a service is starting; otherwise handleRequests
	 * drains it at once.
	 */
	BlockingQueue<AbstractRequest> pendingRequests = new LinkedBlockingQueue<AbstractRequest>();
	/** apache.httpcore线程池的核心线程数 **/
	protected int corePoolSize = 4;

	/** apache.httpcore线程池的最大线程数- **/
	protected int maximumPoolSize = 20;

	private Class<? extends HttpRequestService> serviceClass;// 需要开启的操作服务类
	
	public static void init(Application application){
		if (instance==null) {
			instance=new RequestDispatcher(application);
		}
	}

	public static RequestDispatcher getInstance(){
		return instance;
	}
	
	private RequestDispatcher(Application applicatiion) {
		this.mApplication = applicatiion;
	}

	public Application getApplication() {
		return this.mApplication;
	}

	/**
	 * Pool sizes are read only when RequestExecutor first builds its pool, so changes after the
	 * first pooled request have no effect.
	 */
	protected void setCorePoolSize(int corePoolSize) {
		if (corePoolSize < 1) {
			throw new IllegalArgumentException();
		}
		this.corePoolSize = corePoolSize;
	}

	protected void setMaxPoolSize(int maxPoolSize) {
		this.maximumPoolSize = maxPoolSize;
	}

	public void setOperationService(Class<? extends HttpRequestService> operationServiceClass) {
		this.serviceClass = operationServiceClass;
	}

	public void stopServiceNow() {
		if (operationService != null && operationService.get() != null) {
			operationService.get().stopServicNow();
		}
	}

	public void stopAfterDone() {
		if (operationService != null && operationService.get() != null) {
			operationService.get().stopAfterDone();
		}
	}

	/**
	 * 请求逻辑入口
	 * @param request 请求的进行数据处理的逻辑
	 */
	public void request(AbstractRequest request) {
		pendingRequests.add(request);
		handleRequests();
	}

	/**
	 * 获取一个安全的http client对象(非线程安全的httpclient，容易发生阻塞问题)
	 * @return
	 */
	public DefaultHttpClient getThreadSafeDefaultHttpClient() {
		// Built once and cached until shutdownHttpClient clears it; the thread-safe connection
		// manager lets several pool threads execute on this one client at the same time.
		if (mClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "ISO-8859-1");// 字符集
			HttpProtocolParams.setUseExpectContinue(params, true);
			SchemeRegistry sr = new SchemeRegistry();
			sr.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			sr.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, sr);
			mClient = new DefaultHttpClient(cm, params);
		}
		return mClient;
	}

	
	/**
	 * 关闭http client，释放资源
	 */
	public void shutdownHttpClient() {
		if (mClient != null && mClient.getConnectionManager() != null) {
			mClient.getConnectionManager().shutdown();
			mClient = null;
		}
	}

	private void handleRequests() {
		if (serviceClass == null) {
			if (mOperationExecutor == null) {
				mOperationExecutor = new RequestExecutor(this);

				EvLog.i("<采用线程执行请求的方式>");
			}
			// 未设置服务类,直接使用线程池执行任务
			while (pendingRequests.peek() != null) {
				AbstractRequest operationRequest = pendingRequests.remove();
				mOperationExecutor.doRequest(operationRequest);
			}

		} else { // 采用服务执行请求

			// Until onServiceStarted runs, every new request calls startService again and stays
			// queued; queued requests are dispatched only from that callback.
			if (operationService == null || operationService.get() == null) { // 未开启服务

				Intent serviceIntent = new Intent(mApplication, serviceClass);
				mApplication.startService(serviceIntent);
				EvLog.i("<开启服务执行请求的方式>");
			} else { // 已经开启服务
				dispatchOperations();
			}

		}
	}

	private void dispatchOperations() {
		while (pendingRequests.peek() != null) {
			AbstractRequest operationRequest = pendingRequests.remove();
			operationService.get().doRequest(operationRequest);
		}
	}

	/**
	 * 服务开启完成后的回调函数
	 * @param service
	 */
	void onServiceStarted(HttpRequestService service) {
		// Going through handleRequests delivers every request that was queued while the service
		// was starting.
		this.operationService = new WeakReference<HttpRequestService>(service);
		handleRequests();
	}

}
