/*
 * Sends a form-encoded HTTP POST built from the collected name-value pairs and the inherited url,
 * encoding and headers, then turns the response into a HandledResult through the inherited parse
 * step. Parameters are added before the request runs. handleOperation then executes the request on
 * an injected or lazily created client. A non-200 status goes to sendNotOKayMsg. Otherwise a fresh
 * handler instance decides whether the body is read as a string or a stream, and the parsed result
 * goes to the listener or, with no listener, is only cached.
 */
package com.cynonex.EvFramework.EvUIKit.net;

import com.cynonex.EvFramework.util.EvLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * POST 请求
 */
public class PostRequest extends AbstractRequest {
	/**
	 * 参数
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>();

	/**
	 * May be injected, for example the dispatcher's thread-safe client; left null, handleOperation
	 * creates a private DefaultHttpClient on first run and keeps reusing it.
	 */
	private DefaultHttpClient mClient;

	public PostRequest(int requestType, String requestUrl, Class<? extends IHandleable> handlerClass,
			IRequestListener requestListener) {
		super(requestType, requestUrl, handlerClass, requestListener);
	}

	public void setHttpClient(DefaultHttpClient mClient) {
		this.mClient = mClient;
	}

	public DefaultHttpClient getHttpClient() {
		return this.mClient;
	}

	public void addBasicNameValuePairs(String key, String value) {
		params.add(new BasicNameValuePair(key, value));
	}

	public void addNameValuePair(NameValuePair nameValuePair) {
		params.add(nameValuePair);
	}

	public void addNameValuePairs(Collection<NameValuePair> nameValuePairs) {
		params.addAll(nameValuePairs);
	}

	/**
	 * 设置参数
	 * 
	 * @param paramList
	 */
	public void setParamList(List<NameValuePair> paramList) {
		// Stores the given list itself, so later add calls modify the caller's list.
		this.params = paramList;
	}

	@Override
	protected void handleOperation() {
		if (mClient == null) {
			mClient = new DefaultHttpClient();
		}
		InputStream is = null;
		String contentString = null;
		try {
			HttpPost postRequest = new HttpPost(url);
			UrlEncodedFormEntity paramEntity = new UrlEncodedFormEntity(params, mEncoding);
			if (headers != null) {
				for (BasicNameValuePair header : headers) {
					postRequest.addHeader(header.getName(), header.getValue());
				}
			}
			postRequest.setEntity(paramEntity);

			HttpResponse response = mClient.execute(postRequest);
			StatusLine status = response.getStatusLine();
			int code = status.getStatusCode();
			// handle not okay
			if (code != 200) {
				// Both branches read the body fully, which releases the connection to the client;
				// with a listener the body text goes along with the status code.
				if (getOperationListener() != null) {
					sendNotOKayMsg(code, EntityUtils.toString(response.getEntity()));
				} else {
					// 释放连接
					EntityUtils.consume(response.getEntity());
				}
				return;
			}
			// A handler instance is created per response only to ask its content type, so the
			// handler class needs an accessible no-arg constructor; a failure here is reported
			// through sendExceptionMsg.
			IHandleable h = mHandlerClass.newInstance();
			if (h.getContentType() == IHandleable.TYPE_STRING) { // string

				contentString = EntityUtils.toString(response.getEntity());

			} else if (h.getContentType() == IHandleable.TYPE_STREAM) { // stream
				is = response.getEntity().getContent();
			} else {
				throw new NotImplementedException("");
			}

			// Without a listener the response is parsed only when both a cache key and a cacher
			// exist; otherwise a string body is simply dropped.
			if (getOperationListener() == null) {
				EvLog.w("<监听对象为null!>");
				if (cacheKey != null && cacher != null) {
					HandledResult result = parse(contentString, is, null);
					cacher.cache(cacheKey, result);
				}
			} else {
				HandledResult result = parse(contentString, is, null);
				sendSuccessMsg(result);
			}

		} catch (IOException e) {
			e.printStackTrace();
			sendExceptionMsg(e);
		} catch (Exception e) {
			sendExceptionMsg(e);
		} finally {
			// The stream is closed only after parse has returned, so a stream handler must finish
			// reading inside parse; this also runs after the early non-200 return, when is is
			// still null.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


}
