/*
 * Runs one HTTP GET on a worker thread for a request the service has queued. Headers added earlier
 * are copied onto the request before it is sent. A non-200 status goes to onNotOkay with the body
 * text. A 200 body is read as a String or a stream, according to a new instance of the handler
 * class, then parsed and posted as a result or, with no listener, only cached. Failures are posted
 * to onError.
 */
package com.cynonex.EvFramework.EvUIKit.net;

import com.cynonex.EvFramework.util.EvLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * RequestListener onResult will be called if the response status code is 200
 * otherwise onNotOkay will be called;
 * 
 */
public class GetRequest extends AbstractRequest  {

    /**
     * Created on first use when none is set, then kept for later runs of this request.
     */
    private DefaultHttpClient mClient;

    public GetRequest( long id, String url,
                       Class<? extends IHandleable> handlerClass,  IRequestListener callback) {
        super(id, url, handlerClass, callback);
    }

    public void setHttpClient( DefaultHttpClient client) {
        this.mClient = client;
    }

    public DefaultHttpClient getHttpClient() {
        return mClient;
    }

    @Override
    protected void handleOperation() {
        if (mClient == null) {
            mClient = new DefaultHttpClient();
        }

        String responseStr = null;
        InputStream responseStream = null;
        try {
            // 构造get请求
            HttpGet getRequest = new HttpGet(url);
            if (headers != null) {
                for ( BasicNameValuePair pair : headers) {
                    getRequest.addHeader(pair.getName(), pair.getValue());
                }
            }
            HttpResponse response = mClient.execute(getRequest);
            StatusLine status = response.getStatusLine();
            int resultCode = status.getStatusCode();
            // Only status 200 counts as success; any other code, even 2xx, goes to onNotOkay.
            if (resultCode != 200) {
                // 回调onNotOkay
                IRequestListener callback = getOperationListener();
                if (callback != null) {
                    // The body is read to a string only when someone listens; otherwise it is
                    // consumed so the connection is released.
                    sendNotOKayMsg(resultCode, EntityUtils.toString(response.getEntity()));
                } else {
                    // 释放连接
                    EntityUtils.consume(response.getEntity());
                }

            } else {

                // A handler instance is made here just to read its content type; parse makes
                // another one to do the parsing.
                IHandleable handler = mHandlerClass.newInstance();
                if (handler.getContentType() == IHandleable.TYPE_STRING) {
                    responseStr = EntityUtils.toString(response.getEntity());
                }else if (handler.getContentType() == IHandleable.TYPE_STREAM) {
                    responseStream = response.getEntity().getContent();
                }else if (handler.getContentType() == IHandleable.TYPE_OBJECT) {
                    // TYPE_OBJECT is not supported: the exception is caught below and reaches the
                    // listener through onError.
                    throw new NotImplementedException();
                }

                IRequestListener operation_callback = getOperationListener();
                // With no listener, the parsed result is only cached, and only if both cacheKey
                // and cacher are set; otherwise the body is dropped.
                if (operation_callback == null) {
                    EvLog.w("<监听对象为null!>");
                    // no listener, only cache the response
                    if (cacheKey != null && cacher != null) {
                        HandledResult result = parse(responseStr, responseStream, null);
                        cacher.cache(cacheKey, result);
                    }
                } else {
                    // normal
                    HandledResult result = parse(responseStr, responseStream, null);
                    // Parsing happens on this worker thread; only the callback goes through the
                    // handler.
                    sendSuccessMsg(result);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            sendExceptionMsg(e);

        } catch (Exception e) {
            // Any other failure, including handler instantiation errors and
            // NotImplementedException, is forwarded to onError.
            sendExceptionMsg(e);

        }finally{
            // The stream is closed only after parse has used it, so stream handlers must read it
            // fully inside handle.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GetOperation [");
        sb.append("id:" + id);
        sb.append("  url:" + url);
        sb.append("]");
        return sb.toString();
    }

}
