package com.cynonex.EvFramework.EvUIKit.net;

import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * One HTTP operation run on the service's thread pool. The send methods post listener callbacks
 * through the handler set by setServiceAndHandler; parse reports reflection errors on the calling
 * thread.
 */
abstract public class AbstractRequest implements Runnable {
	/** Operation 的唯一标示 ID */
	protected long id;
	/** 请求的 URL 地址 */
	protected String url;
	/**
	 * fetch result from response
	 */
	protected Class<? extends IHandleable> mHandlerClass;
	/** optional to cache this response data if needed */
	public ICachable cacher;
	/**
	 * Used together with cacher only when no listener is left to receive the result.
	 */
	public String cacheKey;
	/** 存储操作的状态变化,如进行的进度等信息 */
	protected Bundle extras;
	/** the mCallback which will be called*/
	private WeakReference<IRequestListener> mCallback;
	/** the http service from which the Operation is executed */
	private HttpRequestService mService;
	/** the handler which will send message to main UI thread */
	private Handler mHandler;
	/** request header */
	protected List<BasicNameValuePair> headers;
	/** resp 解码 */
	public String mEncoding = "UTF-8";


	public AbstractRequest( long id, String url,
			 Class<? extends IHandleable> handlerClass,  IRequestListener listener) {
		this.id = id;
		this.url = url;
		this.mHandlerClass = handlerClass;
		// Held weakly so a pending request does not keep the listener alive; callbacks stop once
		// the listener is collected.
		this.mCallback = new WeakReference<IRequestListener>(listener);
	}


    public void setExtras(Bundle meta) {
		extras = meta;
	}

	public Bundle getExtras() {
		return extras;
	}


	/**
	 * 请求头
	 * 
	 * @param key
	 * @param value
	 */
	public void addHeader( String key,  String value) {
		// Created lazily, so it stays null when no header is added; repeated keys are all sent.
		if (headers == null) {
			headers = new LinkedList<BasicNameValuePair>();
		}
		headers.add(new BasicNameValuePair(key, value));
	}
	/**
	 * change the mCallback of this Operation
	 * 
	 * @param callback
	 */
	public void setOperationListener( IRequestListener callback) {
		mCallback = new WeakReference<IRequestListener>(callback);
	}

	
	/**
	 * don't forget to invoke this to update local state and dispatch the
	 * "onStateChanged" event to callback
	 * 
	 * @param what
	 * @param extras
	 * @param obj
	 */
	public void updateState(final int what, final Bundle extras, final Object obj) {
		// Without a handler (the request has not been dispatched yet) or a live listener, the
		// event is dropped, not queued.
		if (mCallback.get() == null || mHandler == null) {
			return;
		}
		mHandler.post(new Runnable() {
			public void run() {
                // Checked again on the handler thread because the listener may be collected
                // between posting and running.
                if (mCallback.get() != null) {
                    mCallback.get().onStateChanged(id, extras, what, obj);
                }
			}
		});
	}

	/**
	 * use the reflection of mHandlerClass to parse response
	 * 
	 * @param stream
	 * @param string
	 * @param bytes
	 * @return
	 */
	protected  HandledResult parse( String string,  InputStream stream, Object bytes) {
		try {
			// The handler class needs an accessible no-argument constructor; a new instance is
			// made for every parse.
			IHandleable handler = mHandlerClass.newInstance();
			if (handler == null) {
				return null;
			}

			// Priority is stream, then string, then bytes; if all three are null, null is
			// returned.
			if (stream != null) {
				return handler.handle(stream, extras, this);

			} else if (string != null) {
				return handler.handle(string, extras, this);
			} else if (bytes != null) {
				return handler.handle(bytes, extras, this);
			}

		} catch (IllegalAccessException e) {
			e.printStackTrace();
			// On reflection failure the listener is called directly, not through the handler, and
			// null is returned.
			final IRequestListener listener = mCallback.get();
			if (listener == null) {
				return null;
			}
			listener.onError(id, extras, e);
			
		} catch (InstantiationException e) {
			e.printStackTrace();
			final IRequestListener listener = mCallback.get();
			if (listener == null) {
				return null;
			}
			listener.onError(id, extras, e);
			
		}
		return null;
	}

	/**
	 * send exception message to UI thread
	 * 
	 * @param e
	 */
	protected void sendExceptionMsg(final IOException e) {
		if (mCallback.get() == null || mHandler == null) {
			return;
		}
		mHandler.post(new Runnable() {
			public void run() {
                if (mCallback.get() != null) {
                    mCallback.get().onError(id, extras, e);
                }
			}
		});
	}

	/**
	 * send exception message to UI thread
	 * 
	 * @param e
	 */
	protected void sendExceptionMsg(final Exception e) {
		if (mCallback.get() == null || mHandler == null) {
			return;
		}
		mHandler.post(new Runnable() {
			public void run() {
                if (mCallback.get() != null) {
                    mCallback.get().onError(id, extras, e);
                }
			}
		});
	}

	/**
	 * send success message to UI thread
	 * 
	 * @param result
	 */
	protected void sendSuccessMsg(final HandledResult result) {
		if (mCallback.get() == null || mHandler == null) {
			return;
		}
		mHandler.post(new Runnable() {
			public void run() {
                if (mCallback.get() != null) {
                    mCallback.get().onResult(id, extras, result);
                }
			}
		});
	}

	/**
	 * send statusCode
	 * 
	 * @param statusCode
	 * @param resultString
	 */
	protected void sendNotOKayMsg(final int statusCode, final String resultString) {
		if (mCallback.get() == null || mHandler == null) {
			return;
		}
		mHandler.post(new Runnable() {
			public void run() {
                if (mCallback.get() != null) {
                    mCallback.get().onNotOkay(id, extras, statusCode, resultString);
                }
			}
		});
	}

	/**
	 * Returns null once the listener has been collected.
	 */
	protected IRequestListener getOperationListener() {
		return mCallback.get();
	}

	/**
	 * get the Operation executor and handler from Service that execute the
	 * Operation
	 * 
	 * @param service
	 * @param handler
	 */
	void setServiceAndHandler( HttpRequestService service,  Handler handler) {
		// Called by the service before execution; until then no callbacks are delivered.
		this.mService = service;
		this.mHandler = handler;
	}

	/**
	 * Implement this method
	 */
	protected abstract void handleOperation();

	@Override
	public void run() {
		// The counter is raised before and lowered after the work so the service can stop itself
		// once no request is running.
		if (mService != null) {
			mService.increaseCounter();
		}
		
		handleOperation();
		
		if (mService != null) {
			mService.decreaseCounter();
		}
	}
}
